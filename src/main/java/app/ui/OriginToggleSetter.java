/*
 * One-argument callback that writes an incoming value into one of three PolarInput controls,
 * chosen by index, and returns Unit.
 */
package app.ui;

import runtime.Checks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class OriginToggleSetter extends Lambda implements Function1 {
    public final int index;
    public final PolarInput owner;

    public OriginToggleSetter(PolarInput polarInput, int i) {
        super(1);
        this.index = i;
        this.owner = polarInput;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 takes a non-null Boolean for the origin toggle and index 1 a String for the
        // minutes field; any other index writes the String to the seconds field.
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                ToggleButtonOrigin originToggle = owner.originToggle;
                Checks.checkValue(bool, "checked");
                originToggle.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                owner.minutesEdit.setValue(str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                owner.secondsEdit.setValue(str2);
                return Unit.INSTANCE;
        }
    }
}

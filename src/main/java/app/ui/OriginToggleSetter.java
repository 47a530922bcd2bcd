package app.ui;

import app.check.Checks;
import app.check.FunctionBase;
import app.function.OneArgFunction;
import app.lazy.ActionKey;

import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class OriginToggleSetter extends FunctionBase implements OneArgFunction {
    public final int index;
    public final PolarInput owner;

    public OriginToggleSetter(PolarInput polarInput, int i) {
        super(1);
        this.index = i;
        this.owner = polarInput;
    }

    /**
     * Index 0 sets the toggle from a Boolean, which must not be null. Index 1 sets the first
     * value, and any other index sets the second.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                ToggleButtonOrigin originToggle = owner.originToggle;
                Checks.checkValue(bool, "checked");
                originToggle.setValue(bool);
                return ActionKey.INSTANCE;
            case 1:
                String str = (String) obj;
                owner.firstValueInput.setValue(str);
                return ActionKey.INSTANCE;
            default:
                String str2 = (String) obj;
                owner.secondValueInput.setValue(str2);
                return ActionKey.INSTANCE;
        }
    }
}

/*
 * Text-change callback for DilateXyDialog's three fields. Index 0 serves the scale field and also
 * sets the direction icon, while the x and y fields (index 1 and any other index) only refresh the
 * OK button.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function5;
import app.number.NumberParser;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class ScaleChangeAction extends Lambda implements Function5 {
    public final int index;
    public final DilateXyDialog dialog;

    public ScaleChangeAction(DilateXyDialog dialogXy, int i) {
        super(5);
        this.index = i;
        this.dialog = dialogXy;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Unboxes the five arguments and delegates to the typed overload.
        invoke((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(String str, Integer num, Integer num2, Integer num3, Boolean bool) {
        switch (this.index) {
            case 0:
                DilateXyDialog dialog2 = dialog;
                // The sign is dropped first, so -3 and 3 both give positive, 0.5 gives negative,
                // near zero gives zero and exactly 1 gives null.
                double abs = Math.abs(NumberParser.parse(dialog2.getScaleInput().getValue(), Double.NaN));
                // Icon shows whether the scale factor shrinks, grows or collapses the shape.
                ((ImageViewDirection) dialog2.direction$delegate.getValue()).setDirection(ViewUtils.isNearZero(abs) ? Sign.zero : abs < 1.0d ? Sign.negative : abs > 1.0d ? Sign.positive : null);
                dialog2.updateOkButton();
                return;
            case 1:
            default:
                this.dialog.updateOkButton();
                return;
        }
    }
}

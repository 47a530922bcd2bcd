/*
 * Reacts to text edits in a DilateRtDialog as a five-argument function. invoke casts its arguments
 * and hands them to onTextChanged, which branches on the variant fixed at construction. Variant 0
 * turns the magnitude of the scale field's value into a sign on the scale label and then refreshes
 * the OK button; every other variant only refreshes the OK button.
 */
package app.ui;

import com.lanledex.zalterel.ui.component.ImageViewDirection;

import kotlin.jvm.functions.Function5;
import app.number.NumberParser;
import kotlin.jvm.internal.Lambda;
import app.triangle.Sign;
import app.zalterel.math.ViewUtils;

public final class DirectionChangeHandler extends Lambda implements Function5 {
    public final int variant;
    public final DilateRtDialog owner;

    public DirectionChangeHandler(DilateRtDialog dilateRtDialog, int variant) {
        super(5);
        this.variant = variant;
        this.owner = dilateRtDialog;
    }

    @Override // app.function.TextChangeHandler
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // The casts expect a String, three Integers and a Boolean in that order; any other type
        // throws ClassCastException.
        onTextChanged((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void onTextChanged(String text, Integer start, Integer before, Integer count, Boolean isValid) {
        switch (variant) {
            case 0: {
                DilateRtDialog dilateRtDialog = owner;
                // Near-zero is tested first, then a magnitude below 1 means negative and above 1
                // positive; e.g. -0.5 becomes 0.5 and is negative, 3 is positive, and exactly 1.0
                // matches none and sets the direction to null.
                double abs = Math.abs(NumberParser.parseOrDefault(dilateRtDialog.getEditScale().getValue(), Double.NaN));
                ((ImageViewDirection) dilateRtDialog.scaleLabel$delegate.getValue()).setDirection(ViewUtils.isNearZero(abs) ? Sign.zero : abs < 1.0d ? Sign.negative : abs > 1.0d ? Sign.positive : null);
                dilateRtDialog.updateOkButton();
                return;
            }
            case 1:
                owner.updateOkButton();
                return;
            case 2:
                owner.updateOkButton();
                return;
            case 3:
                owner.updateOkButton();
                return;
            default:
                owner.updateOkButton();
                return;
        }
    }
}

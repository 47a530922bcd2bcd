/*
 * Turns one index into the matching view, or a holder of views, of a ReflectDialog when invoked,
 * so a caller can keep one instance per index and resolve the view later. Every call goes through
 * dialog.requireView(), which throws IllegalStateException while the dialog has no view. Nothing
 * is cached here, so each invoke looks the view up again or builds a new holder.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies one view (or group of views) per index for ReflectDialog: 0 and 1 are the horizontal and
 * vertical fields, 2 the point-slope views, 3 to 8 the radio buttons, 9 and 10 the secondary and
 * primary radio groups, 11 the ray views, 12 the slope-intercept views, 13 the result label and 14
 * the two-points views.
 */
public final class ReflectViewLookup extends Lambda implements Function0 {
    public final int index;
    public final ReflectDialog dialog;

    public ReflectViewLookup(ReflectDialog dialog, int i) {
        // Arity zero matches Function0, whose invoke takes no argument.
        super(0);
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 to 13, negatives and large values included, falls to the default
        // and yields a new TwoPointViews.
        switch (this.index) {
            case 0:
                return (EditTextComplete) this.dialog.requireView().findViewById(R.id.edit_reflect_horizontal);
            case 1:
                return (EditTextComplete) this.dialog.requireView().findViewById(R.id.edit_reflect_vertical);
            case 2:
                // The holder cases (2, 11, 12 and the default) construct a fresh object on every
                // call instead of reusing an earlier one.
                return new ScaleViews(this.dialog);
            case 3:
                return (RadioButton) this.dialog.requireView().findViewById(2131296828);
            case 4:
                return (RadioButton) this.dialog.requireView().findViewById(2131296833);
            case 5:
                return (RadioButton) this.dialog.requireView().findViewById(2131296835);
            case 6:
                return (RadioButton) this.dialog.requireView().findViewById(2131296839);
            case 7:
                return (RadioButton) this.dialog.requireView().findViewById(2131296840);
            case 8:
                return (RadioButton) this.dialog.requireView().findViewById(2131296841);
            case 9:
                return (RadioGroup) this.dialog.requireView().findViewById(R.id.radioGroupCardinal);
            case 10:
                return (RadioGroup) this.dialog.requireView().findViewById(R.id.radioGroupLineType);
            case 11:
                return new PairViews(this.dialog);
            case 12:
                return new InputPairViews(this.dialog);
            case 13:
                return (TextView) this.dialog.requireView().findViewById(R.id.text_reflect_line);
            default:
                return new TwoPointViews(this.dialog);
        }
    }
}

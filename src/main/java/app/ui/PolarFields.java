/*
 * Holds four inputs and three labels from a ReflectDialog2's view, each found by id once, at
 * construction.
 */
package app.ui;

import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class PolarFields {

    public final EditTextComplete firstInput;
    public final EditTextComplete secondInput;
    public final TextView firstLabel;
    public final EditTextComplete thirdInput;
    public final TextView secondLabel;
    public final EditTextComplete fourthInput;
    public final TextView thirdLabel;

    public PolarFields(ReflectDialog2 dialog) {
        // A null parent throws before any lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "parent");
        // Field names do not follow the id numbers. thirdInput is value 0 and its label is
        // secondLabel, firstLabel belongs to value 1, and thirdLabel to value 3. Value 2 has no
        // label here.
        this.firstInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r2_edit_value_1);
        this.secondInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r2_edit_value_2);
        this.firstLabel = (TextView) dialog.requireView().findViewById(R.id.r2_edit_value_label_1);
        this.thirdInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r2_edit_value_0);
        this.secondLabel = (TextView) dialog.requireView().findViewById(R.id.r2_edit_value_label_0);
        this.fourthInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r2_edit_value_3);
        this.thirdLabel = (TextView) dialog.requireView().findViewById(R.id.r2_edit_value_label_3);
    }
}

/*
 * Lazily supplies views from the dialog's inflated layout: case 0 gathers three radio buttons
 * using the first three ids in ReflectSADialog.radioIds, and any other case returns the
 * rectangular-units radio group. Each lookup goes through requireView, so invoke must run only
 * after the fragment's view exists.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.lanledex.zalterel.R;

public final class RadioButtonsProvider extends Lambda implements Function0 {
    public final int caseId;
    public final ReflectSADialog fragment;

    public RadioButtonsProvider(ReflectSADialog reflectSADialog, int caseId) {
        super(0);
        this.caseId = caseId;
        this.fragment = reflectSADialog;
    }

    @Override
    public final Object invoke() {
        View dialogView;
        int viewId;
        final int propertyId = this.caseId;
        switch (propertyId) {
            case 0:
                // Only the first three entries of radioIds are read. An array shorter than three
                // throws an index error.
                int arrayLength = 3;
                RadioButton[] radioButtons = new RadioButton[arrayLength];
                int index = 0;
                for (; index < arrayLength; ++index) {
                    dialogView = this.fragment.requireView();
                    viewId = ReflectSADialog.radioIds[index];
                    ((Object[]) radioButtons)[index] = dialogView.findViewById(viewId);
                }
                return radioButtons;
            // Any caseId other than 0 lands here, not only 1.
            default:
                dialogView = this.fragment.requireView();
                viewId = R.id.radioUnitsRectangular;
                return (RadioGroup) dialogView.findViewById(viewId);
        }
    }
}

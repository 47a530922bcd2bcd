/*
 * Passes a finished edit to ThetaInputViewModel.commitInput, together with the values of two
 * sibling fields and the model's current unit selection. The order field says where the edited
 * field sits among the three, so its text lands in the slot for that position.
 */
package app.ui;

import runtime.Checks;
import app.analyze.ThetaInputViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.geometry.UnitSelection;
import app.triangle.EditCompleteListener;

import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class SolveEditListener implements EditCompleteListener {
    public final int order;
    public final EditTextComplete firstInput;
    public final EditTextComplete secondInput;
    public final ThetaInputViewModel solver;

    @Override
    public final void onEditComplete(EditTextComplete editTextComplete, boolean z) {
        // Order 0 puts the edited text third, order 1 puts it first, and any other order puts it
        // second; firstInput and secondInput fill the remaining slots in that order.
        switch (order) {
            case 0:
                Checks.checkParameter(editTextComplete, "editTextComplete");
                String value = firstInput.getValue();
                String value2 = secondInput.getValue();
                String value3 = editTextComplete.getValue();
                ThetaInputViewModel thetaInputViewModel = solver;
                // Units are read fresh from unitsSource on each completion, not captured at
                // construction.
                thetaInputViewModel.commitInput((UnitSelection) thetaInputViewModel.unitsSource.getValue(), value, value2, value3, z);
                return;
            case 1:
                Checks.checkParameter(editTextComplete, "editTextComplete");
                String value4 = editTextComplete.getValue();
                String value5 = firstInput.getValue();
                String value6 = secondInput.getValue();
                ThetaInputViewModel thetaInputViewModel2 = solver;
                thetaInputViewModel2.commitInput((UnitSelection) thetaInputViewModel2.unitsSource.getValue(), value4, value5, value6, z);
                return;
            default:
                Checks.checkParameter(editTextComplete, "editTextComplete");
                String value7 = firstInput.getValue();
                String value8 = editTextComplete.getValue();
                String value9 = secondInput.getValue();
                ThetaInputViewModel thetaInputViewModel3 = solver;
                thetaInputViewModel3.commitInput((UnitSelection) thetaInputViewModel3.unitsSource.getValue(), value7, value8, value9, z);
                return;
        }
    }

    /**
     * The two sibling fields are stored as given; whether they come before or after the edited
     * field depends on o.
     */
    public SolveEditListener(ThetaInputViewModel thetaInputViewModel, EditTextComplete editTextComplete, EditTextComplete editTextComplete2, int o) {
        order = o;
        solver = thetaInputViewModel;
        firstInput = editTextComplete;
        secondInput = editTextComplete2;
    }
}

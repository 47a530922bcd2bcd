/*
 * Forwards a finished edit in one of three parallel text-field rows of TriangleSolveFragment to
 * AngleViewModel.setInput, together with the current text of the other two fields in that row.
 * index selects the row in the primary, secondary and tertiary edit arrays. kind says which of the
 * three fields the listener is attached to, so the edited field's value is read from the event
 * rather than from the arrays. The view model's current units value and the event's flag are
 * passed along unchanged.
 */
package app.ui;

import app.analyze.AngleViewModel;
import app.geometry.UnitSelection;
import app.triangle.EditCompleteListener;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.internal.Intrinsics;

public final class CoordinateInputListener implements EditCompleteListener {
    public final int kind;
    public final AngleViewModel viewModel;
    public final TriangleSolveFragment holder;
    public final int index;

    public CoordinateInputListener(AngleViewModel angleViewModel, TriangleSolveFragment triangleSolveFragment, int i, int i2) {
        this.kind = i2;
        this.viewModel = angleViewModel;
        this.holder = triangleSolveFragment;
        this.index = i;
    }

    @Override
    public final void onEditComplete(EditTextComplete editTextComplete, boolean z) {
        switch (this.kind) {
            // kind 0: the edited text fills the second argument, while the first and third come
            // from the primary and tertiary arrays at index.
            case 0:
                Intrinsics.checkNotNullParameter(editTextComplete, "editTextComplete");
                TriangleSolveFragment triangleSolveFragment = this.holder;
                String value = triangleSolveFragment.getPrimaryEdits()[this.index].getValue();
                String value2 = editTextComplete.getValue();
                String value3 = triangleSolveFragment.getTertiaryEdits()[this.index].getValue();
                AngleViewModel angleViewModel = this.viewModel;
                angleViewModel.setInput((UnitSelection) angleViewModel.units.getValue(), value, value2, value3, z);
                return;
            // kind 1: the edited text fills the third argument, while the first two come from the
            // primary and secondary arrays.
            case 1:
                Intrinsics.checkNotNullParameter(editTextComplete, "editTextComplete");
                TriangleSolveFragment triangleSolveFragment2 = this.holder;
                String value4 = triangleSolveFragment2.getPrimaryEdits()[this.index].getValue();
                String value5 = triangleSolveFragment2.getSecondaryEdits()[this.index].getValue();
                String value6 = editTextComplete.getValue();
                AngleViewModel angleViewModel2 = this.viewModel;
                angleViewModel2.setInput((UnitSelection) angleViewModel2.units.getValue(), value4, value5, value6, z);
                return;
            // Any other kind: the edited text fills the first argument, while the secondary and
            // tertiary arrays supply the rest.
            default:
                Intrinsics.checkNotNullParameter(editTextComplete, "editTextComplete");
                String value7 = editTextComplete.getValue();
                TriangleSolveFragment triangleSolveFragment3 = this.holder;
                String value8 = triangleSolveFragment3.getSecondaryEdits()[this.index].getValue();
                String value9 = triangleSolveFragment3.getTertiaryEdits()[this.index].getValue();
                AngleViewModel angleViewModel3 = this.viewModel;
                angleViewModel3.setInput((UnitSelection) angleViewModel3.units.getValue(), value7, value8, value9, z);
                return;
        }
    }
}

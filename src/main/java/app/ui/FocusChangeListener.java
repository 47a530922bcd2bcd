/*
 * Forwards each focus change of an angle field to AngleViewModel.commitPendingOrigin, passing
 * whether focus was gained.
 */
package app.ui;

import android.view.View;

import app.analyze.AngleViewModel;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;

    public final AngleViewModel viewModel;

    public FocusChangeListener(AngleViewModel angleViewModel, int i) {
        this.kind = i;
        this.viewModel = angleViewModel;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // All three branches do the same thing, so kind does not change behavior; the non-null
        // check on viewModel runs before the call and throws if it is null.
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.viewModel, "$viewModelAngle");
                this.viewModel.commitPendingOrigin(z);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.viewModel, "$viewModelAngle");
                this.viewModel.commitPendingOrigin(z);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.viewModel, "$viewModelAngle");
                this.viewModel.commitPendingOrigin(z);
                return;
        }
    }
}

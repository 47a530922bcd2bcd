/*
 * Passes focus changes from a view to the captured ThetaViewModel by calling commitPending with
 * the new focus state; all three kind branches do the same thing, so kind does not change
 * behaviour.
 */
package app.ui;

import android.view.View;

import app.analyze.ThetaViewModel;

public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ThetaViewModel coordinate;
    public FocusListener(ThetaViewModel coordinate, int kind) {
        this.kind = kind;
        this.coordinate = coordinate;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                ThetaViewModel viewModel = coordinate;
                // Throws NullPointerException if the captured model is null, before commitPending
                // is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$thetaCoordinate");
                viewModel.commitPending(hasFocus);
                break;
            case 1:
                ThetaViewModel viewModel1 = coordinate;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel1, "$thetaCoordinate");
                viewModel1.commitPending(hasFocus);
                break;
            default:
                ThetaViewModel viewModel2 = coordinate;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel2, "$thetaCoordinate");
                viewModel2.commitPending(hasFocus);
                break;
        }
    }

}

package app.focus;

import android.view.View;

import app.analyze.CoordinateViewModel;
import model.Origin;

/**
 * Focus listener of a coordinate field of the Analyze XY panel. When the field gains focus, the
 * origin to fall back to when its edit is cancelled is taken from the origin a toggle click left
 * pending, else from the current origin, else Unknown; the pending origin is cleared on every
 * focus change. kind only tells the bindings apart.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final CoordinateViewModel viewModel;

    public FocusChangeDispatcher(int kind, CoordinateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CoordinateViewModel model = viewModel;
        if (hasFocus) {
            Origin origin = model.lastOrigin != null ? model.lastOrigin : (Origin) model.originSource.getValue();
            model.origin2 = origin != null ? origin : Origin.Unknown;
        }
        model.lastOrigin = null;
    }
}

package app.focus;

import android.view.View;

import app.analyze.AltitudeViewModel;
import app.analyze.AnalyzeViewModel;
import app.analyze.RadiusInputViewModel;
import app.analyze.SideViewModel;
import model.Origin;

/**
 * Focus listener of a length field of the SA and RT panels. When the field gains focus, the origin
 * the view model is to fall back to (when editing is cancelled or restored) is taken from the
 * pending origin a toggle click left, else from the current origin, else Unknown; the pending origin
 * is cleared on every focus change, as AngleViewModel.saveOrigin does for angles.
 * Kind 2 serves a radius, 3 a side, 4 the perimeter, 5 the area and 6 an altitude.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object viewModel;

    public InputFocusListener(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 2: {
                RadiusInputViewModel radius = (RadiusInputViewModel) viewModel;
                if (hasFocus) {
                    radius.currentOrigin = pick(radius.lastOrigin, (Origin) radius.originSource.getValue());
                }
                radius.lastOrigin = null;
                return;
            }
            case 3: {
                SideViewModel side = (SideViewModel) viewModel;
                if (hasFocus) {
                    side.origin = pick(side.pendingOrigin, (Origin) side.originData.getValue());
                }
                side.pendingOrigin = null;
                return;
            }
            case 6: {
                AltitudeViewModel altitude = (AltitudeViewModel) viewModel;
                if (hasFocus) {
                    altitude.savedOrigin = pick(altitude.pendingOrigin, (Origin) altitude.origin.getValue());
                }
                altitude.pendingOrigin = null;
                return;
            }
            default: {
                AnalyzeViewModel measure = (AnalyzeViewModel) viewModel;
                if (hasFocus) {
                    measure.origin = pick(measure.selectedOrigin, (Origin) measure.originSource.getValue());
                }
                measure.selectedOrigin = null;
                return;
            }
        }
    }

    private static Origin pick(Origin pending, Origin current) {
        if (pending != null) {
            return pending;
        }
        return current != null ? current : Origin.Unknown;
    }
}

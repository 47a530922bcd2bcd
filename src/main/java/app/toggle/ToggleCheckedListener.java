package app.toggle;

import android.widget.CompoundButton;

import app.analyze.AltitudeViewModel;
import app.analyze.AnalyzeViewModel;
import app.analyze.AngleViewModel;
import app.analyze.PolarViewModels;
import app.analyze.RadiusInputViewModel;
import app.analyze.SideViewModel;
import app.analyze.ThetaInputViewModel;

/**
 * Checked-change listener of an origin toggle of the SA and RT panels. An unchecked toggle means
 * the value is to be computed, so no user origin is pending for its field any more: the pending
 * origin that a toggle click or an edit left in the view model is dropped, whichever way the toggle
 * was unchecked (by a click or by the solved state). Kind 1 serves a vertex radius, 2 a centre
 * (radius and direction), 3 a vertex direction, 4 the perimeter, 5 the area, 6 an altitude, 7 an
 * angle and 8 a side.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object viewModel;

    public ToggleCheckedListener(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            return;
        }
        switch (kind) {
            case 1:
                ((RadiusInputViewModel) viewModel).lastOrigin = null;
                return;
            case 2: {
                PolarViewModels center = (PolarViewModels) viewModel;
                center.radiusViewModel.lastOrigin = null;
                center.thetaViewModel.pendingOrigin = null;
                return;
            }
            case 3:
                ((ThetaInputViewModel) viewModel).pendingOrigin = null;
                return;
            case 4:
            case 5:
                ((AnalyzeViewModel) viewModel).selectedOrigin = null;
                return;
            case 6:
                ((AltitudeViewModel) viewModel).pendingOrigin = null;
                return;
            case 7:
                ((AngleViewModel) viewModel).pendingOrigin = null;
                return;
            default:
                ((SideViewModel) viewModel).pendingOrigin = null;
                return;
        }
    }
}

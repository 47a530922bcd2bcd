package app.ui;

import android.widget.TextView;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

/**
 * The views of one centre row of the RT panel (centroid, orthocenter, incenter or circumcenter):
 * one origin toggle for the point, its radius with the length unit label, and its direction with
 * the angle unit label, minutes and seconds.
 */
public final class PolarInput {
    public final ToggleButtonOrigin originToggle;
    public final EditTextComplete radiusEdit;
    public final TextView primaryLabel;
    public final EditTextComplete thetaEdit;
    public final TextView thetaLabel;
    public final EditTextComplete minutesEdit;
    public final EditTextComplete secondsEdit;

    public PolarInput(ToggleButtonOrigin originToggle, EditTextComplete radiusEdit, TextView primaryLabel,
            EditTextComplete thetaEdit, TextView thetaLabel, EditTextComplete minutesEdit, EditTextComplete secondsEdit) {
        this.originToggle = originToggle;
        this.radiusEdit = radiusEdit;
        this.primaryLabel = primaryLabel;
        this.thetaEdit = thetaEdit;
        this.thetaLabel = thetaLabel;
        this.minutesEdit = minutesEdit;
        this.secondsEdit = secondsEdit;
    }

    /** Gives every field of the row its default input type back (after a forced text keyboard). */
    public final void reset() {
        radiusEdit.restoreDefaultInputType();
        thetaEdit.restoreDefaultInputType();
        minutesEdit.restoreDefaultInputType();
        secondsEdit.restoreDefaultInputType();
    }
}

package app.ui;

import android.widget.TextView;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

/**
 * The views of one vertex row of the RT panel: the radius with its origin toggle and length unit
 * label, and the direction with its own origin toggle, angle unit label, minutes and seconds.
 */
public final class VertexRow {
    public final ToggleButtonOrigin toggle;
    public final EditTextComplete radiusEdit;
    public final TextView primaryLabel;
    public final ToggleButtonOrigin thetaToggle;
    public final EditTextComplete thetaEdit;
    public final TextView thetaLabel;
    public final EditTextComplete minutesEdit;
    public final EditTextComplete secondsEdit;

    public VertexRow(ToggleButtonOrigin toggle, EditTextComplete radiusEdit, TextView primaryLabel,
            ToggleButtonOrigin thetaToggle, EditTextComplete thetaEdit, TextView thetaLabel,
            EditTextComplete minutesEdit, EditTextComplete secondsEdit) {
        this.toggle = toggle;
        this.radiusEdit = radiusEdit;
        this.primaryLabel = primaryLabel;
        this.thetaToggle = thetaToggle;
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

package app.ui;

import app.check.Checks;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class ScaleViews {
    public final InputPoint scaleRadios;
    public final EditTextComplete scaleInput;

    /**
     * Takes the radio pair and the scale field from the parent's view. parent must not be null.
     */
    public ScaleViews(ReflectDialog parent) {
        Checks.checkParameter(parent, "parent");
        this.scaleRadios = new InputPoint(parent, R.id.atp_solution_first, R.id.atp_solution_second);
        this.scaleInput = (EditTextComplete) parent.P().findViewById(R.id.angle);
    }
}

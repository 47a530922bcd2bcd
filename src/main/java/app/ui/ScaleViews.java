/*
 * Groups a ReflectDialog's point input, built from two solution field ids, with its angle field;
 * both are bound in the constructor through requireView on a non-null parent.
 */
package app.ui;

import runtime.Checks;
import kotlin.jvm.internal.Intrinsics;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class ScaleViews {
    public final InputPoint point;
    public final EditTextComplete slope;

    public ScaleViews(ReflectDialog parent) {
        Checks.checkParameter(parent, "parent");
        this.point = new InputPoint(parent, R.id.atp_solution_first, R.id.atp_solution_second);
        this.slope = (EditTextComplete) parent.requireView().findViewById(R.id.angle);
    }
}

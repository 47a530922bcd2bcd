package app.ui;

import com.lanledex.zalterel.R;

/**
 * The two points of ReflectDialog's two-points line, each an x and a y field.
 */
public final class TwoPointViews {
    public final InputPoint[] inputs;

    public TwoPointViews(ReflectDialog dialog) {
        this.inputs = new InputPoint[] {
                new InputPoint(dialog, R.id.two_points_x1, R.id.two_points_y1),
                new InputPoint(dialog, R.id.two_points_x2, R.id.two_points_y2)};
    }

    public final InputPoint point(int i) {
        return this.inputs[i];
    }
}

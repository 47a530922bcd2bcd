package state;

import app.geometry.CartesianPoint;

/**
 * The drawing's drag target (TriangleRepository.resetState): mode 2 is a side and 3 an angle, 0
 * none; index is the side or vertex (0 to 2, -1 none), origin whether the drag started at the
 * first end, clockwise the drag's turning sense, unitVector the drag direction and point the
 * dragged point.
 */
public final class Mode {
    public static final Mode DEFAULT = new Mode();

    public int mode;
    public int index = -1;
    public boolean origin;
    public boolean clockwise;
    public final CartesianPoint unitVector = new CartesianPoint(Double.NaN, Double.NaN);
    public final CartesianPoint point = new CartesianPoint(Double.NaN, Double.NaN);

    /**
     * Back to no target.
     */
    public final void reset() {
        mode = 0;
        index = -1;
        origin = false;
        clockwise = false;
        unitVector.copyFrom(new CartesianPoint(Double.NaN, Double.NaN));
        point.copyFrom(new CartesianPoint(Double.NaN, Double.NaN));
    }
}

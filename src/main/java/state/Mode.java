package state;

import app.geometry.CartesianPoint;

/**
 * The drawing's drag target (TriangleRepository.resetState): mode 2 is a side and 3 an angle, 0
 * none; index is the side or vertex (0 to 2, -1 none), clockwise the placement's turning sense,
 * toward the vertex that the drag moves (index + toSign(clockwise)): the view's from flag for an
 * angle, its opposite for a side, whose grabbed end lies the other way; unitVector is the drag
 * direction, which SolutionHolder reads as point.
 */
public final class Mode {
    public static final Mode DEFAULT = new Mode();

    public int mode;
    public int index = -1;
    public boolean clockwise;
    public final CartesianPoint unitVector = new CartesianPoint(Double.NaN, Double.NaN);
    public final CartesianPoint point = unitVector;

    /**
     * Back to no target.
     */
    public final void reset() {
        mode = 0;
        index = -1;
        clockwise = false;
        unitVector.copyFrom(new CartesianPoint(Double.NaN, Double.NaN));
    }
}

package app.analyze;

import com.lanledex.zalterel.model.Triangle;
import app.geometry.CartesianPoint;
import state.Mode;

/**
 * Triangle solution built from the current side, angle and vertex inputs.
 */
public final class Solution extends TriangleBase {
    /**
     * The first array holds side values and the second holds angles in degrees, matching
     * buildSolution.
     */
    public Solution(
            double[] vertexSide,
            double[] triangleSide,
            Triangle.AAO triangleAao,
            CartesianPoint[] polarPoints,
            Mode activeState) {
        super(vertexSide, triangleSide, triangleAao, polarPoints, activeState);
    }
}

/*
 * Point result carrying a Cartesian point; NoResult.EMPTY is one with NaN coordinates.
 */
package app.ui;

import app.geometry.CartesianPoint;

public final class RectangularResult extends NoResult {
    public final CartesianPoint point;

    public RectangularResult(CartesianPoint cartesianPoint) {
        this.point = cartesianPoint;
    }
}

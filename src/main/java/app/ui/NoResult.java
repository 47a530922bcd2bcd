/*
 * Base of the point results; EMPTY wraps a rectangular point with both coordinates NaN.
 */
package app.ui;

import app.geometry.CartesianPoint;

public abstract class NoResult {
    public static final RectangularResult EMPTY = new RectangularResult(new CartesianPoint(Double.NaN, Double.NaN));
}

/*
 * Holds one shared ValueState whose line has NaN for both endpoints, created once when the class
 * loads.
 */
package app.ui;

import app.geometry.CartesianPoint;
import app.geometry.Line;

public abstract class InvalidSolutionHolder {
    public static final ValueState invalidSolution;

    static {
        invalidSolution = new ValueState(new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN)));
    }
}

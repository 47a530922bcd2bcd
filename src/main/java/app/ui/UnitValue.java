/*
 * Pairs a double with a CartesianPoint as a kind of InvalidSolutionHolder; the constructor takes
 * the value first.
 */
package app.ui;

import app.geometry.CartesianPoint;

public final class UnitValue extends InvalidSolutionHolder {
    public final CartesianPoint unit;
    public final double value;

    public UnitValue(double d, CartesianPoint c) {
        this.unit = c;
        this.value = d;
    }
}

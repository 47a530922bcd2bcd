/*
 * Receives position, target and reset events; same methods as SelectionCallback.
 */
package app.triangle;

import app.geometry.CartesianPoint;

public interface SelectionListener
{
    void onPosition(int index, double angle);

    void onTarget(int index, boolean active, CartesianPoint center);

    void onReset();
}

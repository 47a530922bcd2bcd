/*
 * Notified with an array of CartesianPoint values when targets change.
 */
package app.triangle;

import app.geometry.CartesianPoint;

public interface TargetsListener
{
    void onTargetsChanged(CartesianPoint[] cartesian);
}

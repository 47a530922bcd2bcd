/*
 * Callback contract for index changes, Cartesian position updates and resets.
 */
package app.triangle;

import app.geometry.CartesianPoint;

public interface StateListener {
   void onIndexChanged(int index);

   void onPositionChanged(int index, CartesianPoint point);

   void onReset();
}

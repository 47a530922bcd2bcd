/*
 * Callback contract for index changes, polar-point range updates and resets.
 */
package app.triangle;

import app.geometry.PolarPoint;

public interface ChangeListener {
   void onIndexChanged(int index);

   void onRange(int index, PolarPoint point);

   void onReset();
}

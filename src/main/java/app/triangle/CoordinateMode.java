/*
 * Three-valued selector: no coordinate, Radius, or Theta.
 */
package app.triangle;

public enum CoordinateMode {
   None,
   Radius,
   Theta;
}

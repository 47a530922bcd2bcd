package app.ui;

import app.geometry.CartesianPoint;

/**
 * Holds two points, s and u. Both are fixed at construction.
 */
public final class SpecPairState extends InvalidSolutionHolder {
   public final CartesianPoint s;
   public final CartesianPoint u;

   public SpecPairState(CartesianPoint s, CartesianPoint u) {
      this.s = s;
      this.u = u;
   }
}

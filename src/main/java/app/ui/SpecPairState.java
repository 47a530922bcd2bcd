package app.ui;

import app.geometry.CartesianPoint;

/**
 * Holds two points, start and offset. Both are fixed at construction.
 */
public final class SpecPairState extends InvalidSolutionHolder {
   public final CartesianPoint start;
   public final CartesianPoint offset;

   public SpecPairState(CartesianPoint s, CartesianPoint u) {
      this.start = s;
      this.offset = u;
   }
}

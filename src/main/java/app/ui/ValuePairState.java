package app.ui;

/**
 * Holds two values, s and u. Both are fixed at construction.
 */
public final class ValuePairState extends InvalidSolutionHolder {
   public final double s;
   public final double u;

   public ValuePairState(double s, double u) {
      this.s = s;
      this.u = u;
   }
}

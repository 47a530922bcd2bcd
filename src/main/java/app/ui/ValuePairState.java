package app.ui;

/**
 * Holds two values, first and second. Both are fixed at construction.
 */
public final class ValuePairState extends InvalidSolutionHolder {
   public final double first;
   public final double second;

   public ValuePairState(double s, double u) {
      this.first = s;
      this.second = u;
   }
}

package app.ui;

/**
 * Holds a single value, d, fixed at construction.
 */
public final class SingleValueState extends InvalidSolutionHolder {
   public final double d;

   public SingleValueState(double d) {
      this.d = d;
   }
}

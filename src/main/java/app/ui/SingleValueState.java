package app.ui;

/**
 * Holds a single value, fixed at construction.
 */
public final class SingleValueState extends InvalidSolutionHolder {
   public final double value;

   public SingleValueState(double d) {
      this.value = d;
   }
}

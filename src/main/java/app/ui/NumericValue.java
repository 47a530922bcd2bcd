/*
 * Holds one double as a kind of InvalidSolutionHolder.
 */
package app.ui;

public final class NumericValue extends InvalidSolutionHolder {
    public final double value;

    public NumericValue(double d) {
        this.value = d;
    }
}

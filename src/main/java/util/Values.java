package util;

/**
 * Number checks shared by the analyze view models.
 */
public final class Values {
    private Values() {
    }

    /** True for a finite number, false for NaN and the infinities. */
    public static boolean isValid(double value) {
        return !Double.isInfinite(value) && !Double.isNaN(value);
    }

    /** True for a finite number below zero; -0.0 counts as negative (total order). */
    public static boolean isNegative(double value) {
        return isValid(value) && Double.compare(value, 0.0) < 0;
    }
}

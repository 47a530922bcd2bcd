/*
 * Holds polar coordinates, either given directly or derived from a CartesianPoint. The derived
 * angle is placed in [0, 2π) rather than atan's (-π/2, π/2).
 */
package app.geometry;

import app.zalterel.math.ViewUtils;

public final class PolarPoint {
    public static final PolarPoint INVALID = new PolarPoint(Double.NaN, Double.NaN);
    public final double radians;
    public final double radius;

    public PolarPoint(double d, double d2) {
        this.radius = d;
        this.radians = d2;
    }

    public PolarPoint(CartesianPoint cartesianPoint) {
        double atan;
        // The radius is computed before the finiteness check, so non-finite coordinates give an
        // infinite or NaN radius.
        double sqrt = Math.sqrt((cartesianPoint.yCoord * cartesianPoint.yCoord) + (cartesianPoint.xCoord * cartesianPoint.xCoord));
        double d = cartesianPoint.xCoord;
        double d2 = cartesianPoint.yCoord;
        // Non-finite coordinates leave the angle as NaN.
        if (!ViewUtils.isFinite(d) || !ViewUtils.isFinite(d2)) {
            atan = Double.NaN;
        } else if (ViewUtils.isNearZero(d)) {
            // When x is near zero, the angle is 0 at the origin, 3π/2 below it and π/2 above it.
            atan = ViewUtils.isNearZero(d2) ? 0.0 : ViewUtils.isNegative(d2) ? 4.71238898038469d : 1.5707963267948966d;
        } else {
            atan = Math.atan(d2 / d);
            // For negative x, adding π moves the angle into the left half-plane: (-1, 1) gives
            // atan(-1) = -π/4, which becomes 3π/4.
            if (ViewUtils.isNegative(d)) {
                atan += 3.141592653589793d;
            } else if (ViewUtils.isNegative(d2)) {
                atan += 6.283185307179586d;
            }
        }
        this.radius = sqrt;
        this.radians = atan;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Double.compare treats NaN as equal to NaN, so INVALID equals any other point whose
        // radius and angle are both NaN.
        return (obj instanceof PolarPoint) && Double.compare(this.radius, ((PolarPoint) obj).radius) == 0 && Double.compare(this.radians, ((PolarPoint) obj).radians) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.radians) + (Double.hashCode(this.radius) * 31);
    }

    @Override
    public final String toString() {
        return "PolarPoint(r=" + this.radius + ", radians=" + this.radians + ")";
    }
}

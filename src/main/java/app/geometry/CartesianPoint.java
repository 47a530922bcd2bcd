/*
 * A mutable 2D point or vector with public coordinates, built from x and y or converted from a
 * PolarPoint's radius and radians. plus, minus and scale return new points and leave both operands
 * unchanged, while copyFrom overwrites this point in place. isFinite and isZero test each
 * coordinate through ViewUtils, and isZero uses a near-zero tolerance rather than exact equality.
 */
package app.geometry;

import app.zalterel.math.ViewUtils;

public final class CartesianPoint {

    /**
     * The fields are public and non-final, so copyFrom or any caller can change a point in place.
     */
    public double xCoord;
    public double yCoord;

    public CartesianPoint(double xCoord, double yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    /**
     * Converts a polar point to Cartesian coordinates; a near-zero radius gives the origin.
     */
    public CartesianPoint(PolarPoint polarPoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(polarPoint, "polarPoint");
        double len = polarPoint.radius;
        double angle = polarPoint.radians;
        // Radius 2 at angle PI/2 gives x of about 1.2e-16 and y of 2. A near-zero radius gives
        // exactly the origin whatever the angle, even a NaN one.
        this.xCoord  = (ViewUtils.isNearZero(len) ? 0.0 : len * Math.cos(angle));
        this.yCoord = (ViewUtils.isNearZero(len) ? 0.0 : len * Math.sin(angle));
    }

    public boolean isFinite() {
        return ViewUtils.isFinite(xCoord) && ViewUtils.isFinite(yCoord);
    }

    public boolean isZero() {
        return ViewUtils.isNearZero(xCoord) && ViewUtils.isNearZero(yCoord);
    }

    public CartesianPoint minus(CartesianPoint rhs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rhs, "rhs");
        return new CartesianPoint(xCoord - rhs.xCoord, yCoord - rhs.yCoord);
    }

    public CartesianPoint plus(CartesianPoint rhs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rhs, "rhs");
        return new CartesianPoint(xCoord + rhs.xCoord,  yCoord + rhs.yCoord);
    }

    public CartesianPoint scale(double s) {
        return new CartesianPoint(xCoord * s, yCoord * s);
    }

    public void copyFrom(CartesianPoint p) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
        xCoord = p.xCoord;
        yCoord = p.yCoord;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartesianPoint)) {
            return false;
        }
        CartesianPoint point = (CartesianPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode below, so equal points hash alike.
        if (Double.compare(xCoord, point.xCoord) != 0) {
            return false;
        }
        return Double.compare(yCoord, point.yCoord) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(xCoord) * 31;
        return Double.hashCode(yCoord) + result;
    }

    @Override
    public String toString() {
        return "CartesianPoint(x=" + xCoord + ", y=" + yCoord + ")";
    }
}

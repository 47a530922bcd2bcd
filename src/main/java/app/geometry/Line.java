/*
 * Holds an immutable segment between two CartesianPoints and compares segments by their endpoints
 * in order, so a reversed segment is not equal to the original.
 */
package app.geometry;

import java.util.Objects;

public final class Line {
    public final CartesianPoint end;
    public final CartesianPoint start;

    public Line(CartesianPoint cartesianPoint, CartesianPoint cartesianPoint2) {
        this.start = cartesianPoint;
        this.end = cartesianPoint2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Line)) {
            return false;
        }
        Line line = (Line) obj;
        return Objects.equals(this.start, line.start) && Objects.equals(this.end, line.end);
    }

    @Override
    public final int hashCode() {
        // Start is weighted by 31, so swapping the endpoints usually changes the hash, which fits
        // the ordered equals.
        return this.end.hashCode() + (this.start.hashCode() * 31);
    }

    public final boolean isValid() {
        // A segment is valid only when both of its endpoints report finite coordinates.
        return this.start.isFinite() && this.end.isFinite();
    }

    @Override
    public final String toString() {
        return "Line(p0=" + this.start + ", p1=" + this.end + ")";
    }
}

package app.geometry;

import android.os.Parcelable;

/**
 * Holds raw inputs and recomputes every answer through TriangleMath on each call. Subclasses may
 * override hasError and isValid.
 */
public class Triangle {
    public static final Triangle EMPTY;
    public static final double[] UNIT_FACTORS = {1.0d, 0.017453292519943295d, 3.141592653589793d, 0.015707963267948967d, 4.84813681109536E-6d, 2.908882086657216E-4d, Double.NaN, 1.7453292519943295E-8d, 2.908882086657216E-4d, 4.84813681109536E-6d, 2.9088820866572157E-7d, 4.8481368110953594E-9d, 2.908882086657216E-10d, 4.84813681109536E-12d, 6.283185307179586d, Double.NaN, Double.NaN};
    public final AngleInput angle;
    public final SideInput firstSide;
    public final SideInput secondSide;
    public final UnitSelection unit;
    // The same values as angle and unit, under the names the angle states read.
    public final AngleInput theta;
    public final UnitSelection units;

    static {
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // The unit and sides are null, so TriangleMath must accept nulls for EMPTY.
        EMPTY = new Triangle(null, AngleInput.EMPTY, null, null);
    }

    public Triangle(UnitSelection unitSelection, AngleInput angleInput, SideInput sideInput, SideInput sideInput2) {
        this.unit = unitSelection;
        this.angle = angleInput;
        this.firstSide = sideInput;
        this.secondSide = sideInput2;
        this.theta = angleInput;
        this.units = unitSelection;
    }

    public final double getValue() {
        return TriangleMath.solveAngle(this.unit, this.angle, this.firstSide, this.secondSide);
    }

    public final boolean isConsistent() {
        return TriangleMath.isValidInput(this.unit, this.angle, this.firstSide, this.secondSide);
    }

    /**
     * Delegates to isIllFittingAngle. SolvedTriangle returns its stored SolutionHolder.hasError.
     */
    public boolean hasError() {
        return TriangleMath.isIllFittingAngle(this.unit, this.angle, this.firstSide, this.secondSide);
    }

    /**
     * Delegates to isSolvableDms. SolvedTriangle stores a stricter value computed at construction.
     */
    public boolean isValid() {
        return TriangleMath.isSolvableDms(this.unit, this.angle, this.firstSide, this.secondSide);
    }
}

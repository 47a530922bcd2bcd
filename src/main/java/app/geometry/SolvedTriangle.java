/*
 * A Triangle whose valid and error flags are fixed when it is built. valid needs both
 * TriangleMath.isSolvableDms and SolutionHolder.isValidSolution, error comes from
 * SolutionHolder.hasError, and the two overrides only return these fields.
 */
package app.geometry;

import android.os.Parcelable;

/**
 * Validity and the error are computed once, with the settings current at construction. They are
 * not recomputed like Triangle's.
 */
public final class SolvedTriangle extends Triangle {
    public static final SolvedTriangle NONE;
    public final boolean error;
    public final boolean valid;

    static {
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        EmptyAngle emptyAngle = EmptyAngle.EMPTY2;
        // NONE is built from a null unit, the blank EmptyAngle and null sides, so its flags come
        // from how those checks treat missing input.
        NONE = new SolvedTriangle(null, EmptyAngle.EMPTY2, null, null);
    }

    public SolvedTriangle(UnitSelection unitSelection, EmptyAngle emptyAngle, FirstSideInput firstSideInput, SecondSideInput secondSideInput) {
        super(unitSelection, emptyAngle, firstSideInput, secondSideInput);
        // The && short-circuits, so isValidSolution runs only after isSolvableDms has passed.
        this.valid = TriangleMath.isSolvableDms(unitSelection, emptyAngle, firstSideInput, secondSideInput) && SolutionHolder.isValidSolution(unitSelection, emptyAngle, firstSideInput, secondSideInput);
        this.error = SolutionHolder.hasError(unitSelection, emptyAngle, firstSideInput, secondSideInput);
    }

    @Override // app.geometry.Triangle
    public final boolean hasError() {
        return this.error;
    }

    @Override // app.geometry.Triangle
    public final boolean isValid() {
        return this.valid;
    }
}

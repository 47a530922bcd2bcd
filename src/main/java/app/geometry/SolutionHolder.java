/*
 * Combines TriangleMath checks into the validity and error tests that SolvedTriangle stores, maps
 * category codes to Category, and serves the solver as a targets listener and result provider.
 * isValidSolution requires a unit, then accepts an angle that TriangleMath finds in range, or else
 * an infinite percent grade when negative angles are allowed or the value is positive. hasError
 * reuses isValidSolution, so both tests depend on the same settings read at call time.
 */
package app.geometry;

import android.os.Parcelable;

import app.analyze.SolverViewModel;
import app.analyze.TriangleBase;

import app.triangle.ResultProvider;
import app.triangle.TargetsListener;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class SolutionHolder implements TargetsListener, ResultProvider {
    public final int kind;

    public SolutionHolder(int i) {
        this.kind = i;
    }

    public static boolean isValidSolution(UnitSelection unitSelection, EmptyAngle emptyAngle, FirstSideInput firstSideInput, SecondSideInput secondSideInput) {
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // With no unit selected there is no solution, and the angle is never solved.
        if (!TriangleMath.hasUnit(unitSelection)) {
            return false;
        }
        Triangle empty = Triangle.EMPTY;
        // Solves the angle from the unit and both sides, then checks that it falls in the accepted
        // range.
        if (TriangleMath.isAngleInRange(TriangleMath.solveAngle(unitSelection, emptyAngle, firstSideInput, secondSideInput))) {
            return true;
        }
        // Outside the range, only an infinite percent grade can still be accepted.
        if ((unitSelection != null ? unitSelection.unit : null) != AngleUnit.percent_grade || !Double.isInfinite(emptyAngle.value)) {
            return false;
        }
        App app = App.instance;
        // Settings are read at call time; when negative angles are disallowed, only positive
        // infinity passes.
        return ViewUtils.getApp().getSettings().isNegativeAngleAllowed() || emptyAngle.value > 0.0;
    }

    /**
     * Requires consistent input. After that, an ill-fitting angle passes, as does any input that
     * isValidSolution rejects.
     */
    public static boolean hasError(UnitSelection unitSelection, EmptyAngle emptyAngle, FirstSideInput firstSideInput, SecondSideInput secondSideInput) {
        Triangle empty = Triangle.EMPTY;
        return TriangleMath.isValidInput(unitSelection, emptyAngle, firstSideInput, secondSideInput) && (TriangleMath.isIllFittingAngle(unitSelection, emptyAngle, firstSideInput, secondSideInput) || !isValidSolution(unitSelection, emptyAngle, firstSideInput, secondSideInput));
    }

    public static Category categoryOf(int code) {
        // Linear search: the first category with a matching code wins, and a code that matches
        // none gives unknown.
        for (Category category : Category.VALUES) {
            if (category.code == code) {
                return category;
            }
        }
        return Category.unknown;
    }

    @Override // app.triangle.ResultProvider
    public final CartesianPoint getResult() {
        androidx.lifecycle.MutableLiveData[] vertices = SolverViewModel.vertices;
        // Returns the repository's reset point whatever this holder's kind is.
        return TriangleRepository.resetState.point;
    }

    @Override // app.triangle.TargetsListener
    public final void onTargetsChanged(CartesianPoint[] cartesianPointArr) {
        // Every kind, including 4 and 6, forwards the new targets to TriangleBase.applyTargets.
        switch (this.kind) {
            case 4: {
                androidx.lifecycle.MutableLiveData[] vertices = SolverViewModel.vertices;
                TriangleBase.applyTargets(cartesianPointArr);
                break;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData[] vertices = SolverViewModel.vertices;
                TriangleBase.applyTargets(cartesianPointArr);
                break;
            }
            default: {
                androidx.lifecycle.MutableLiveData[] vertices = SolverViewModel.vertices;
                TriangleBase.applyTargets(cartesianPointArr);
                break;
            }
        }
    }
}

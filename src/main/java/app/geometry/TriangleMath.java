package app.geometry;

import android.content.SharedPreferences;

import com.lanledex.zalterel.model.ArithmeticExpression$Companion;

import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;

public abstract class TriangleMath {

    public static final ArithmeticExpression$Companion expression = new ArithmeticExpression$Companion();

    /**
     * Vertices of a side-1 equilateral triangle centred on the origin, first vertex up: radius
     * 0.57735 (1/√3), pairwise distances 1.
     */
    public static final CartesianPoint[] VECTORS_90 = {
        new CartesianPoint( 0.0, 0.57735026919),
        new CartesianPoint(-0.5, -0.28867513459),
        new CartesianPoint(+0.5, -0.28867513459)
    };

    /**
     * Unit vectors at 0, 120 and 240 degrees.
     */
    public static final CartesianPoint[] VECTORS_0 = {
            new CartesianPoint(+1.0, 0.0),
            new CartesianPoint(-0.5, 0.86602540378),
            new CartesianPoint(-0.5, -0.86602540378),
    };

    /**
     * Unit vectors at 180, 300 and 60 degrees, each the negation of the matching VECTORS_0 entry.
     */
    public static final CartesianPoint[] VECTORS_180 = {
            new CartesianPoint(-1.0, 0.0),
            new CartesianPoint(+0.5, -0.86602540378),
            new CartesianPoint(+0.5, 0.86602540378),
    };

    /**
     * Normalizes an angle to (-PI, PI]; infinite or NaN input gives NaN.
     */
    public static double normalizeAngle(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return Double.NaN;
        }
        // Java's % keeps the dividend's sign, so a negative remainder is lifted by 2π: -π/2
        // becomes 3π/2 here, then -π/2 again below.
        double n = a % (2 * Math.PI);
        if (n != 0.0 && Math.signum(n) != Math.signum(2 * Math.PI)) {
            n += 2 * Math.PI;
        }
        // Exactly π stays π, and -π was lifted to π above, so the result is never -π.
        if (n > Math.PI) {
            n -= 2 * Math.PI;
        }
        return n;
    }

    /**
     * Ordinal of the selected unit, or -1 when there is none. Indexes the unit factor array.
     */
    public static int unitOrdinal(AngleUnit u) {
        // -1 must never reach an array index; unitFactor checks hasUnit before calling this.
        return (u == null) ? -1 : u.ordinal();
    }

    /**
     * Converts an entered angle to radians in the selected unit. DMS and DM combine the primary
     * value with minutes (and seconds) first; percent grade uses the arctangent.
     */
    public static double toRadians(UnitSelection unitSelection, double primary, double minutes, double seconds) {
        double r = Double.NaN;
        if (unitSelection != null) {
            // Percent grade skips the unit factor: 100% gives atan(1) = π/4, and an infinite grade
            // gives ±π/2.
            if (unitSelection.unit == AngleUnit.percent_grade) {
                r =  Math.atan(primary / 100);
            } else {
                // The unit must be non-null here, since switching on a null enum throws
                // NullPointerException; callers in this class check hasUnit first.
                switch (unitSelection.unit) {
                    // dm is reduced to total minutes and dms to total seconds, so their factors
                    // convert minutes and seconds: 12° 30' is 750 and 1° 2' 3" is 3723. A NaN
                    // minute or second makes the result NaN.
                    case dm:   primary = primary * 60 + minutes; break;
                    case dms:  primary = primary * 3600 + minutes * 60 + seconds; break;
                }
                r = primary * unitFactor(unitSelection);
            }
        }
        return r;
    }

    /**
     * Returns the entered angle θ in radians for the selected unit, or NaN when the inputs are not
     * solvable. Minutes and seconds take the sign of the primary value.
     */
    public static double solveAngle(UnitSelection unitSelection, AngleInput theta, SideInput sideBInput, SideInput sideCInput) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theta, "theta");
        // Minutes and seconds take theta's sign, so -12° 30' becomes -750 minutes, not -690. For
        // units without these fields the NaN placeholders are never read by toRadians.
        return !isSolvableDms(unitSelection, theta, sideBInput, sideCInput) ? Double.NaN : toRadians(unitSelection, theta.value, (sideBInput != null && isMinutesRequired(unitSelection, sideBInput) ? Math.copySign(1.0, theta.value) * ViewUtils.ifNotFiniteUse(sideBInput.value, Double.NaN) : Double.NaN),
                (sideCInput != null && isSecondsRequired(unitSelection, sideCInput) ? Math.copySign(1.0, theta.value) * ViewUtils.ifNotFiniteUse(sideCInput.value, Double.NaN) : Double.NaN));
    }

    public static CartesianPoint normalize(CartesianPoint a) {
        return normalize(a, new CartesianPoint(Double.NaN, Double.NaN));
    }

    /**
     * Unit vector of [a]; returns [fallback] when [a] is not finite or its length is not finite
     * or near zero.
     */
    public static CartesianPoint normalize(CartesianPoint a, CartesianPoint fallback) {
        if (a.isFinite()) {
            final double n = magnitude(a);
            if (!Double.isInfinite(n) && !Double.isNaN(n) && !ViewUtils.isNearZero(n)) {
                return ViewUtils.isNearZero(n) ? new CartesianPoint(Double.NaN, Double.NaN)
                        : new CartesianPoint(a.xCoord / n, a.yCoord / n);
            }
        }
        return fallback;
    }

    /**
     * Signed angle in radians from [u] to [endVector], in (-PI, PI].
     * Returns NaN when either vector is not finite.
     */
    public static double angleBetween(CartesianPoint u, CartesianPoint endVector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endVector, "endVector");
        if (!u.isFinite() || !endVector.isFinite()) {
            return Double.NaN;
        }
        final double cross = u.xCoord * endVector.yCoord - u.yCoord * endVector.xCoord;
        // atan2 of cross and dot needs no normalisation: (1, 0) to (0, 1) gives cross 1 and dot 0,
        // so π/2; clockwise turns come out negative.
        return Math.atan2(cross, dot(u, endVector));
    }

    /**
     * Angle of the vector (x, y) in radians, in [0, 2PI); NaN when either coordinate is not finite.
     *
     * @param x signed x-coordinate
     * @param y signed y-coordinate
     */
    public static double atan2Safe(double x, double y) {
        // The argument order is (x, y), the reverse of Math.atan2.
        if (!ViewUtils.isFinite(x) || !ViewUtils.isFinite(y)) return Double.NaN;
        if (ViewUtils.isNearZero(x)) {
            // On the y-axis
            if (ViewUtils.isNearZero(y)) return 0.0;
            // The origin maps to 0; straight down gives 3π/2 (about 4.712), which keeps the result
            // in [0, 2π).
            return ViewUtils.isNegative(y) ? 4.71238898038469 : Math.PI / 2;
        }
        double a = Math.atan(y / x);
        // atan only covers (-π/2, π/2). Left-half points add π, e.g. (-1, -1) gives 5π/4;
        // lower-right points add 2π, e.g. (1, -1) gives 7π/4.
        if (ViewUtils.isNegative(x)) {
            return a + Math.PI;
        }
        if (ViewUtils.isNegative(y)) {
            return a + 2 * Math.PI;
        }
        return a;
    }

    /**
     * @see #angleBetween
     */
    public static double dot(CartesianPoint a, CartesianPoint vectorB) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vectorB, "vectorB");
        return a.xCoord * vectorB.xCoord + a.yCoord * vectorB.yCoord;
    }

    /**
     * Returns the AngleUnit whose abbreviation equals [symbol], or null when none matches.
     */
    public static AngleUnit unitFromSymbol(String symbol) {
        AngleUnit result = null;
        // The first unit in VALUES order with a matching abbreviation wins.
        for (AngleUnit unit : AngleUnit.VALUES) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(unit.label, symbol)) {
                result = unit;
                break;
            }
        }
        return result;
    }

    /**
     * Whether [unitSelection] is one of the DMS-family units (DMS or DM).
     */
    public static boolean isDmsFamily(UnitSelection unitSelection) {
        return unitSelection != null
            && (unitSelection.unit == AngleUnit.dms
                || unitSelection.unit == AngleUnit.dm);
    }

    /**
     * Whether [unitSelection] is exactly AngleUnit.dms, the only unit with a seconds field.
     */
    public static boolean isDmsExact(UnitSelection unitSelection) {
        // dms passes both this test and isDmsFamily, so isDmsExact implies isDmsFamily.
        return unitSelection != null && unitSelection.unit == AngleUnit.dms;
    }

    /**
     * Whether [angle] is an allowed angle under the current zero/negative settings, within the
     * configured precision.
     */
    public static boolean isAngleInRange(double angle) {
        final SettingsStore settings = ViewUtils.getApp().getSettings();
        final double eps = settings.getScaledPrecision();
        boolean zeroAllowed = settings.isZeroAllowed();
        boolean negAllowed = settings.isNegativeAngleAllowed();
        // The lower bound is -π only when zero and negative angles are both allowed, otherwise 0;
        // the upper bound is always π.
        final double min = (zeroAllowed && negAllowed) ? -Math.PI : 0.0;
        return ViewUtils.isFinite(angle)
                && (!ViewUtils.isApproxEqual(angle, 0, eps) || zeroAllowed)
                && (ViewUtils.isNonNegativeFinite(angle) || negAllowed)
                && ViewUtils.isLessOrApproxEqual(min, angle, zeroAllowed, eps)
                && ViewUtils.isLessOrApproxEqual(angle, Math.PI, zeroAllowed, eps);
    }

    public static boolean isValidMinutes(SideInput sideInput) {
        final SideInput value = sideInput;
        // Minutes must lie in [0, 60): 59.9 passes, while 60 and negative values fail.
        return value != null && value.valid
                && (ViewUtils.isFinite(value.value)
                        && ViewUtils.isNonNegativeFinite(value.value))
                && 0 <= value.value && value.value < 60.0;
    }

    public static boolean isValidSeconds(SideInput sideInput) {
        final SideInput value = sideInput;
        return value != null && value.valid
                && (ViewUtils.isFinite(value.value)
                        && ViewUtils.isNonNegativeFinite(value.value))
                && 0 <= value.value && value.value < 60.0;
    }

    /**
     * True when the minutes field's presence does not match the unit, or it holds a valid number
     * outside [0, 60).
     */
    public static boolean hasMinutesMismatch(UnitSelection unitSelection, SideInput sideInput) {
        // A field present for a unit without it, or missing for a unit that needs it, is a
        // mismatch. Unparseable text is not reported here but fails isValidInput.
        return (isDmsFamily(unitSelection) != (sideInput != null)) || (isDmsFamily(unitSelection)
                && sideInput != null && sideInput.valid && !isValidMinutes(sideInput));
    }

    public static boolean hasUnit(UnitSelection unitSelection) {
        return unitSelection != null && unitSelection.unit != null;
    }

    /**
     * Same as {@link #isMinutesRequired}, applied to the seconds field (AngleUnit.dms): present
     * only for AngleUnit.dms and valid (< 60) then.
     */
    public static boolean isSecondsRequired(UnitSelection unitSelection, SideInput sideInput) {
        // For units other than dms this is true exactly when no seconds field is passed; with dms
        // it also needs a valid value in [0, 60).
        return (isDmsExact(unitSelection) == (sideInput != null)) && (!isDmsExact(unitSelection)
                || (sideInput != null && sideInput.valid && isValidSeconds(sideInput)));
    }

    /**
     * True when the seconds field's presence does not match the unit, or it holds a valid number
     * outside [0, 60).
     */
    public static boolean hasSecondsMismatch(UnitSelection unitSelection, SideInput sideInput) {
        return (isDmsExact(unitSelection) != (sideInput != null)) || (isDmsExact(unitSelection)
                && sideInput != null && sideInput.valid && !isValidSeconds(sideInput));
    }

    /**
     * Whether the angle equals PI, or -PI when zero and negative angles are allowed, within the
     * configured precision.
     */
    public static boolean isOutsideSector(UnitSelection unitSelection, EmptyAngle nullAngle) {
        // Minutes and seconds are passed as 0, so for dm and dms only the primary value is
        // checked.
        final double angle = hasUnit(unitSelection) ? toRadians(unitSelection, nullAngle.value, 0, 0) : Double.NaN;
        final SettingsStore settings = ViewUtils.getApp().getSettings();
        final double eps = settings.getScaledPrecision();
        // && binds tighter than ||, so -π counts only when both settings are on.
        return ViewUtils.isApproxEqual(angle, Math.PI, eps)
                || settings.isZeroAllowed() && settings.isNegativeAngleAllowed()
                && ViewUtils.isApproxEqual(angle, -Math.PI, eps);
    }

    /**
     * Whether [unitSelection] is a decimal/non-DMS unit (neither DMS-family nor exact-seconds).
     */
    public static boolean isDecimal(UnitSelection unitSelection) {
        // Also true for a selection whose unit is null; only a null selection gives false.
        return unitSelection != null && !isDmsFamily(unitSelection) && !isDmsExact(unitSelection);
    }

    /**
     * The minutes field is present exactly for the DMS-family units (AngleUnit.dms and
     * AngleUnit.dm) and absent for all others; when present it must hold a valid value below 60.
     */
    public static boolean isMinutesRequired(UnitSelection unitSelection, SideInput sideInput) {
        return (isDmsFamily(unitSelection) == (sideInput != null)) && (!isDmsFamily(unitSelection)
                || (sideInput != null && sideInput.valid && isValidMinutes(sideInput)));
    }

    /**
     * Whether the inputs are present, consistent and in range so that [solveAngle] can produce
     * an angle.
     */
    public static boolean isSolvableDms(UnitSelection unitSelection, AngleInput theta, SideInput sideBInput, SideInput sideCInput) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theta, "theta");
        // The checks short-circuit, so the range and field tests only run on parsed numbers under
        // a known unit.
        return isValidInput(unitSelection, theta, sideBInput, sideCInput)
                && hasUnit(unitSelection)
                && !Double.isNaN(theta.value)
                && isMinutesRequired(unitSelection, sideBInput)
                && isSecondsRequired(unitSelection, sideCInput);
    }

    /**
     * Whether the fields are filled in but the unit is missing, theta is invalid, or the
     * minutes/seconds fields do not fit the unit.
     */
    public static boolean isIllFittingAngle(UnitSelection unitSelection, AngleInput theta, SideInput sideBInput, SideInput sideCInput) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theta, "theta");
        // Input that fails isValidInput is never reported here; only parsed input with a missing
        // unit or ill-fitting fields is.
        return isValidInput(unitSelection, theta, sideBInput, sideCInput)
                && !(hasUnit(unitSelection)
                && !theta.invalid
                && !hasMinutesMismatch(unitSelection, sideBInput)
                && !hasSecondsMismatch(unitSelection, sideCInput));
    }

    /**
     * Whether theta holds a number (an infinite value counts for percent grade) and the
     * minutes/seconds fields the unit needs hold valid numbers.
     */
    public static boolean isValidInput(UnitSelection unitSelection, AngleInput theta, SideInput sideBInput, SideInput sideCInput) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theta, "theta");
        return
            (theta.valid || (unitSelection != null ? unitSelection.unit : null) == AngleUnit.percent_grade && Double.isInfinite(theta.value))
                && (!isDmsFamily(unitSelection) || (sideBInput != null && sideBInput.valid))
                && (!isDmsExact(unitSelection) || (sideCInput != null && sideCInput.valid));
    }

    public static double magnitude(CartesianPoint vector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vector, "vector");
        // The squares are summed directly, so coordinates beyond about 1.3e154 overflow to
        // infinity, which normalize treats as a non-finite length.
        return Math.sqrt(vector.xCoord * vector.xCoord + vector.yCoord * vector.yCoord);
    }

    public static SideInput parseMinutes(UnitSelection unitSelection, String text) {
        // null stands for an absent field; the Required and Mismatch checks compare presence
        // against the unit in this way.
        if (isDmsFamily(unitSelection) && text != null) {
            return new SideInput(text);
        }
        return null;
    }

    public static SideInput parseSeconds(UnitSelection unitSelection, String text) {
        if (isDmsExact(unitSelection) && text != null) {
            return new SideInput(text);
        }
        return null;
    }

    /**
     * Converts radians to the selected unit and formats the result. DMS and DM are split into whole
     * degrees, minutes (and seconds); percent grade uses the tangent; other units are scaled by the
     * unit factor only.
     */
    public static Triangle formatResult(UnitSelection unitSelection, double radians) {
        if (unitSelection != null && hasUnit(unitSelection)) {
            double primary = Double.NaN;
            double minutes = Double.NaN;
            double seconds = Double.NaN;
            // Non-finite radians leave all three parts NaN, and the fields are built from them
            // anyway.
            if (ViewUtils.isFinite(radians)) {
                // For dms the primary value is now total seconds and for dm total minutes; other
                // units need only this scaling.
                primary = radians / unitFactor(unitSelection);
                switch (unitSelection.unit) {
                    case dms:
                        // Small bias so values just below a whole number round up
                        final double sign = Math.signum(primary) * 1E-13;
                        // The int cast truncates toward zero, so negatives split the same way:
                        // 3723 s gives 1, 2, 3 and -3723 s gives -1, -2, -3.
                        final double whole = (int) ((primary / 3600) + sign);
                        final double remainder = primary - (3600 * whole);
                        minutes = (int) ((remainder / 60) + sign);
                        seconds = remainder - (minutes * 60);
                        primary = whole;
                        break;
                    case dm:
                        final double sign1 = Math.signum(primary) * 1E-13;
                        // 750 minutes splits into 12 and 30.
                        final double whole1 = (int) ((primary / 60) + sign1);
                        minutes = primary - (60 * whole1);
                        primary = whole1;
                        break;
                    case percent_grade:
                        // Near ±PI/2 the grade is infinite
                        if (ViewUtils.isFinite(radians)) {
                            // Compares the angle modulo π with π/2 within the precision: π/4 gives
                            // 100, and -π/2 gives negative infinity.
                            final double divisor = Math.abs(radians) % Math.PI;
                            if (ViewUtils.isApproxEqual(divisor, Math.PI / 2.0, ViewUtils.getApp().getSettings().getScaledPrecision())) {
                                primary = (ViewUtils.isNegative(radians)) ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
                            } else {
                                primary = 100.0 * Math.tan(radians);
                            }
                        } else {
                            primary = 100.0 * Math.tan(radians);
                        }
                        break;
                }
            }
            final SettingsStore settings = ViewUtils.getApp().getSettings();
            final double eps = settings.getAnglePrecisionValue();
            final SharedPreferences preferences = settings.prefs;
            final String precisionKey = settings.anglePrecisionKey;
            final String precisionDefault = settings.defaultAnglePrecision;
            final String precisionText = preferences.getString(precisionKey, precisionDefault);
            // The default must be an integer string, since it is parsed without a catch; only the
            // stored value may be malformed.
            int precisionIndex = Integer.parseInt(precisionDefault);
            if (precisionText != null) {
                try {
                    precisionIndex = Integer.parseInt(precisionText);
                } catch (NumberFormatException e) {
                    // keep the default index
                }
            }
            // The stored index must fall within this array, or the lookup throws even though the
            // digit count is unused.
            final int[] fractionDigitsArray = (int[]) ViewUtils.getApp().precisionAngleMaximumFractionDigitsArray.getValue();
            // Looked up for the stored index; the value is not used below.
            final int fractionDigits = fractionDigitsArray[precisionIndex];
            // Only the primary value carries the sign; minutes and seconds are shown as absolute
            // values, and solveAngle reapplies theta's sign.
            final AngleInput thetaInput = new AngleInput(ViewUtils.format(primary, eps));
            // Minutes and seconds fields exist only for the units that show them.
            final SideInput minutesInput = isDmsFamily(unitSelection) ? new SideInput(ViewUtils.format(Math.abs(minutes), eps)) : null;
            final SideInput secondsInput = isDmsExact(unitSelection) ? new SideInput(ViewUtils.format(Math.abs(seconds), eps)) : null;

            return new Triangle(unitSelection, thetaInput, minutesInput, secondsInput);
        }
        // Without a unit the radians are ignored.
        return Triangle.EMPTY;
    }

    /**
     * Point on [line] for [c]. Vertical and horizontal lines are handled directly; NaN when the
     * line is invalid or has no length.
     *
     * @param c point to map onto the line
     */
    public static CartesianPoint intersectLine(Line line, CartesianPoint c) {
        if (!line.isValid()) return new CartesianPoint(Double.NaN, Double.NaN);
        final double run = line.end.xCoord - line.start.xCoord;
        final double rise = line.end.yCoord - line.start.yCoord;
        final boolean vertical = ViewUtils.isNearZero(run);
        final boolean horizontal = ViewUtils.isNearZero(rise);
        // A start and end that coincide give no direction, so the result is NaN.
        if (vertical && horizontal) return new CartesianPoint(Double.NaN, Double.NaN);
        // Vertical and horizontal lines are handled here to avoid dividing by a zero run or taking
        // -1/m with m = 0.
        if (vertical) return new CartesianPoint(line.start.xCoord, c.yCoord);
        if (horizontal) return new CartesianPoint(c.xCoord, line.start.yCoord);
        final double m = rise / run;
        final double b = line.start.yCoord - m * line.start.xCoord;
        // Intersect with the perpendicular through c
        final double perpendicular = -1.0 / m;
        // Example: for y = 2x and c = (0, 5), perpendicular is -0.5 and x = 5 / 2.5 = 2, giving
        // (2, 4).
        final double x = (c.yCoord - c.xCoord * perpendicular - b) / (m - perpendicular);
        return new CartesianPoint(x, m * x + b);
    }

    /**
     * Projection of [a] onto [vectorB]; NaN when [vectorB] is zero.
     */
    public static CartesianPoint projectOnto(CartesianPoint a, CartesianPoint vectorB) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vectorB, "vectorB");
        if (vectorB.isZero()) return new CartesianPoint(Double.NaN, Double.NaN);
        // Example: a = (3, 4) onto (2, 0) gives 6 / 4 = 1.5 times (2, 0), which is (3, 0). isZero
        // uses a tolerance, so very short vectors also give NaN.
        return vectorB.scale(dot(a, vectorB) / (vectorB.xCoord * vectorB.xCoord + vectorB.yCoord * vectorB.yCoord));
    }

    /**
     * Factor converting a value in the selected unit to radians; NaN without a unit.
     */
    public static double unitFactor(UnitSelection unitSelection) {
        double[] UNIT_FACTORS = Triangle.UNIT_FACTORS;
        // Indexed by ordinal, so UNIT_FACTORS must list its factors in AngleUnit declaration
        // order.
        return (unitSelection != null && hasUnit(unitSelection)) ? UNIT_FACTORS[unitOrdinal(unitSelection.unit)] : Double.NaN;
    }

    /**
     * Rotates [point] counterclockwise by [angle] radians; NaN when either is not finite.
     */
    public static CartesianPoint rotate(double angle, CartesianPoint point) {
        // Rotating (1, 0) by π/2 gives about (6e-17, 1), not an exact 0, because cos(π/2) is not
        // exactly zero in doubles.
        return (!point.isFinite() || Double.isInfinite(angle) || Double.isNaN(angle))
                ? new CartesianPoint(Double.NaN, Double.NaN)
                : new CartesianPoint(point.xCoord * Math.cos(angle) - point.yCoord * Math.sin(angle), point.xCoord * Math.sin(angle) + point.yCoord * Math.cos(angle));
    }
}

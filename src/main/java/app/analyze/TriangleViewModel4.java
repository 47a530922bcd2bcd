/*
 * Holds three side, three angle and three altitude sub-models built from the SavedStateHandle,
 * together with sum, reset, apex, perimeter and area state, and exposes LiveData from
 * TriangleRepository. Three static validators read the entered text, parse it, and write either an
 * error message or null into per-item error LiveData and into repository holders. Index i links
 * side i, angle i and altitude i as the base, the apex angle and the altitude onto that base, and
 * neighbours i-1 and i+1 wrap around. toAngleModel turns an angle sub-model's unit and text fields
 * into the angle value that both the angle and the altitude checks use.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.geometry.EmptyAngle;
import app.geometry.FirstSideInput;
import app.geometry.RangeInput;
import app.geometry.SecondSideInput;
import app.geometry.SolvedTriangle;
import app.geometry.ThetaInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.text.StringsKt;
import app.zalterel.math.ViewUtils;
import app.number.NumberParser;
import app.settings.SettingsStore;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class TriangleViewModel4 extends SavedStateViewModel {
    public final MutableLiveData resultState;
    public final MutableLiveData sidesState;
    public final MutableLiveData anglesState;
    public final SideViewModel[] sideInputs;
    public final AngleViewModel[] angleInputs;
    public final OriginStatus sideSumState;
    public final TriangleStateViewModel resetState;
    public final OriginStatus angleSumState;
    public final OriginState apexState;
    public final AltitudeViewModel[] altitudeInputs;
    public final AnalyzeViewModel perimeterState;
    public final AnalyzeViewModel areaState;

    public TriangleViewModel4(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // These are the repository's own LiveData objects, not copies, so this ViewModel sees
        // whatever the repository publishes.
        this.resultState = TriangleRepository.solvedView;
        this.sidesState = TriangleRepository.lastValidationView;
        this.anglesState = TriangleRepository.angleHolderView;

        // Each sub-model gets this ViewModel and its index 0 to 2, and the validators rely on
        // those indices to pair side, angle and altitude.
        SideViewModel[] sideArray = new SideViewModel[3];
        for (int i = 0; i < 3; i++) {
            sideArray[i] = new SideViewModel(this, savedStateHandle, i);
        }
        this.sideInputs = sideArray;
        AngleViewModel[] angleArray = new AngleViewModel[3];
        for (int i = 0; i < 3; i++) {
            angleArray[i] = new AngleViewModel(this, savedStateHandle, i);
        }
        this.angleInputs = angleArray;
        this.sideSumState = new OriginStatus(1);
        this.resetState = new TriangleStateViewModel(savedStateHandle);
        this.angleSumState = new OriginStatus(0);
        this.apexState = new OriginState(this, savedStateHandle);
        AltitudeViewModel[] altitudeArray = new AltitudeViewModel[3];
        for (int i = 0; i < 3; i++) {
            altitudeArray[i] = new AltitudeViewModel(this, savedStateHandle, i);
        }
        this.altitudeInputs = altitudeArray;
        this.perimeterState = new AnalyzeViewModel(this, savedStateHandle, 1);
        this.areaState = new AnalyzeViewModel(this, savedStateHandle, 0);
    }

    /**
     * Checks each altitude in turn and writes its message to altitudeItem.state.value. An altitude
     * the user did not enter always gets null. The labelled block lets the first failing rule skip
     * the second one, so at most one message is set per altitude.
     */
    public static final void validateAltitudes(TriangleViewModel4 viewModel) {
        for (int i = 0; i < 3; i++) {
            AltitudeViewModel[] altitudeInputs = viewModel.altitudeInputs;
            AltitudeViewModel altitudeItem = altitudeInputs[i];
            String message = null;
            if (altitudeItem.isUserOrigin()) {
                AltitudeViewModel altitude = altitudeInputs[i];
                // The neighbours wrap: for i = 0 the sides used are 2 and 1, and for i = 2 they
                // are 1 and 0.
                int before = i != 0 ? i - 1 : 2;
                SideViewModel[] sideInputs = viewModel.sideInputs;
                SideViewModel beforeSide = sideInputs[before];
                SideViewModel afterSide = sideInputs[i != 2 ? i + 1 : 0];
                boolean altitudeIsUser = altitude.isUserOrigin();
                String defaultText = "";
                check: {
                    // The altitude may not exceed either adjacent side
                    if (altitudeIsUser && beforeSide.isUser() && afterSide.isUser()) {
                        String data = (String) altitude.heightText.getValue();
                        if (data == null) {
                            data = "";
                        }
                        RangeInput altitudeValue = new RangeInput(data);
                        if (altitudeValue.isActive()) {
                            double absAltitude = Math.abs(altitudeValue.value);
                            String beforeText = (String) beforeSide.formattedText.getValue();
                            if (beforeText == null) {
                                beforeText = "";
                            }
                            ThetaInput beforeSideValue = new ThetaInput(beforeText);
                            String afterText = (String) afterSide.formattedText.getValue();
                            if (afterText == null) {
                                afterText = "";
                            }
                            ThetaInput afterSideValue = new ThetaInput(afterText);
                            if (beforeSideValue.isCompleteValid() && Math.abs(beforeSideValue.value) < absAltitude
                                    || afterSideValue.isCompleteValid() && Math.abs(afterSideValue.value) < absAltitude) {
                                message = App.strValidateMsgAltitudeExceedsSide;
                                break check;
                            }
                            if (!beforeSideValue.isCompleteValid()) {
                                afterSideValue.isCompleteValid();
                            }
                        }
                    }
                    // The altitude may not exceed what the apex angle allows over the base
                    AltitudeViewModel apexAltitude = altitudeInputs[i];
                    SideViewModel sideItem = sideInputs[i];
                    AngleViewModel apexInput = viewModel.angleInputs[i];
                    // Needs the altitude, its base side and the apex angle to all be user entries.
                    if (apexAltitude.isUserOrigin() && sideItem.isUser() && apexInput.isUserOrigin()) {
                        String data = (String) apexAltitude.heightText.getValue();
                        if (data == null) {
                            data = "";
                        }
                        RangeInput altitudeValue = new RangeInput(data);
                        String baseText = (String) sideItem.formattedText.getValue();
                        if (baseText != null) {
                            defaultText = baseText;
                        }
                        ThetaInput baseInput = new ThetaInput(defaultText);
                        SolvedTriangle apexAngle = toAngleModel(apexInput);
                        if (altitudeValue.isActive() && baseInput.isCompleteValid()) {
                            boolean valid = apexAngle.valid;
                            if (valid && baseInput.isCompleteValid() && valid) {
                                double maxAltitude;
                                if (baseInput.isCompleteValid() && valid) {
                                    // maxAltitude = |base / (2·tan(apex/2))|. For example, base 6
                                    // and apex π/2 give tan(π/4) = 1, so the maximum is 3 and an
                                    // altitude of 4 is excessive. When the apex is near 0 the
                                    // denominator is near zero, the maximum becomes NaN, and the
                                    // comparison below is false, so no message is set.
                                    double denom = Math.tan(apexAngle.getValue() / 2.0) * 2.0;
                                    maxAltitude = ViewUtils.isNearZero(denom) ? Double.NaN : Math.abs(baseInput.value / denom);
                                } else {
                                    maxAltitude = Double.POSITIVE_INFINITY;
                                }
                                if (Math.abs(altitudeValue.value) > maxAltitude) {
                                    message = App.strValidateMsgAltitudeExcessive;
                                }
                            }
                        }
                    }
                }
            }
            // This runs for every index, so a message from an earlier call is cleared once the
            // inputs pass.
            ViewUtils.setValueIfChanged(altitudeItem.state.value, message);
        }
    }

    /**
     * Sets the shared angle-sum message in TriangleRepository.angleHolder, then sets each angle's
     * own apex message. If any angle's text reports an error through ErrorCodeChecks.hasError, the
     * sum check is skipped and the sum message is set to null.
     */
    public static final void validateAngles(TriangleViewModel4 viewModel) {
        AngleViewModel[] angleInputs = viewModel.angleInputs;
        boolean anyError = false;
        for (AngleViewModel angleInput : angleInputs) {
            UnitSelection unit = (UnitSelection) angleInput.units.getValue();
            String angleText = (String) angleInput.thetaText.getValue();
            if (angleText == null) {
                angleText = "";
            }
            String minutesText = (String) angleInput.minutesText.getValue();
            String secondsText = (String) angleInput.secondsText.getValue();
            if (ErrorCodeChecks.hasError(angleText, minutesText, secondsText, unit)) {
                anyError = true;
                break;
            }
        }

        boolean angleSumViolation = false;
        if (!anyError) {
            AngleViewModel firstInput = angleInputs[0];
            // An angle the user did not enter becomes SolvedTriangle.NONE, and below only finite
            // values count toward the sum.
            Triangle first = firstInput.isUserOrigin() ? toAngleModel(firstInput) : SolvedTriangle.NONE;
            AngleViewModel secondInput = angleInputs[1];
            Triangle second = secondInput.isUserOrigin() ? toAngleModel(secondInput) : SolvedTriangle.NONE;
            AngleViewModel thirdInput = angleInputs[2];
            Triangle third = thirdInput.isUserOrigin() ? toAngleModel(thirdInput) : SolvedTriangle.NONE;
            // When none of the three is consistent, angleSumViolation stays false.
            if (first.isConsistent() || second.isConsistent() || third.isConsistent()) {
                double[] angles = {first.getValue(), second.getValue(), third.getValue()};
                SettingsStore settings = ViewUtils.getApp().getSettings();
                boolean zeroAllowed = settings.isZeroAllowed();
                // Negative, or external, angles are accepted only when both the zero setting and
                // the negative-angle setting are on.
                boolean allowExternal = zeroAllowed && settings.isNegativeAngleAllowed();
                double scalePrecision = settings.getScaledPrecision();
                boolean internal = false;
                double sum = 0.0;
                int count = 0;
                boolean external = false;
                for (int j = 0; j < 3; j++) {
                    double angle = angles[j];
                    if (ViewUtils.isFinite(angle)) {
                        count++;
                        if (ViewUtils.isNegative(angle)) {
                            external = true;
                        } else {
                            internal = true;
                        }
                        sum += angle;
                    }
                }
                // With one or two known angles, the partial sum must lie approximately within 0 to
                // π unless external angles are allowed. For example, 100° + 90° = 190° is greater
                // than 180° and is a violation.
                if (count == 1 || count == 2) {
                    if (!allowExternal
                            && (!ViewUtils.isLessOrApproxEqual(0.0, sum, zeroAllowed, scalePrecision)
                            || !ViewUtils.isLessOrApproxEqual(sum, Math.PI, zeroAllowed, scalePrecision))) {
                        angleSumViolation = true;
                    }
                } else if (count == 3) {
                    // With three known angles and none negative, the sum must be about π, so 60°,
                    // 60° and 60° pass. If any angle is negative, external angles must be allowed,
                    // and the sum must then be about 0 when positive angles are also present, or
                    // about -π when all three are negative.
                    if (external
                            ? !allowExternal
                            || (internal ? !ViewUtils.isApproxEqual(sum, 0.0, scalePrecision) : !ViewUtils.isApproxEqual(sum, -Math.PI, scalePrecision))
                            : !ViewUtils.isApproxEqual(sum, Math.PI, scalePrecision)) {
                        angleSumViolation = true;
                    }
                } else if (count != 0) {
                    angleSumViolation = true;
                }
            }
        }
        String angleSumMsg = App.strValidateMsgAngleSum;
        String message = angleSumViolation ? angleSumMsg : null;
        ViewUtils.setValueIfChanged(TriangleRepository.angleHolder, message);

        // The apex check runs for each angle whatever the sum result was.
        for (int i = 0; i < 3; i++) {
            AngleViewModel angleViewModel = angleInputs[i];
            String apexMessage = null;
            if (angleViewModel.isUserOrigin()) {
                AngleViewModel apexInput = angleInputs[i];
                AltitudeViewModel altitude = viewModel.altitudeInputs[i];
                SideViewModel sideItem = viewModel.sideInputs[i];
                // Needs the angle, its altitude and its base side to all be user entries.
                if (apexInput.isUserOrigin() && altitude.isUserOrigin() && sideItem.isUser()) {
                    SolvedTriangle consistentAngle = toAngleModel(apexInput);
                    String data = (String) altitude.heightText.getValue();
                    RangeInput altitudeValue = new RangeInput(data != null ? data : "");
                    String data2 = (String) sideItem.formattedText.getValue();
                    ThetaInput baseInput = new ThetaInput(data2 != null ? data2 : "");
                    if (consistentAngle.valid && altitudeValue.isActive() && baseInput.isCompleteValid()
                            && altitudeValue.isActive() && baseInput.isCompleteValid()) {
                        double maxAngle;
                        if (altitudeValue.isActive() && baseInput.isCompleteValid()) {
                            // maxAngle = |2·atan(base / (2·altitude))|. For example, base 6 and
                            // altitude 3 give atan(1) = π/4, so the maximum is π/2 and an apex of
                            // 100° is excessive. An altitude near zero makes the maximum NaN, so
                            // no message is set.
                            double y = altitudeValue.value * 2.0;
                            maxAngle = ViewUtils.isNearZero(y) ? Double.NaN : Math.abs(Math.atan(baseInput.value / y) * 2.0);
                        } else {
                            maxAngle = Double.POSITIVE_INFINITY;
                        }
                        if (Math.abs(consistentAngle.getValue()) > maxAngle) {
                            apexMessage = App.strValidateMsgAngleApexExcessive;
                        }
                    }
                }
            }
            // A null here clears any earlier apex message for this angle.
            ViewUtils.setValueIfChanged(angleViewModel.state.angleValue, apexMessage);
        }
    }

    /**
     * First checks the triangle inequality over all three sides and writes the result to
     * TriangleRepository.lastValidation. Only when that passes does it set each side's errorText
     * from the altitude and apex rules.
     */
    public static final void validateSides(TriangleViewModel4 viewModel) {
        SideViewModel[] sideInputs = viewModel.sideInputs;
        boolean sideSumViolation = false;
        boolean allDefined = true;
        for (SideViewModel sideInput : sideInputs) {
            // The sum check needs all three sides to be user entries.
            if (!sideInput.isUser()) {
                allDefined = false;
                break;
            }
        }
        if (allDefined) {
            // The sum is only checked while no side shows a computed result
            boolean allResultsBlank = true;
            for (SideViewModel sideInput : sideInputs) {
                CharSequence result = (CharSequence) sideInput.result.getValue();
                if (result != null && !StringsKt.isBlank(result)) {
                    allResultsBlank = false;
                    break;
                }
            }
            if (allResultsBlank) {
                String data = (String) sideInputs[0].formattedText.getValue();
                String data2 = (String) sideInputs[1].formattedText.getValue();
                String data3 = (String) sideInputs[2].formattedText.getValue();
                if (data != null && data2 != null && data3 != null) {
                    // Text that cannot be parsed becomes NaN, and the finiteness test further down
                    // then stops the sum check.
                    double aUnit = NumberParser.parseOrDefault(data, Double.NaN);
                    if (!Double.isInfinite(aUnit)) {
                        Double.isNaN(aUnit);
                    }
                    double bUnit = NumberParser.parseOrDefault(data2, Double.NaN);
                    if (!Double.isInfinite(bUnit)) {
                        Double.isNaN(bUnit);
                    }
                    double cUnit = NumberParser.parseOrDefault(data3, Double.NaN);
                    if (!Double.isInfinite(cUnit)) {
                        Double.isNaN(cUnit);
                    }
                    // The absolute values are sorted ascending so that c is the longest. For
                    // example, with 3, 7 and 2 the second swap gives a=2 and c=3, and the third
                    // gives b=3 and c=7.
                    double a = Math.abs(aUnit);
                    double b = Math.abs(bUnit);
                    double c = Math.abs(cUnit);
                    if (b < a) {
                        double swap = a;
                        a = b;
                        b = swap;
                    }
                    if (c < a) {
                        double swap = a;
                        a = c;
                        c = swap;
                    }
                    if (c < b) {
                        double swap = b;
                        b = c;
                        c = swap;
                    }
                    if (ViewUtils.isFinite(a) && ViewUtils.isFinite(b)) {
                        int order = a < b ? -1 : a == b ? 0 : 1;
                    }
                    if (ViewUtils.isFinite(b) && ViewUtils.isFinite(c)) {
                        int order = b < c ? -1 : b == c ? 0 : 1;
                    }
                    if (ViewUtils.isFinite(a) && ViewUtils.isFinite(c)) {
                        int order = a < c ? -1 : a == c ? 0 : 1;
                    }
                    SettingsStore settings = ViewUtils.getApp().getSettings();
                    // The flag passed here is the inverse of isZeroAllowed, while the per-side
                    // checks below pass zeroAllowed && !negativeSideAllowed.
                    boolean strictCompare = !settings.isZeroAllowed();
                    double relPrecision = settings.getGeneralPrecisionValue();
                    // A violation occurs when the two shorter sides add up to no more than the
                    // longest. For example, 2 + 3 ≤ 7 fails, while 3, 4 and 5 pass because 7 > 5.
                    if (ViewUtils.isFinite(a) && ViewUtils.isFinite(b) && ViewUtils.isFinite(c)
                            && ViewUtils.isLessOrApproxEqual(a + b, c, strictCompare, relPrecision)) {
                        sideSumViolation = true;
                    }
                }
            }
        }
        String sideSumMsg = App.strValidateMsgSideSum;
        String violationMessage = sideSumViolation ? sideSumMsg : null;
        // This is written on every call, so null clears an earlier sum message.
        ViewUtils.setValueIfChanged(TriangleRepository.lastValidation, violationMessage);

        // While the sum is violated, each side's errorText keeps whatever value it had before.
        if (!sideSumViolation) {
            for (int i = 0; i < 3; i++) {
                SideViewModel sideViewModel = sideInputs[i];
                String message;
                check: {
                    if (sideViewModel.isUser()) {
                        SideViewModel sideItem = sideInputs[i];
                        // The altitudes paired with side i are i+1 and i-1, both wrapping. For
                        // example, side 0 uses altitudes 1 and 2.
                        int after = i != 2 ? i + 1 : 0;
                        AltitudeViewModel[] altitudeInputs = viewModel.altitudeInputs;
                        AltitudeViewModel afterAltitudeModel = altitudeInputs[after];
                        AltitudeViewModel beforeAltitudeModel = altitudeInputs[i != 0 ? i - 1 : 2];
                        boolean sideIsUser = sideItem.isUser();
                        double impliedSide = 0.0;
                        double lowerBound = Double.NEGATIVE_INFINITY;
                        // The side may not be shorter than an altitude standing on it
                        if (sideIsUser && (afterAltitudeModel.isUserOrigin() || beforeAltitudeModel.isUserOrigin())) {
                            String sideText = (String) sideItem.formattedText.getValue();
                            if (sideText == null) {
                                sideText = "";
                            }
                            // An unparseable side becomes NaN, which skips this rule and moves on
                            // to the base rule.
                            double sideValue = NumberParser.parseOrDefault(sideText, Double.NaN);
                            boolean finite = !Double.isInfinite(sideValue) && !Double.isNaN(sideValue);
                            if (finite) {
                                SettingsStore settings = ViewUtils.getApp().getSettings();
                                boolean zeroAllowed = settings.isZeroAllowed();
                                boolean negativeSideAllowed = settings.isNegativeSideAllowed();
                                // Sides below zero are allowed only when both the zero setting and
                                // the negative-side setting are on, and otherwise the minimum is
                                // 0.
                                double minimum = zeroAllowed && negativeSideAllowed ? Double.NEGATIVE_INFINITY : 0.0;
                                double relPrecision = settings.getGeneralPrecisionValue();
                                if (finite && ViewUtils.isLessOrApproxEqual(minimum, sideValue, zeroAllowed && !negativeSideAllowed, relPrecision)) {
                                    double absSide = Math.abs(sideValue);
                                    String afterText = (String) afterAltitudeModel.heightText.getValue();
                                    if (afterText == null) {
                                        afterText = "";
                                    }
                                    ThetaInput afterAltitudeValue = new ThetaInput(afterText);
                                    String beforeText = (String) beforeAltitudeModel.heightText.getValue();
                                    if (beforeText == null) {
                                        beforeText = "";
                                    }
                                    ThetaInput beforeAltitudeValue = new ThetaInput(beforeText);
                                    // A complete valid altitude on either neighbour that is longer
                                    // than the side fails. For example, a side of 4 with an
                                    // altitude of 5 fails.
                                    if (afterAltitudeValue.isCompleteValid() && absSide < Math.abs(afterAltitudeValue.value)
                                            || beforeAltitudeValue.isCompleteValid() && absSide < Math.abs(beforeAltitudeValue.value)) {
                                        message = App.strValidateMsgSideDeficientAdjacentAltitude;
                                        // Leaving the block keeps this message and skips the base
                                        // rule for this side.
                                        break check;
                                    }
                                    if (!afterAltitudeValue.isCompleteValid()) {
                                        beforeAltitudeValue.isCompleteValid();
                                    }
                                }
                            }
                        }
                        // The base may not be shorter than what the apex angle and altitude imply
                        SideViewModel baseItem = sideInputs[i];
                        AngleViewModel angleItem = viewModel.angleInputs[i];
                        AltitudeViewModel altitudeItem = altitudeInputs[i];
                        // Needs the base, its altitude and the apex angle to all be user entries,
                        // and otherwise the message is null.
                        if (baseItem.isUser() && altitudeItem.isUserOrigin() && angleItem.isUserOrigin()) {
                            String baseText = (String) baseItem.formattedText.getValue();
                            if (baseText == null) {
                                baseText = "";
                            }
                            double baseValue = NumberParser.parseOrDefault(baseText, Double.NaN);
                            boolean finite = !Double.isInfinite(baseValue) && !Double.isNaN(baseValue);
                            SolvedTriangle consistentAngle = toAngleModel(angleItem);
                            String data = (String) altitudeItem.heightText.getValue();
                            if (data == null) {
                                data = "";
                            }
                            RangeInput altitudeValue = new RangeInput(data);
                            if (finite) {
                                SettingsStore settings = ViewUtils.getApp().getSettings();
                                boolean zeroAllowed = settings.isZeroAllowed();
                                boolean negativeSideAllowed = settings.isNegativeSideAllowed();
                                // The base must be at least 0 unless both the zero setting and the
                                // negative-side setting are on.
                                if (!zeroAllowed || !negativeSideAllowed) {
                                    lowerBound = 0.0;
                                }
                                double relPrecision = settings.getGeneralPrecisionValue();
                                if (finite && ViewUtils.isLessOrApproxEqual(lowerBound, baseValue, zeroAllowed && !negativeSideAllowed, relPrecision)) {
                                    boolean valid = consistentAngle.valid;
                                    if (valid && altitudeValue.isActive() && valid && altitudeValue.isActive()) {
                                        if (valid && altitudeValue.isActive()) {
                                            // The apex is taken as an absolute value reduced
                                            // modulo π. For example, 3π/2 becomes π/2.
                                            double apex = Math.abs(consistentAngle.getValue()) % Math.PI;
                                            if (apex != 0.0 && Math.signum(apex) != Math.signum(Math.PI)) {
                                                apex += Math.PI;
                                            }
                                            double halfApex = apex / 2.0;
                                            // When the apex is near π, the half angle is near π/2
                                            // and its tangent grows without bound, so the implied
                                            // base becomes NaN and no message is set.
                                            if (ViewUtils.isNearZero(halfApex - Math.PI / 2)) {
                                                impliedSide = Double.NaN;
                                            } else {
                                                double doubleAltitude = altitudeValue.value * 2.0;
                                                // The implied base is |2·altitude·tan(apex/2)|. For
                                                // example, an altitude of 3 and an apex of π/2 give
                                                // 6, so a base of 5 is deficient.
                                                impliedSide = Math.abs(Math.tan(halfApex) * doubleAltitude);
                                            }
                                        } else if (!ViewUtils.getApp().getSettings().isZeroAllowed()) {
                                            impliedSide = Double.NaN;
                                        }
                                        if (ViewUtils.isFinite(impliedSide) && Math.abs(baseValue) < impliedSide) {
                                            message = App.strValidateMsgSideBaseDeficient;
                                        } else {
                                            message = null;
                                        }
                                    } else {
                                        message = null;
                                    }
                                } else {
                                    message = null;
                                }
                            } else {
                                message = null;
                            }
                        } else {
                            message = null;
                        }
                    } else {
                        message = null;
                    }
                }
                // Each side's errorText is set on every pass, with null when no rule fails.
                ViewUtils.setValueIfChanged(sideViewModel.sideRepo.errorText, message);
            }
        }
    }

    /**
     * Builds the angle value from the selected unit and the degree text, treating null text as
     * empty. Minutes are read only for units in the DMS family and seconds only for exact DMS, and
     * otherwise null parts are passed on.
     */
    public static SolvedTriangle toAngleModel(AngleViewModel angleInput) {
        UnitSelection selUnit = (UnitSelection) angleInput.units.getValue();
        String angleText = (String) angleInput.thetaText.getValue();
        EmptyAngle angleData = new EmptyAngle(angleText == null ? "" : angleText);
        String minutesText = (String) angleInput.minutesText.getValue();
        FirstSideInput firstSideData = null;
        if (TriangleMath.isDmsFamily(selUnit)) {
            firstSideData = new FirstSideInput(minutesText == null ? "" : minutesText);
        }
        String secondsText = (String) angleInput.secondsText.getValue();
        SecondSideInput secondSideData = null;
        if (TriangleMath.isDmsExact(selUnit)) {
            secondSideData = new SecondSideInput(secondsText != null ? secondsText : "");
        }
        return new SolvedTriangle(selUnit, angleData, firstSideData, secondSideData);
    }
}

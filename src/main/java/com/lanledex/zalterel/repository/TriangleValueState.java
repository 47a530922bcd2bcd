/*
 * Base state for angle-like fields entered as a main number with optional minutes and seconds
 * parts. It keeps origin, unit selection, the three texts and an error code as LiveData, and
 * derives display text from the error code. setUserInput handles edits, applySolverValue handles
 * solver output, setUnits re-expresses the text in new units, and reset restores defaults. Which
 * parts apply depends on the units: isDmsFamily enables minutes and isDmsExact enables seconds.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import app.geometry.AngleInput;
import app.geometry.SideInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.text.StringUtils;
import app.zalterel.math.ViewUtils;

public abstract class TriangleValueState {
    public final MutableLiveData origin;
    public final MutableLiveData units;
    public final MutableLiveData thetaText;
    public final MutableLiveData minutesText;
    public final MutableLiveData secondsText;
    public final MutableLiveData errorCode;
    /**
     * Each *Source field, and theta, minutes and seconds below, is the same object as its matching
     * primary field, so reads and writes under any of these names touch one LiveData.
     */
    public final MutableLiveData originSource;
    public final MutableLiveData unitsSource;
    public final MutableLiveData thetaSource;
    public final MutableLiveData minutesSource;
    public final MutableLiveData secondsSource;
    // The same objects again, under the names the repository's solve and save code reads.
    public final MutableLiveData theta;
    public final MutableLiveData minutes;
    public final MutableLiveData seconds;
    public final LiveData displayValue;


    public TriangleValueState() {
        this.origin = new MutableLiveData(Origin.Unknown);
        // Units start as null. getUnitsOrDefault and applySolverValue fall back to the selection
        // from settings until a unit is written.
        this.units = new MutableLiveData(null);
        this.thetaText = new MutableLiveData("");
        this.minutesText = new MutableLiveData(null);
        this.secondsText = new MutableLiveData(null);
        this.errorCode = new MutableLiveData(0);
        // The error code maps to a flag and then to displayValue text, recomputed only while
        // displayValue is observed.
        LiveData errorFlag = Transformations.map(this.errorCode, ValueMappers.triangleErrorToFlag);
        this.originSource = this.origin;
        this.unitsSource = this.units;
        this.thetaSource = this.thetaText;
        this.minutesSource = this.minutesText;
        this.secondsSource = this.secondsText;
        this.theta = this.thetaText;
        this.minutes = this.minutesText;
        this.seconds = this.secondsText;
        this.displayValue = Transformations.map(errorFlag, ValueMappers.triangleFlagToText);
    }

    /**
     * For a user-entered value only the error code is stored. Otherwise the number is formatted
     * through computeValue, which subclasses may override, and shown only when the formatted angle
     * is valid and the solver code is error-free.
     */
    public final void applySolverValue(boolean user, double value, int err) {
        if (!user) {
            final Triangle angle = this.computeValue(value);
            boolean b;
            if (angle.isValid()) {
                b = ErrorCodeCheck.isNoError(err);
            } else {
                b = false;
            }
            // Origin is set before the texts. On failure it becomes Unknown while the texts keep
            // their old content.
            this.setOrigin((b ? Origin.Computer : Origin.Unknown));
            UnitSelection unit = angle.units;
            // A formatted result without units takes the selection from settings, so units are
            // filled even when formatting gives none.
            if (unit == null) {
                unit = ViewUtils.getApp().getSettings().getUnitSelection();
            }
            ViewUtils.setValueIfChanged(this.units, unit);
            if (b) {
                final String theta = angle.theta.text;
                // A null theta is stored as "", while missing minutes or seconds are stored as
                // null. reset uses the same null for parts the units do not have.
                this.setThetaText(theta == null ? "" : theta);
                final SideInput minutes = angle.firstSide;
                this.setMinutesText((minutes != null ? minutes.text : null));
                final SideInput seconds = angle.secondSide;
                this.setSecondsText((seconds != null ? seconds.text : null));
            }
            // A formatting error turns an error-free code into no_solution; an error already
            // reported by the solver is kept.
            if (angle.hasError()) {
                if (ErrorCodeCheck.isNoError(err)) {
                    err = ErrorCodes.no_solution.code;
                }
            }
        }
        ViewUtils.setValueIfChanged(this.errorCode, err);
    }

    public Triangle computeValue(double value) {
        return TriangleMath.formatResult(ViewUtils.getApp().getSettings().getUnitSelection(), value);
    }

    public final void setUnits(UnitSelection newUnits) {
        // A null selection, or one equal to the current units, changes nothing.
        if (newUnits != null) {
            final UnitSelection units = (UnitSelection) this.unitsSource.getValue();
            if (!newUnits.equals(units)) {
                final String thetaText = (String) this.thetaSource.getValue();
                // Null theta text reads as AngleInput.EMPTY.
                final AngleInput theta = (thetaText != null ? new AngleInput(thetaText) : AngleInput.EMPTY);
                final String minutesText = (String) this.minutesSource.getValue();
                // The old text is read under the old units: minutes only in the DMS family and
                // seconds only for exact DMS, so parts the old units hide are ignored.
                final SideInput minutes = ((TriangleMath.isDmsFamily(units) && minutesText != null) ? new SideInput(minutesText) : null);
                final String secondsText = (String) this.secondsSource.getValue();
                final SideInput seconds = ((TriangleMath.isDmsExact(units) && secondsText != null) ? new SideInput(secondsText) : null);
                Triangle angle = new Triangle(units, theta, minutes, seconds);
                // When the new selection has a unit, the angle is solved in radians under the old
                // units and formatted again under the new ones. For example, theta "90" in degrees
                // solves to π/2 before being re-formatted. Without a unit, the angle becomes
                // Triangle.EMPTY.
                if (TriangleMath.hasUnit(newUnits)) {
                    if (!newUnits.equals(units)) {
                        // 이전 단위로 해석한 값을 새 단위로 다시 표시함.
                        angle = TriangleMath.formatResult(newUnits, TriangleMath.solveAngle(units, theta, minutes, seconds));
                    }
                } else {
                    angle = Triangle.EMPTY;
                }
                final UnitSelection convertedUnits = angle.units;
                // State is written only when the result carries units. Otherwise units and texts
                // stay as they were.
                if (convertedUnits != null) {
                    ViewUtils.setValueIfChanged(this.units, convertedUnits);
                    this.setThetaText(angle.theta.text);
                    final SideInput minutesPart = angle.firstSide;
                    this.setMinutesText((minutesPart != null ? minutesPart.text : null));
                    final SideInput secondsPart = angle.secondSide;
                    this.setSecondsText((secondsPart != null ? secondsPart.text : null));
                }
            }
        }
    }

    public final void reset() {
        this.setOrigin(Origin.Unknown);
        // Units come from settings. Minutes and seconds become "" when the selection has them and
        // null when it does not.
        final UnitSelection units = ViewUtils.getApp().getSettings().getUnitSelection();
        ViewUtils.setValueIfChanged(this.units, units);
        this.setThetaText("");
        this.setMinutesText((TriangleMath.isDmsFamily(units) ? "" : null));
        this.setSecondsText((!TriangleMath.isDmsExact(units) ? null : ""));
        // The error is cleared before TriangleRepository.solved receives Unit.INSTANCE, so
        // observers of that signal see the reset state.
        ViewUtils.setValueIfChanged(this.errorCode, 0);
        TriangleRepository.solved.setValue(Unit.INSTANCE);
    }

    public final void setUserInput(String theta, String minutes, String seconds, UnitSelection units) {
        final Origin value;
        // Origin is User when theta has text, or when theta is blank but an applicable minutes or
        // seconds part has text. Parts the units do not use are ignored: blank theta with minutes
        // "30", under units in neither DMS family, gives Unknown.
        if (StringUtils.isBlank(theta)) {
            if ((!TriangleMath.isDmsFamily(units) || minutes == null || StringUtils.isBlank(minutes)) && (!TriangleMath.isDmsExact(units) || seconds == null || StringUtils.isBlank(seconds))) {
                value = Origin.Unknown;
            } else {
                value = Origin.User;
            }
        } else {
            value = Origin.User;
        }
        this.setOrigin(value);
        // Texts are stored as given, including minutes or seconds that the units do not use.
        this.setThetaText(theta);
        this.setMinutesText(minutes);
        this.setSecondsText(seconds);
        ViewUtils.setValueIfChanged(this.units, units);
    }

    public final double getValueRadians() {
        // Parses the current text under the stored or default units. Minutes count only in the DMS
        // family, seconds only for exact DMS, and a null theta reads as "".
        final UnitSelection unit = this.getUnitsOrDefault();
        final String thetaText = (String) this.thetaSource.getValue();
        final AngleInput theta = new AngleInput((thetaText != null ? thetaText : ""));
        final String minutesText = (String) this.minutesSource.getValue();
        final SideInput minutes = ((TriangleMath.isDmsFamily(unit) && minutesText != null) ? new SideInput(minutesText) : null);

        final String secondsText = (String) this.secondsSource.getValue();
        final SideInput seconds = ((TriangleMath.isDmsExact(unit) && secondsText != null) ? new SideInput(secondsText) : null);

        return TriangleMath.solveAngle(unit, theta, minutes, seconds);
    }

    public final UnitSelection getUnitsOrDefault() {
        UnitSelection units = (UnitSelection) this.unitsSource.getValue();
        // The settings fallback is returned but not stored, so units stays null until something
        // writes it.
        return units != null ? units : ViewUtils.getApp().getSettings().getUnitSelection();
    }

    public final boolean isUserEntered() {
        Origin result = (Origin) this.originSource.getValue();
        return result == Origin.User;
    }

    /**
     * setMinutesText, setOrigin, setSecondsText and setThetaText all write through
     * ViewUtils.setValueIfChanged. applySolverValue, setUnits, setUserInput and reset update state
     * through them.
     */
    public final void setMinutesText(String value) {
        ViewUtils.setValueIfChanged(this.minutesText, value);
    }

    public final void setOrigin(Origin origin) {
        ViewUtils.setValueIfChanged(this.origin, origin);
    }

    public final void setSecondsText(String value) {
        ViewUtils.setValueIfChanged(this.secondsText, value);
    }

    public final void setThetaText(String newThetaText) {
        ViewUtils.setValueIfChanged(this.thetaText, newThetaText);
    }
}

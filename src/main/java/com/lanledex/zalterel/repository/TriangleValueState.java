package com.lanledex.zalterel.repository;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.O_2;

import action.ActionKey;
import app.geometry.AngleInput;
import geometry.AnglePart;
import geometry.AnglePartInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import text.StringUtils;
import app.zalterel.math.ViewUtils;

/**
 * Each Source field is the same object as its writable field. Minutes and seconds are null when
 * the unit has no such part, and "" when the part exists but is empty.
 */
public abstract class TriangleValueState {
    public final B_2 origin;
    public final B_2 units;
    public final B_2 thetaText;
    public final B_2 minutesText;
    public final B_2 secondsText;
    public final B_2 errorCode;
    public final B_2 originSource;
    public final B_2 unitsSource;
    public final B_2 thetaSource;
    public final B_2 minutesSource;
    public final B_2 secondsSource;
    public final A_2 displayValue;


    public TriangleValueState() {
        this.origin = new B_2(Origin.Unknown);
        this.units = new B_2(null);
        this.thetaText = new B_2("");
        this.minutesText = new B_2(null);
        this.secondsText = new B_2(null);
        this.errorCode = new B_2(0);
        A_2 errorFlag = O_2.h(this.errorCode, ValueMappers.triangleErrorToFlag);
        this.originSource = this.origin;
        this.unitsSource = this.units;
        this.thetaSource = this.thetaText;
        this.minutesSource = this.minutesText;
        this.secondsSource = this.secondsText;
        this.displayValue = O_2.h(errorFlag, ValueMappers.triangleFlagToText);
    }

    /**
     * User-entered values keep their texts, and only the error code is applied. Units are written
     * even when the result is rejected, falling back to the settings if the result has none.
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
            // The origin is set before the texts, so a rejected result shows Unknown next to the
            // old texts.
            this.setOrigin((b ? Origin.Computer : Origin.Unknown));
            UnitSelection unit = angle.units;
            if (unit == null) {
                unit = ViewUtils.getApp().getSettings().getUnitSelection();
            }
            ViewUtils.setValueIfChanged(this.units, unit);
            if (b) {
                final String theta = angle.theta.text;
                // A null theta becomes "" so the text field never holds null after a solver
                // update.
                this.setThetaText(theta == null ? "" : theta);
                final AnglePart minutes = angle.minutes;
                // A missing part is written as null, which clears a minutes or seconds field left
                // from a DMS unit.
                this.setMinutesText((minutes != null ? minutes.text : null));
                final AnglePart seconds = angle.seconds;
                this.setSecondsText((seconds != null ? seconds.text : null));
            }
            if (angle.isSolvable()) {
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

    /**
     * A null unit or an unchanged unit is a no-op. The current text is read under the old units:
     * minutes only for the DMS family, seconds only for exact DMS. It is then reformatted in the
     * new units.
     */
    public final void setUnits(UnitSelection newUnits) {
        if (newUnits != null) {
            final UnitSelection units = (UnitSelection) this.unitsSource.d();
            if (!newUnits.equals(units)) {
                final String thetaText = (String) this.thetaSource.d();
                final AngleInput theta = (thetaText != null ? new AngleInput(thetaText) : AngleInput.EMPTY);
                final String minutesText = (String) this.minutesSource.d();
                final AnglePartInput minutes = ((TriangleMath.isDmsFamily(units) && minutesText != null) ? new AnglePartInput(minutesText) : null);
                final String secondsText = (String) this.secondsSource.d();
                final AnglePartInput seconds = ((TriangleMath.isDmsExact(units) && secondsText != null) ? new AnglePartInput(secondsText) : null);
                Triangle angle = new Triangle(units, theta, minutes, seconds);
                if (TriangleMath.hasUnit(newUnits)) {
                    if (!newUnits.equals(units)) {
                        // 이전 단위로 해석한 값을 새 단위로 다시 표시함.
                        angle = TriangleMath.formatResult(newUnits, TriangleMath.solveAngle(units, theta, minutes, seconds));
                    }
                } else {
                    // A target without a unit yields Triangle.EMPTY.
                    angle = Triangle.EMPTY;
                }
                final UnitSelection convertedUnits = angle.units;
                // When the resulting angle carries no units, neither units nor texts are written.
                if (convertedUnits != null) {
                    ViewUtils.setValueIfChanged(this.units, convertedUnits);
                    this.setThetaText(angle.theta.text);
                    final AnglePart minutesPart = angle.minutes;
                    this.setMinutesText((minutesPart != null ? minutesPart.text : null));
                    final AnglePart secondsPart = angle.seconds;
                    this.setSecondsText((secondsPart != null ? secondsPart.text : null));
                }
            }
        }
    }

    /**
     * Minutes become "" only for DMS-family units and seconds only for exact DMS; otherwise they
     * are null. solveDone is posted last, after every field is cleared.
     */
    public final void reset() {
        this.setOrigin(Origin.Unknown);
        final UnitSelection units = ViewUtils.getApp().getSettings().getUnitSelection();
        ViewUtils.setValueIfChanged(this.units, units);
        this.setThetaText("");
        this.setMinutesText((TriangleMath.isDmsFamily(units) ? "" : null));
        this.setSecondsText((!TriangleMath.isDmsExact(units) ? null : ""));
        ViewUtils.setValueIfChanged(this.errorCode, 0);
        TriangleRepository.solveDone.j(ActionKey.value);
    }

    public final void setUserInput(String theta, String minutes, String seconds, UnitSelection units) {
        final Origin value;
        if (StringUtils.isBlank(theta)) {
            // A minutes or seconds text counts only when the unit uses that part. So blank theta
            // with minutes under a non-DMS unit stays Unknown.
            if ((!TriangleMath.isDmsFamily(units) || minutes == null || StringUtils.isBlank(minutes)) && (!TriangleMath.isDmsExact(units) || seconds == null || StringUtils.isBlank(seconds))) {
                value = Origin.Unknown;
            } else {
                value = Origin.User;
            }
        } else {
            value = Origin.User;
        }
        this.setOrigin(value);
        // Texts and units are stored as given, even the parts the current unit ignores.
        this.setThetaText(theta);
        this.setMinutesText(minutes);
        this.setSecondsText(seconds);
        ViewUtils.setValueIfChanged(this.units, units);
    }

    /**
     * Missing units fall back to the settings, and a null theta parses as "". Minutes and seconds
     * are read only when the unit uses them.
     */
    public final double getValueRadians() {
        final UnitSelection unit = this.getUnitsOrDefault();
        final String thetaText = (String) this.thetaSource.d();
        final AngleInput theta = new AngleInput((thetaText != null ? thetaText : ""));
        final String minutesText = (String) this.minutesSource.d();
        final AnglePartInput minutes = ((TriangleMath.isDmsFamily(unit) && minutesText != null) ? new AnglePartInput(minutesText) : null);

        final String secondsText = (String) this.secondsSource.d();
        final AnglePartInput seconds = ((TriangleMath.isDmsExact(unit) && secondsText != null) ? new AnglePartInput(secondsText) : null);

        return TriangleMath.solveAngle(unit, theta, minutes, seconds);
    }

    public final UnitSelection getUnitsOrDefault() {
        UnitSelection units = (UnitSelection) this.unitsSource.d();
        return units != null ? units : ViewUtils.getApp().getSettings().getUnitSelection();
    }

    public final boolean isUserEntered() {
        Origin result = (Origin) this.originSource.d();
        return result == Origin.User;
    }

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

/*
 * Angle field state built on the shared angle base. It adds a holder for the angle value and turns
 * a number into theta, minutes and seconds text using the unit selection from settings. getDegrees
 * converts the stored text back to degrees. setAngle takes a direct numeric entry as user input
 * and then asks the repository to refresh the status view for the given coordinate.
 * applySolverResult passes solver output to the base class.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.MutableLiveData;

import app.geometry.EmptyAngle;
import app.geometry.CoordinateId;
import app.geometry.FirstSideInput;
import app.geometry.SecondSideInput;
import app.geometry.SideInput;
import app.geometry.SolvedTriangle;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import app.zalterel.math.ViewUtils;

public final class AngleState extends TriangleValueState {
    public final MutableLiveData angleValue;

    public final MutableLiveData angleValueSource;

    public AngleState() {
        super();
        this.angleValue = new MutableLiveData(null);
        this.angleValueSource = this.angleValue;
    }

    public final void setAngle(double value, CoordinateId coordinateId) {
        // A non-finite value only sets origin to Unknown. The texts keep their previous content
        // and no status refresh is requested.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            this.setOrigin(Origin.Unknown);
        } else {
            this.setOrigin(Origin.User);
            final Triangle angle = buildAngleValue(value);
            this.setThetaText(angle.theta.text);
            final SideInput minutes = angle.firstSide;
            // Seconds are written only when minutes exist. Parts missing from the formatted angle
            // are left untouched rather than cleared.
            if (minutes != null) {
                this.setMinutesText(minutes.text);
                final SideInput seconds = angle.secondSide;
                if (seconds != null) {
                    this.setSecondsText(seconds.text);
                }
            }
            TriangleRepository.solveStatusView(coordinateId);
        }
    }

    @Override
    public final Triangle computeValue(double value) {
        return buildAngleValue(value);
    }

    public static SolvedTriangle buildAngleValue(double angle) {
        // Uses the unit selection from settings, not the units stored in this state, so the result
        // always follows the app-wide choice.
        final UnitSelection units = ViewUtils.getApp().getSettings().getUnitSelection();

        final Triangle formatted = TriangleMath.formatResult(units, angle);

        final EmptyAngle theta = new EmptyAngle(formatted.angle.text);

        final FirstSideInput minutes;
        final SideInput minutesPart = formatted.firstSide;
        if (minutesPart != null) {
            minutes = new FirstSideInput(minutesPart.text);
        } else {
            minutes = null;
        }

        SecondSideInput seconds = null;
        final SideInput secondsPart = formatted.secondSide;
        if (secondsPart != null) {
            seconds = new SecondSideInput(secondsPart.text);
        }

        return new SolvedTriangle(units, theta, minutes, seconds);
    }

    public final void copyFrom(AngleState angle) {
        // Units, error code and angleValue are not copied; these setValue calls need the main
        // thread.
        this.origin.setValue(angle.originSource.getValue());
        this.thetaText.setValue(angle.thetaSource.getValue());
        this.minutesText.setValue(angle.minutesSource.getValue());
        this.secondsText.setValue(angle.secondsSource.getValue());
    }

    public final void applySolverResult(TriangleRepository.Solver.Angle solverAngle) {
        this.applySolverValue(solverAngle.getUser(), solverAngle.getValue(), solverAngle.getErrorCode());
    }

    public final double getDegrees() {
        Origin result = (Origin) this.originSource.getValue();
        // A null or Unknown origin returns NaN without parsing any text. Otherwise a value of π
        // radians gives 180 degrees, and a non-finite radian value passes through ifNotFiniteUse
        // with NaN as the fallback.
        boolean known = result != null && result != Origin.Unknown;
        return known ? Math.toDegrees(ViewUtils.ifNotFiniteUse(this.getValueRadians(), Double.NaN)) : Double.NaN;
    }
}

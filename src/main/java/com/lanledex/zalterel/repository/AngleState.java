package com.lanledex.zalterel.repository;

import androidx.lifecycle.B_2;

import geometry.AnglePart;
import app.geometry.CoordinateId;
import app.geometry.FirstSideInput;
import app.geometry.SecondSideInput;
import app.geometry.SolvedTriangle;
import geometry.ThetaTextInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import app.zalterel.math.ViewUtils;

/**
 * The angle text, minutes and seconds fields come from TriangleValueState; angleValue starts null.
 */
public final class AngleState extends TriangleValueState {
    public final B_2 angleValue;

    public final B_2 angleValueSource;

    public AngleState() {
        super();
        this.angleValue = new B_2(null);
        this.angleValueSource = this.angleValue;
    }

    /**
     * A non-finite value only clears the origin. The texts stay as they were and no status update
     * is triggered.
     */
    public final void setFromValue(double value, CoordinateId coordinateId) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            this.setOrigin(Origin.Unknown);
        } else {
            this.setOrigin(Origin.User);
            final Triangle angle = buildAngleValue(value);
            this.setThetaText(angle.theta.text);
            final AnglePart minutes = angle.minutes;
            // Seconds are written only when minutes exist, so a result with seconds but no minutes
            // leaves the seconds text unchanged.
            if (minutes != null) {
                this.setMinutesText(minutes.text);
                final AnglePart seconds = angle.seconds;
                if (seconds != null) {
                    this.setSecondsText(seconds.text);
                }
            }
            // This runs after all texts are written, so the status sees the new angle.
            TriangleRepository.solveStatusView(coordinateId);
        }
    }

    /**
     * With this override, applySolverValue formats solver results through buildAngleValue.
     */
    @Override
    public final Triangle computeValue(double value) {
        return buildAngleValue(value);
    }

    /**
     * Always formats with the unit selection from the settings. Minutes and seconds are wrapped
     * independently, and each is null when the formatted result lacks it.
     */
    public static SolvedTriangle buildAngleValue(double angle) {
        final UnitSelection units = ViewUtils.getApp().getSettings().getUnitSelection();

        final Triangle formatted = TriangleMath.formatResult(units, angle);

        final ThetaTextInput theta = new ThetaTextInput(formatted.theta.text);

        final FirstSideInput minutes;
        final AnglePart minutesPart = formatted.minutes;
        if (minutesPart != null) {
            minutes = new FirstSideInput(minutesPart.text);
        } else {
            minutes = null;
        }

        SecondSideInput seconds = null;
        final AnglePart secondsPart = formatted.seconds;
        if (secondsPart != null) {
            seconds = new SecondSideInput(secondsPart.text);
        }

        return new SolvedTriangle(units, theta, minutes, seconds);
    }

    /**
     * Units and errorCode are not copied, only origin and the three texts.
     */
    public final void copyFrom(AngleState angle) {
        this.origin.j(angle.originSource.d());
        this.thetaText.j(angle.thetaSource.d());
        this.minutesText.j(angle.minutesSource.d());
        this.secondsText.j(angle.secondsSource.d());
    }

    public final void applySolverResult(TriangleRepository.Solver.Angle solverAngle) {
        this.applySolverValue(solverAngle.getUser(), solverAngle.getValue(), solverAngle.getErrorCode());
    }

    /**
     * Returns NaN when the origin is null or Unknown, or when the parsed angle is not finite.
     */
    public final double getDegrees() {
        Origin result = (Origin) this.originSource.d();
        boolean known = result != null && result != Origin.Unknown;
        return known ? ViewUtils.ifNotFiniteUse(this.getValueRadians(), Double.NaN) : Double.NaN;
    }
}

package com.lanledex.zalterel.repository;

import geometry.AnglePart;
import app.geometry.Triangle;

public final class PolarAngleState extends TriangleValueState {

    public final void applySolverCoordinate(TriangleRepository.Solver.Polar.Coordinate polarCoordinate) {
        this.applySolverValue(polarCoordinate.getUser(), polarCoordinate.getValue(), polarCoordinate.getErrorCode());
    }

    /**
     * Only the three texts are written, while origin and units are kept. A missing minutes or
     * seconds part clears that field to null.
     */
    public final void setFromAngle(Triangle angle) {
        this.setThetaText(angle.theta.text);
        final AnglePart minutes = angle.minutes;
        this.setMinutesText((minutes != null ? minutes.text : null));
        final AnglePart seconds = angle.seconds;
        this.setSecondsText((seconds != null ? seconds.text : null));
    }
}

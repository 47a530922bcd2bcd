/*
 * Angle part of a polar coordinate on the shared angle base. apply passes solver output on, and
 * setFromAngle copies the texts of an already formatted angle.
 */
package com.lanledex.zalterel.repository;

import app.geometry.SideInput;
import app.geometry.Triangle;

public final class PolarAngleState extends TriangleValueState {

    public final void apply(TriangleRepository.Solver.Polar.Coordinate polarCoordinate) {
        this.applySolverValue(polarCoordinate.getUser(), polarCoordinate.getValue(), polarCoordinate.getErrorCode());
    }

    public final void setFromAngle(Triangle angle) {
        // Only the texts change, not origin or units. Missing minutes or seconds are written as
        // null, which clears them.
        this.setThetaText(angle.theta.text);
        final SideInput minutes = angle.firstSide;
        this.setMinutesText((minutes != null ? minutes.text : null));
        final SideInput seconds = angle.secondSide;
        this.setSecondsText((seconds != null ? seconds.text : null));
    }
}

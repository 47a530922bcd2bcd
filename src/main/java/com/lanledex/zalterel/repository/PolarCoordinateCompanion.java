/*
 * Builds a polar solver coordinate that is not marked as user-entered and holds the value of the
 * empty input number.
 */
package com.lanledex.zalterel.repository;

import app.geometry.InputNumber;

public final class PolarCoordinateCompanion {

    public static TriangleRepository.Solver.Polar.Coordinate unset() {
        return new TriangleRepository.Solver.Polar.Coordinate(false, InputNumber.EMPTY.value);
    }
}

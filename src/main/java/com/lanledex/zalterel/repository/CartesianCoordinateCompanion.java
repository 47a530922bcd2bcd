/*
 * Builds a Cartesian solver coordinate that is not marked as user-entered and holds the value of
 * the empty input number.
 */
package com.lanledex.zalterel.repository;

import app.geometry.InputNumber;

public final class CartesianCoordinateCompanion {

    public static TriangleRepository.Solver.Cartesian.Coordinate unset() {
        return new TriangleRepository.Solver.Cartesian.Coordinate(false, InputNumber.EMPTY.value);
    }
}

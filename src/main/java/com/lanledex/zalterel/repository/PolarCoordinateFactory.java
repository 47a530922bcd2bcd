package com.lanledex.zalterel.repository;

import app.geometry.InputNumber;

public final class PolarCoordinateFactory {

    /**
     * The new coordinate is marked as not user-entered and holds the empty input's value.
     */
    public static TriangleRepository.Solver.Polar.Coordinate create() {
        return new TriangleRepository.Solver.Polar.Coordinate(false, InputNumber.EMPTY.value);
    }
}

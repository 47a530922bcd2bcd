/*
 * Cartesian coordinate state on ValueRepository that forwards solver output to setResult.
 */
package com.lanledex.zalterel.repository;

public final class CartesianState extends ValueRepository {

    public CartesianState() {
    }

    public final void apply(TriangleRepository.Solver.Cartesian.Coordinate cartesianCoordinate) {
        this.setResult(cartesianCoordinate.getUser(), cartesianCoordinate.getValue(), cartesianCoordinate.getErrorCode());
    }
}

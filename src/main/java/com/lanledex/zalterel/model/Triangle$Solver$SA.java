/*
 * Result returned by the solver, holding side lengths and radian angles as two double arrays.
 * Every accessor returns a stored array itself, not a copy.
 */
package com.lanledex.zalterel.model;

import annotation.UsedByNative;

import runtime.Checks;

@UsedByNative
public final class Triangle$Solver$SA {
    private final double[] angleRadians;
    private final double[] sideLength;

    public Triangle$Solver$SA(double[] dArr, double[] dArr2) {
        Checks.checkNotNullParameter(dArr, "sideLength");
        Checks.checkNotNullParameter(dArr2, "angleRadians");
        this.sideLength = dArr;
        this.angleRadians = dArr2;
    }

    /**
     * component1 and component2 follow the constructor order: sides first, then angles.
     */
    public final double[] component1() {
        return this.sideLength;
    }

    public final double[] component2() {
        return this.angleRadians;
    }

    public final double[] getAngleRadians() {
        return this.angleRadians;
    }

    public final double[] getSideLength() {
        return this.sideLength;
    }
}

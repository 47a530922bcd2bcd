/*
 * Java side of a native triangle solver. initialize runs nativeInit, solveTriangle reduces the AAO
 * to its two integer codes for the native solve, and finalize calls nativeFinalize when the object
 * is finalized.
 */
package com.lanledex.zalterel.model;

import runtime.Checks;

public final class Triangle$Solver$Companion {
    public static final void initialize(Triangle$Solver$Companion companion) {
        companion.nativeInit();
    }

    private final native void nativeFinalize();

    private final native void nativeInit();

    private final native Triangle$Solver$SA solve(double a, double b, boolean angleInDegrees, boolean returnDegrees, double[] sideLength, double[] angleRadians, int category, int target);

    public final Triangle$Solver$SA solveTriangle(double a, double b, boolean angleInDegrees, boolean returnDegrees, double[] sideLength, double[] angleRadians, Triangle$AAO aao) {
        // The arrays pass to the native solve unchanged, while aao contributes only its category
        // and target code ints.
        Checks.checkNotNullParameter(sideLength, "sideLength");
        Checks.checkNotNullParameter(angleRadians, "angleRadians");
        return solve(a, b, angleInDegrees, returnDegrees, sideLength, angleRadians, aao.getCategory().code, aao.getTarget().code);
    }

    @Override
    public final void finalize() {
        nativeFinalize();
    }
}

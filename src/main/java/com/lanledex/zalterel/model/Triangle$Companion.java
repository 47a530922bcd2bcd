/*
 * Static helpers for a three-vertex triangle: default vertices scaled from app settings, the angle
 * at a vertex, and index and sign utilities.
 */
package com.lanledex.zalterel.model;

import com.lanledex.zalterel.App;

import app.zalterel.math.ViewUtils;

import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;

public abstract class Triangle$Companion {
    public static double computeVertexAngle(CartesianPoint[] cartesianPointArr, int i) {
        // An index outside the array yields NaN rather than an exception.
        if (i < 0 || i >= cartesianPointArr.length) {
            App app = App.instance;
            return Double.NaN;
        }
        // Neighbours wrap modulo 3, so for i = 0 the angle is taken between the vectors from
        // vertex 0 to vertices 1 and 2.
        int iWrapIndex = wrapIndex(i - 1);
        int iWrapIndex2 = wrapIndex(i + 1);
        return TriangleMath.angleBetween(cartesianPointArr[iWrapIndex2].minus(cartesianPointArr[i]), cartesianPointArr[iWrapIndex].minus(cartesianPointArr[i]));
    }

    public static double getDefaultScale() {
        App app = App.instance;
        // The settings scale is multiplied by 100 and floored at 10; a scale of 0.05 gives 5,
        // which is raised to 10.
        return Math.max(10.0d, ViewUtils.getApp().getSettings().getScale() * 100.0d);
    }

    public static CartesianPoint[] createVertices() {
        double defaultScale = getDefaultScale();
        CartesianPoint[] cartesianPointArr = new CartesianPoint[3];
        for (int i = 0; i < 3; i++) {
            cartesianPointArr[i] = TriangleMath.VECTORS_90[i].scale(defaultScale);
        }
        return cartesianPointArr;
    }

    // index modulo 3, always in 0..2
    public static int wrapIndex(int i) {
        return i % 3 < 0 ? (i % 3) + 3 : i % 3;
    }

    /**
     * true maps to -1, false to 1.
     */
    public static int toSign(boolean z) {
        return z ? -1 : 1;
    }
}

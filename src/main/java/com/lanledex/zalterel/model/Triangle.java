/*
 * Groups the nested classes behind Triangle's JNI-facing names. AAO pairs a classification with a
 * target category, and Solver.Companion passes their int codes, along with the known side and
 * angle arrays, to the native solve, which returns an SA holding side lengths and angles in
 * radians. Companion supplies static geometry helpers: vertex angles via wrapped neighbour
 * indices, and a default triangle scaled from the settings.
 */
package com.lanledex.zalterel.model;

import androidx.annotation.Keep;

import com.lanledex.zalterel.App;

import app.zalterel.math.ViewUtils;

import app.geometry.AAOCompanion;
import app.geometry.CartesianPoint;
import app.geometry.Category;
import app.geometry.Classification;
import app.geometry.TriangleMath;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the nested classes that callers name Triangle.AAO, Triangle.Companion and
 * Triangle.Solver.Companion / Triangle.Solver.SA (moved here from Triangle$AAO.java,
 * Triangle$Companion.java, Triangle$Solver$Companion.java and Triangle$Solver$SA.java; the JNI
 * names stay the same).
 */
public final class Triangle {

    @Keep
    public static final class AAO {
        public static final AAOCompanion Companion = new AAOCompanion();
        private final Classification category;
        private final Category target;

        /**
         * A null argument throws a NullPointerException that names the field ("category" or
         * "target") rather than the parameter.
         */
        public AAO(Classification classification, Category category) {
            Intrinsics.checkNotNullParameter(classification, "category");
            Intrinsics.checkNotNullParameter(category, "target");
            this.category = classification;
            this.target = category;
        }

        public final Classification getCategory() {
            return this.category;
        }

        public final Category getTarget() {
            return this.target;
        }
    }

    public abstract static class Companion {
        /**
         * Angle at vertex i between the vectors to its next and previous vertices; for example, i
         * = 0 uses vertex 1 and vertex wrapIndex(-1) = 2. An index outside the array gives NaN
         * instead of throwing.
         */
        public static double computeVertexAngle(CartesianPoint[] cartesianPointArr, int i) {
            if (i < 0 || i >= cartesianPointArr.length) {
                App app = App.instance;
                return Double.NaN;
            }
            int iWrapIndex = wrapIndex(i - 1);
            int iWrapIndex2 = wrapIndex(i + 1);
            return TriangleMath.angleBetween(cartesianPointArr[iWrapIndex2].minus(cartesianPointArr[i]), cartesianPointArr[iWrapIndex].minus(cartesianPointArr[i]));
        }

        public static double getDefaultScale() {
            App app = App.instance;
            // The settings scale times 100, never below 10: a scale of 0.05 gives 5 and so 10,
            // while 0.5 gives 50.
            return Math.max(10.0d, ViewUtils.getApp().getSettings().getScale() * 100.0d);
        }

        /**
         * Each call builds a new array of three points, the three VECTORS_90 directions scaled by
         * the default scale.
         */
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
            // Java's % keeps the dividend's sign, so -1 % 3 is -1 and becomes 2 after adding 3,
            // while 4 gives 1.
            return i % 3 < 0 ? (i % 3) + 3 : i % 3;
        }

        public static int toSign(boolean z) {
            // True gives -1 and false gives 1.
            return z ? -1 : 1;
        }
    }

    public static final class Solver {

        public static final class Companion {
            public static final void initialize(Companion companion) {
                companion.nativeInit();
            }

            private final native void nativeFinalize();

            private final native void nativeInit();

            private final native SA solve(double a, double b, boolean angleInDegrees, boolean returnDegrees, double[] sideLength, double[] angleRadians, int category, int target);

            /**
             * a and b are the general and angle tolerances and the two flags allow negative sides
             * and angles, as TriangleRepository.Solver.compute takes them; sideLength and
             * angleRadians hold the known values, NaN where open (see src/main/cpp/jni_triangle.c).
             */
            public final SA solveTriangle(double a, double b, boolean angleInDegrees, boolean returnDegrees, double[] sideLength, double[] angleRadians, AAO aao) {
                Intrinsics.checkNotNullParameter(sideLength, "sideLength");
                Intrinsics.checkNotNullParameter(angleRadians, "angleRadians");
                // Only the int codes of the AAO's classification and target cross to native code;
                // a null aao throws when getCategory is called.
                return solve(a, b, angleInDegrees, returnDegrees, sideLength, angleRadians, aao.getCategory().code, aao.getTarget().code);
            }

            @Override
            public final void finalize() {
                // Runs when the garbage collector finalizes this companion, releasing whatever the
                // native side set up.
                nativeFinalize();
            }
        }

        @Keep
        public static final class SA {
            private final double[] angleRadians;
            private final double[] sideLength;

            /**
             * Both arrays are kept by reference, not copied.
             */
            public SA(double[] dArr, double[] dArr2) {
                Intrinsics.checkNotNullParameter(dArr, "sideLength");
                Intrinsics.checkNotNullParameter(dArr2, "angleRadians");
                this.sideLength = dArr;
                this.angleRadians = dArr2;
            }

            /**
             * component1 and component2 return the side and angle arrays in that order, so Kotlin
             * callers can destructure an SA.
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
    }
}

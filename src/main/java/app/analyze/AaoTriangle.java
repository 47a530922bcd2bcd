/*
 * Specialises TriangleBase for a Triangle.AAO input; the constructor hands all five arguments
 * unchanged to the base class.
 */
package app.analyze;

import com.lanledex.zalterel.model.Triangle;

import app.geometry.CartesianPoint;

import state.Mode;

public final class AaoTriangle extends TriangleBase {
    public AaoTriangle(double[] values, double[] otherValues, Triangle.AAO triangle$AAO, CartesianPoint[] labels, Mode settings) {
        super(values, otherValues, triangle$AAO, labels, settings);
    }
}

package app.analyze;

import com.lanledex.zalterel.model.Triangle;

import geometry.Settings;

import ids.Label;

/**
 * Adds nothing to SolutionBase; all arguments pass through unchanged.
 */
public final class AaoTriangle extends SolutionBase {
    public AaoTriangle(double[] values, double[] otherValues, Triangle.AAO triangle$AAO, Label[] labels, Settings settings) {
        super(values, otherValues, triangle$AAO, labels, settings);
    }
}

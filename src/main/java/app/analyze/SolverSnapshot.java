/*
 * Adds nothing to TriangleBase. It passes the sides, angles, AAO setting, vertices and active mode
 * straight to the base constructor, and TriangleViewModel3.create builds it.
 */
package app.analyze;

import androidx.annotation.NonNull;

import com.lanledex.zalterel.model.Triangle;

import app.geometry.CartesianPoint;
import state.Mode;

/**
 * @see TriangleViewModel3#create
 */
public final class SolverSnapshot extends TriangleBase
{
	public SolverSnapshot(double[] sides, double[] angles, Triangle.AAO aao, CartesianPoint[] vertices
		, @NonNull Mode active)
	{
		super(sides, angles, aao, vertices, active);
	}
}

/*
 * Creates one shared solver companion when the class loads and passes it to initialize before any
 * code reads it.
 */
package app.geometry;

import com.lanledex.zalterel.model.Triangle;

public abstract class SolverHolder {
	public static final Triangle.Solver.Companion solver;
	static {
		solver = new Triangle.Solver.Companion();
		Triangle.Solver.Companion.initialize(solver);
	}
}

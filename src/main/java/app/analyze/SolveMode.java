package app.analyze;

/**
 * Solving mode.
 */
public enum SolveMode {
	SA,
	/**
	 * Cartesian coordinates.
	 */
	XY,
	/**
	 * Polar coordinates.
	 */
	RT;

	/**
	 * Cached because values() returns a new array on each call.
	 */
	@SuppressWarnings("unused")
	public static final SolveMode[] values = values();

	public static final SolveMode defaultMode = SA;
}

package app.geometry;

/** CoordinateId's companion: callers name it, it holds nothing. */
public final class CoordinateIdCompanion {
}

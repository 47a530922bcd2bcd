package app.geometry;

/** Triangle.AAO's companion: callers name it, it holds nothing. */
public final class AAOCompanion {
}

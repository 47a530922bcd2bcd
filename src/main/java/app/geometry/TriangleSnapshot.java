package app.geometry;

/**
 * The angle types of a solved triangle: the type of the whole triangle and the type at each
 * vertex.
 */
public final class TriangleSnapshot {
    public final AngleType overall;
    public final AngleType[] perVertex;

    public TriangleSnapshot(AngleType overall, AngleType[] perVertex) {
        this.overall = overall;
        this.perVertex = perVertex;
    }
}

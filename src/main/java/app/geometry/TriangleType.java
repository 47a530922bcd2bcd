package app.geometry;

/**
 * Classification derived from which sides are equal. <em>Scalene</em> means the three sides are all
 * different lengths; <em>Isosceles</em> means at least two sides are equal; <em>Equilateral</em>
 * means all three sides are equal.
 */
public enum TriangleType {
    unknown(0),
    scalene(1),
    isosceles(1 << 4),
    /**
     * The flags nest: equilateral keeps the isosceles bit, so a mask test for isosceles also
     * matches equilateral.
     */
    equilateral((1 << 4) | (1 << 8)),
    ;

    public final int flags;
    // The same flags, under the name the repository's solve code reads.
    public final int value;

    TriangleType(int flags) {
        this.flags = flags;
        this.value = flags;
    }
}

package app.geometry;

/**
 * Each code equals the constant's ordinal, so reordering the constants breaks that match.
 */
public enum AngleType {
    unknown(0),
    acute(1),
    right(2),
    obtuse(3);

    public final int code;
    // The same code, under the name the repository's solve code reads.
    public final int value;

    AngleType(int i) {
        this.code = i;
        this.value = i;
    }
}

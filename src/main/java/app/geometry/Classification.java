package app.geometry;

/**
 * any and unknown share code 3 and label "any", so a lookup by code in VALUES finds any first.
 */
public enum Classification {
    obtuse(1, "obtuse"),
    acute(2, "acute"),
    any(3, "any"),
    unknown(3, "any");

    public static final Classification[] VALUES = values();
    public final int code;
    public final String label;

    Classification(int i, String str) {
        this.code = i;
        this.label = str;
    }
}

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
    // The same code and label, under the names the repository's save and solve code read.
    public final int value;
    public final String key;

    Classification(int i, String str) {
        this.code = i;
        this.label = str;
        this.value = i;
        this.key = str;
    }
}

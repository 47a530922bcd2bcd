package app.geometry;

import app.number.NumberParser;

public abstract class ParsedInput {
    public final boolean numeric;
    // The same flag as numeric, under the name the angle checks in TriangleMath read.
    public final boolean valid;
    public final String text;
    public final double value;

    /**
     * Unparsable text becomes NaN. Infinite values are also non-numeric, though value keeps the
     * infinity.
     */
    public ParsedInput(String str) {
        this.text = str;
        this.value = NumberParser.parseOrDefault(str, Double.NaN);
        if (Double.isInfinite(this.value) || Double.isNaN(this.value)) {
            this.numeric = false;
        } else {
            this.numeric = true;
        }
        this.valid = this.numeric;
    }
}

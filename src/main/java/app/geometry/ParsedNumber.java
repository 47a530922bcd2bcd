package app.geometry;

import app.number.NumberParser;

/**
 * Shared value + validity holder. Parses the text once and derives {@link #valid}, so callers can
 * branch on well-formedness without re-parsing the raw string.
 */
public class ParsedNumber {

    /**
     * Parsed numeric value; NaN when the text cannot be parsed.
     */
    public final double value;

    /**
     * Whether {@link #value} is a finite number.
     */
    public final boolean valid;

    /**
     * Parses [text] once with a NaN fallback.
     */
    public ParsedNumber(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.value = NumberParser.parse(text, Double.NaN);
        // Infinity is rejected as well as NaN, so valid means a finite value that is usable in
        // arithmetic.
        this.valid = !Double.isInfinite(this.value) && !Double.isNaN(this.value);
    }
}

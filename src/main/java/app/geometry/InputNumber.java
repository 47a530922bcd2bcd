package app.geometry;

public final class InputNumber extends ParsedNumber {
    public static final InputNumber EMPTY = new InputNumber("");

    /**
     * Separates text that failed to parse from a bare NaN value; valid alone cannot tell these
     * apart.
     */
    public final boolean hasInvalidText;

    /**
     * Parses text like {@link ParsedNumber#ParsedNumber} and also records whether text was
     * entered that is not a finite number.
     */
    public InputNumber(String text) {
        super(text);
        // Text is present but does not parse to a finite number.
        this.hasInvalidText = !kotlin.text.StringsKt.isBlank(text) && !this.valid;
    }
}

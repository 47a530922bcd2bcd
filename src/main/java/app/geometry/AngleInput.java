/*
 * Parses angle text: numeric text has a value, non-blank text that isn't numeric is invalid, and
 * blank text sets neither flag.
 */
package app.geometry;

import app.text.StringUtils;

public class AngleInput extends ParsedInput {
    public static final AngleInput EMPTY = new AngleInput("");
    public final boolean hasValue;
    public final boolean invalid;

    public AngleInput(String str) {
        super(str);
        boolean z = this.numeric;
        this.hasValue = z;
        this.invalid = !StringUtils.isBlank(str) && !z;
    }
}

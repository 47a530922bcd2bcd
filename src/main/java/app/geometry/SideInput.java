/*
 * Parsed side-length text that adds nothing to ParsedInput's number parsing.
 */
package app.geometry;

public class SideInput extends ParsedInput {
    public SideInput(String str) {
        super(str);
    }
}

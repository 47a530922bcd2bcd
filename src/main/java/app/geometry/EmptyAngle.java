/*
 * An AngleInput subtype whose shared EMPTY2 instance holds blank text.
 */
package app.geometry;

public final class EmptyAngle extends AngleInput {
    public static final EmptyAngle EMPTY2 = new EmptyAngle("");

    public EmptyAngle(String str) {
        super(str);
    }
}

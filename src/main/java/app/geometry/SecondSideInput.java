/*
 * Gives the second side's parsed input its own type, distinct from the first.
 */
package app.geometry;

public final class SecondSideInput extends SideInput {
    public SecondSideInput(String str) {
        super(str);
    }
}

/*
 * Gives the first side's parsed input its own type, distinct from the second.
 */
package app.geometry;

public final class FirstSideInput extends SideInput {
    public FirstSideInput(String str) {
        super(str);
    }
}

/*
 * Each side records the two vertex indices it joins, so BC runs from 1 to 2.
 */
package app.geometry;

public enum SideName {
    BC(1, 2),
    CA(2, 0),
    AB(0, 1);

    public final int from;
    public final int to;

    SideName(int i, int i2) {
        this.from = i;
        this.to = i2;
    }
}

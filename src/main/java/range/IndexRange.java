package range;

/**
 * A closed range of indices, from first to last inclusive. A range whose first is greater than
 * its last holds no index.
 */
public final class IndexRange {

    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}

package ops;

/**
 * A parsed input handed to a Solver setter, with the kind of input it came from.
 */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}

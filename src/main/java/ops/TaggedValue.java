package ops;

/**
 * A parsed input handed to a Solver setter.
 */
public final class TaggedValue {
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.value = value;
    }
}

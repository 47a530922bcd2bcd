package app.input;

/**
 * Touch tracking of a drag: the pointer id and target index (-1 when none), the last touch point,
 * the grabbed target's screen origin and the target's flag.
 */
public final class PointerState {
    public int pointerId;
    public int index;
    public Object lastPoint;
    public Object origin;
    public Object flag;
}

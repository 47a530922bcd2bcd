package app.core;

/**
 * Thrown where a switch over a closed set of values meets a value outside that set.
 */
public final class UnreachableStateException extends RuntimeException {
    public UnreachableStateException() {
        super();
    }
}

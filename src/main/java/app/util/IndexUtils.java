package app.util;

/**
 * Helpers for the target kind numbers of the SA drawing: 1 unknown, 2 side, 3 angle.
 */
public final class IndexUtils {
    private IndexUtils() {
    }

    /**
     * Maps a target kind to its branch: 1 for a side, 2 for an angle, 0 for anything else.
     */
    public static int kindOf(int kind) {
        switch (kind) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Hash of a target kind.
     */
    public static int hashOf(int kind) {
        return Integer.hashCode(kind);
    }
}

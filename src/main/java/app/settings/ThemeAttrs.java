package app.settings;

/**
 * Holds shared constant arrays. Every user shares the same instances.
 */
public abstract class ThemeAttrs {
    public static final int[] EMPTY_INTS = new int[0];
    public static final int[] ATTR_IDS = {2130968578, 2130968654, 2130968739, 2130969868};
}

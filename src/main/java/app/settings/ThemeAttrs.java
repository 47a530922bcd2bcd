package app.settings;

import com.lanledex.zalterel.R;

/**
 * Holds shared constant arrays. Every user shares the same instances.
 */
public abstract class ThemeAttrs {
    public static final int[] EMPTY_INTS = new int[0];
    public static final int[] ATTR_IDS = {R.attr.state_target_first, R.attr.state_target_second, R.attr.state_target_third, R.attr.state_user};
    /** TriangleView reads no attributes of its own. */
    public static final int[] TRIANGLE_VIEW = EMPTY_INTS;
    /** ImageViewDirection's two direction states. */
    public static final int[] DIRECTION_ATTR_IDS = {R.attr.state_direction_one, R.attr.state_direction_two};
}

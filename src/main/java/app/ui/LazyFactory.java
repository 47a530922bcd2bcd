/*
 * Zero-argument factory; kind picks what invoke builds. Kinds 0 to 5 each return a new fragment
 * instance per call. The default returns whatever matchesBooleanResource gives for the app from
 * ViewUtils.
 */
package app.ui;

import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyFactory extends Lambda implements Function0 {
    /**
     * Shared presets for kinds 0 to 6; the only state is kind, and each invoke builds a new
     * object.
     */
    public static final LazyFactory FACTORY_ANGLE_INPUT = new LazyFactory(0, 0);
    public static final LazyFactory FACTORY_PANEL_ONE = new LazyFactory(0, 1);
    public static final LazyFactory FACTORY_PANEL_TWO = new LazyFactory(0, 2);
    public static final LazyFactory FACTORY_PANEL_THREE = new LazyFactory(0, 3);
    public static final LazyFactory FACTORY_PANEL_FOUR = new LazyFactory(0, 4);
    public static final LazyFactory FACTORY_PANEL_FIVE = new LazyFactory(0, 5);
    public static final LazyFactory FACTORY_DEFAULT = new LazyFactory(0, 6);
    public final int kind;

    /**
     * arity goes to Lambda; all presets pass 0, matching Function0's no-argument invoke.
     */
    public LazyFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new TriangleInputFragment();
            }
            case 1: {
                return new TriangleSolveFragment();
            }
            case 2: {
                return new TriangleFragment();
            }
            case 3: {
                return new RtTriangleFragment();
            }
            case 4: {
                return new SATriangleFragment();
            }
            case 5: {
                return new XYTriangleFragment();
            }
            // Any kind above 5 lands here, not just the FACTORY_DEFAULT preset's 6.
            default: {
                App app = App.instance;
                return ViewUtils.getApp().matchesBooleanResource();
            }
        }
    }
}

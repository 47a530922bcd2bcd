/*
 * Angle input whose range test reads the current settings on every call, so the result follows
 * setting changes. The lower bound is 0, or unbounded when both zero and negative altitudes are
 * allowed.
 */
package app.geometry;

import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;

public final class RangeInput extends AngleInput {
    public static final int index = 0;

    static {
        new RangeInput("");
    }

    public RangeInput(String str) {
        super(str);
    }

    public final boolean isActive() {
        return this.numeric && isInRange();
    }

    public final boolean isInRange() {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        boolean isZeroAllowed = settings.isZeroAllowed();
        double d = (isZeroAllowed && settings.isNegativeAltitudeAllowed()) ? Double.NEGATIVE_INFINITY : 0.0d;
        // The zero setting and the general precision are passed through to the comparison against
        // the bound.
        return this.numeric && ViewUtils.isLessOrApproxEqual(d, this.value, isZeroAllowed, settings.getGeneralPrecisionValue());
    }
}

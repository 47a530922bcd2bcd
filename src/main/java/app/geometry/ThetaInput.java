/*
 * Angle input with three range checks driven by settings, which differ in how they treat negatives
 * and zero. Each check reads the settings on every call. The lower bound is unbounded when zero is
 * allowed together with negative sides (or, for isWithinRange, negative altitudes), and 0
 * otherwise.
 */
package app.geometry;

import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;

public final class ThetaInput extends AngleInput {

    public ThetaInput(String str) {
        super(str);
    }

    public boolean isSolvable() {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        boolean isZeroAllowed = settings.isZeroAllowed();
        return this.numeric && ViewUtils.isLessOrApproxEqual((isZeroAllowed && settings.isNegativeSideAllowed()) ? Double.NEGATIVE_INFINITY : 0.0d, this.value, isZeroAllowed, settings.getGeneralPrecisionValue());
    }

    public boolean isAngleValid() {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        boolean isZeroAllowed = settings.isZeroAllowed();
        boolean isNegativeSideAllowed = settings.isNegativeSideAllowed();
        // Unlike isSolvable, this passes false for the zero flag whenever negative sides are
        // allowed.
        return this.numeric && ViewUtils.isLessOrApproxEqual((isZeroAllowed && isNegativeSideAllowed) ? Double.NEGATIVE_INFINITY : 0.0d, this.value, isZeroAllowed && !isNegativeSideAllowed, settings.getGeneralPrecisionValue());
    }

    public boolean isCompleteValid() {
        // isAngleValid already requires numeric, so this gives the same result as isAngleValid.
        return this.numeric && isAngleValid();
    }

    public boolean isWithinRange() {
        App app = App.instance;
        SettingsStore settings = ViewUtils.getApp().getSettings();
        boolean isZeroAllowed = settings.isZeroAllowed();
        // Either negative sides or negative altitudes are enough to lift the lower bound, as long
        // as zero is allowed.
        return this.numeric && ViewUtils.isLessOrApproxEqual((isZeroAllowed && (settings.isNegativeSideAllowed() || settings.isNegativeAltitudeAllowed())) ? Double.NEGATIVE_INFINITY : 0.0d, this.value, isZeroAllowed, settings.getGeneralPrecisionValue());
    }
}

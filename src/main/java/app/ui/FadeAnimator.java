package app.ui;

import android.view.animation.DecelerateInterpolator;

import com.lanledex.zalterel.App;

/**
 * Holds fade state. duration is read once and is the platform's short animation time in
 * milliseconds. restore starts as true.
 */
public final class FadeAnimator {
    public float currentValue;
    public long startTime;
    public float startValue;
    public float endValue;
    public boolean restore = true;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final int duration;

    public FadeAnimator(App app) {
        this.duration = app.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}

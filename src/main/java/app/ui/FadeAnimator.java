package app.ui;

import android.view.animation.DecelerateInterpolator;

import com.lanledex.zalterel.App;

/**
 * Holds fade state. duration is read once and is the platform's short animation time in
 * milliseconds. finished starts as true.
 */
public final class FadeAnimator {
    public float value;
    public long startTime;
    public float startValue;
    public float endValue;
    public boolean finished = true;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final int duration;

    public FadeAnimator(App app) {
        this.duration = app.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}

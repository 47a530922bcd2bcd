package pager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * When another tab is selected, the field that had focus on the page left behind loses it and the
 * soft keyboard is hidden.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Activity activity;

    public PageChangeCallback(int kind, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        View currentFocus = activity.getCurrentFocus();
        // Nothing has focus: there is no keyboard to hide.
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }
}

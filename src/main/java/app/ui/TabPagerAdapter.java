/*
 * Supplies ViewPager2 with one page per entry in tabTitles, creating a DrawFragment at position 0
 * and an AnalyzeFragment at any other position. Each created page is stored in fragments under its
 * position, cast to Task.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public static final String[] tabTitles = {App.strTabDraw, App.strTabAnalyze};
    public static final Integer[] tabIcons = {2131230871, 2131230855, };

    /**
     * Has one slot per page because its size comes from tabTitles; when a page is created again,
     * it replaces the entry in its slot.
     */
    public final Task[] fragments = new Task[tabTitles.length];

    public TabPagerAdapter(AppCompatActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Page 0 draws the triangle and page 1 analyzes it, in the order of tabTitles.
        Fragment fragment = position == 0 ? new DrawFragment() : new AnalyzeFragment();
        // The cast throws ClassCastException unless both fragment classes implement Task.
        fragments[position] = (Task) fragment;
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return tabTitles.length;
    }
}

package app.ui;

import com.lanledex.zalterel.App;

public final class TabPagerAdapter extends s0.d_2 {

    public static final String[] tabTitles = {App.strTabDraw, App.strTabAnalyze};
    public static final Integer[] tabIcons = {2131230871, 2131230855, };

    /**
     * One slot per tab title, so fragments always has the same length as tabTitles.
     */
    public final Task[] fragments = new Task[tabTitles.length];

    public TabPagerAdapter(g.k_2 fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final int a() {
        // The tab count follows tabTitles; tabIcons holds one entry per title in the same order.
        return tabTitles.length;
    }
}

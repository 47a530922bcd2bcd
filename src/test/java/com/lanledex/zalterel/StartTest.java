package com.lanledex.zalterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;
import app.analyze.SolveMode;
import app.ui.TriangleSolveFragment;
import com.google.android.material.tabs.TabLayout;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class StartTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsDrawAndAnalyzeAsTabs() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(App.strTabDraw, String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(App.strTabAnalyze, String.valueOf(tabs.getTabAt(1).getText()));
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        assertTrue(a.pagerAdapter.fragments[0] instanceof DrawFragment);
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.pagerAdapter.fragments[1] instanceof AnalyzeFragment);
    }

    @Test
    public void startShowsBothPartsSideBySideWhenTabbedLayoutIsOff() {
        MainActivity a = startSideBySide();
        assertNull(a.findViewById(R.id.tabs));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_draw) instanceof DrawFragment);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_analyze) instanceof AnalyzeFragment);
    }

    @Test
    public void modeMenuSwitchesThePanelsAndTheMenu() {
        MainActivity a = startSideBySide();
        FragmentManager draw = a.getSupportFragmentManager().findFragmentById(R.id.fragment_draw).getChildFragmentManager();
        FragmentManager analyze = a.getSupportFragmentManager().findFragmentById(R.id.fragment_analyze).getChildFragmentManager();
        String[] drawTags = {"KEY_DRAWFRAGMENT_SA_FRAGMENT", "KEY_DRAWFRAGMENT_XY_FRAGMENT", "KEY_DRAWFRAGMENT_RT_FRAGMENT"};
        String[] analyzeTags = {"KEY_ANALYZEFRAGMENT_SA_FRAGMENT", "KEY_ANALYZEFRAGMENT_XY_FRAGMENT", "KEY_ANALYZEFRAGMENT_RT_FRAGMENT"};
        int[] items = {R.id.action_sa, R.id.action_xy, R.id.action_rt};
        int[] icons = {R.drawable.ic_mode_sa, R.drawable.ic_mode_xy, R.drawable.ic_mode_rt};
        CharSequence[] titles = {App.spnSA, App.spnXY, App.spnRT};
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        for (int m : new int[] {1, 2, 0}) {
            shadowOf(a).clickMenuItem(items[m]);
            idle();
            assertEquals(SolveMode.values()[m], a.getViewModel().currentMode.getValue());
            for (int i = 0; i < 3; i++) {
                assertEquals(i != m, draw.findFragmentByTag(drawTags[i]).isHidden());
                assertEquals(i != m, analyze.findFragmentByTag(analyzeTags[i]).isHidden());
                MenuItem item = menu.findItem(items[i]);
                assertEquals(titles[i].toString(), item.getTitle().toString());
                assertEquals(i == m ? R.drawable.ic_mode_selected : icons[i],
                        shadowOf(item.getIcon()).getCreatedFromResId());
            }
        }
    }

    private static MainActivity startSideBySide() {
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_key_override_tabbed_layout), false).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }
}

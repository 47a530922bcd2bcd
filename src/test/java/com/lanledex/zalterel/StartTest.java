/*
 * Robolectric tests of the main screen as launched. They cover two tabs by default, and a
 * side-by-side layout when the tabbed-layout preference is set to false before launch. They check
 * that the mode menu shows one child panel per mode and marks the chosen item's icon. They also
 * cover the info and message dialogs, and that values and mode survive a recreate.
 * `startSideBySide` writes the preference and then launches. `showsText` walks a dialog's view
 * tree for a visible text.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.SIDES;
import static com.lanledex.zalterel.MainWindow.dialog;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.idle;
import static com.lanledex.zalterel.MainWindow.launch;
import static com.lanledex.zalterel.MainWindow.menu;
import static com.lanledex.zalterel.MainWindow.saPanel;
import static com.lanledex.zalterel.MainWindow.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;
import app.analyze.SolveMode;
import com.google.android.material.tabs.TabLayout;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startShowsDrawAndAnalyzeAsTabs() {
        MainActivity a = launch().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(App.strTabDraw, String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals(App.strTabAnalyze, String.valueOf(tabs.getTabAt(1).getText()));
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        // The Draw page is checked at once. The Analyze page is checked only after its tab is
        // selected.
        assertTrue(a.pagerAdapter.fragments[0] instanceof DrawFragment);
        tab(a, 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.pagerAdapter.fragments[1] instanceof AnalyzeFragment);
    }

    @Test
    public void startShowsBothPartsSideBySideWhenTabbedLayoutIsOff() {
        MainActivity a = startSideBySide();
        // The side-by-side layout has no TabLayout, and both fragments are found by their layout
        // ids instead.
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
        // Visits XY, RT, then SA, so each step leaves a different mode. Index m serves for
        // SolveMode.values(), the tag arrays, the item ids and the icons alike, so all of them
        // must keep the order SA, XY, RT.
        for (int m : new int[] {1, 2, 0}) {
            menu(a, items[m]);
            assertEquals(SolveMode.values()[m], a.getViewModel().currentMode.getValue());
            for (int i = 0; i < 3; i++) {
                // In both the Draw and the Analyze fragment, only the panel of the chosen mode is
                // visible and the other two are hidden.
                assertEquals(i != m, draw.findFragmentByTag(drawTags[i]).isHidden());
                assertEquals(i != m, analyze.findFragmentByTag(analyzeTags[i]).isHidden());
                MenuItem item = menu.findItem(items[i]);
                assertEquals(titles[i].toString(), item.getTitle().toString());
                // Titles never change. The chosen item shows ic_mode_selected in place of its own
                // mode icon, and the others keep theirs.
                assertEquals(i == m ? R.drawable.ic_mode_selected : icons[i],
                        shadowOf(item.getIcon()).getCreatedFromResId());
            }
        }
    }

    private static MainActivity startSideBySide() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes at once, so the false value is stored before launch creates the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_key_override_tabbed_layout), false).commit();
        return launch().get();
    }

    @Test
    public void infoAndMessageDialogsOpenFromTheMenuAndCloseWithOk() {
        MainActivity a = launch().get();
        // Each row holds a menu item, the dialog title string and the dialog body string.
        int[][] cases = {
            {R.id.action_info, R.string.everything_you_wanted_to_know, R.string.everything_you_wanted_to_know_text},
            {R.id.action_message, R.string.message_dialog_title, R.string.message_dialog_text}};
        for (int[] c : cases) {
            menu(a, c[0]);
            AlertDialog dialog = dialog();
            assertTrue(dialog.isShowing());
            View root = dialog.getWindow().getDecorView();
            assertTrue(showsText(root, a.getString(c[1])));
            assertTrue(showsText(root, a.getString(c[2])));
            assertEquals(App.okText, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Clicking the positive button must dismiss the dialog; idle() lets the dismissal run
            // before isShowing is checked.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void recreateKeepsTheEnteredValuesAndTheMode() {
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<MainActivity> controller = launch();
        MainActivity a = controller.get();
        tab(a, 1);
        enter(a, SIDES, "3", "4", "5");
        menu(a, R.id.action_rt);
        controller.recreate();
        idle();
        // recreate() replaces the activity instance, so the new one is fetched from the
        // controller.
        a = controller.get();
        assertEquals(SolveMode.RT, a.getViewModel().currentMode.getValue());
        // The sides are entered in SA mode, so SA is selected again before the side fields are
        // read.
        menu(a, R.id.action_sa);
        tab(a, 1);
        EditTextComplete[] sides = saPanel(a).getSideEdits();
        assertEquals("3", sides[0].getText().toString());
        assertEquals("4", sides[1].getText().toString());
        assertEquals("5", sides[2].getText().toString());
        // The 3-4-5 triangle has a right angle opposite side 5, so the third primary field holding
        // 90 shows the solved angle survived as well.
        assertEquals("90", saPanel(a).getPrimaryEdits()[2].getText().toString());
    }

    /**
     * Searches depth first. A TextView with the exact text decides by isShown(), which also needs
     * its ancestors visible. A non-matching view goes on to its children if it is a ViewGroup.
     * Otherwise the search continues with the next sibling.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Drives the settings screen from the main window and checks how its changes reach the SA panel.
 * openSettings clicks the menu item and builds SettingsActivity from the intent the main activity
 * started. upAndBack presses Up and passes the settings activity's result code and intent back to
 * the main activity by hand, since Robolectric builds the two activities separately. In between,
 * open walks into nested preference screens, and choose picks list values the way the list dialog
 * does.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.SIDES;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.idle;
import static com.lanledex.zalterel.MainWindow.launch;
import static com.lanledex.zalterel.MainWindow.menu;
import static com.lanledex.zalterel.MainWindow.saPanel;
import static com.lanledex.zalterel.MainWindow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.preference.PreferenceManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import com.lanledex.zalterel.ui.main.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class SettingsTest {

    /** Opens the settings from the menu of a, as the settings launcher does. */
    private static ActivityController<SettingsActivity> openSettings(MainActivity a) {
        menu(a, R.id.action_settings);
        // The settings are started for a result, so the intent is taken from that queue, and its
        // target class is checked before the activity is built from it.
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return c;
    }

    private static PreferenceFragmentCompat screen(SettingsActivity s) {
        // Returns whichever fragment sits in that container now, so after a nested screen opens
        // this gives the nested one.
        return (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(R.id.title);
    }

    /** Opens a nested screen by its key, as a click on it does. */
    private static PreferenceFragmentCompat open(SettingsActivity s, String key) {
        // The click replaces the fragment in the container, and reading it again after idle
        // returns the new screen.
        screen(s).findPreference(key).performClick();
        idle();
        return screen(s);
    }

    /** Chooses a list entry, as the list dialog does. */
    private static void choose(PreferenceFragmentCompat f, int keyId, String value) {
        ListPreference p = f.findPreference(f.getString(keyId));
        // The value is stored only if the change listener accepts it; a refused value leaves the
        // old one.
        if (p.callChangeListener(value)) {
            p.setValue(value);
        }
        idle();
    }

    /** Up in the settings, then the result back in a. */
    private static void upAndBack(SettingsActivity s, MainActivity a) {
        // Up must finish the settings activity; only then are its result code and data final.
        shadowOf(s).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(s.isFinishing());
        ShadowActivity settings = shadowOf(s);
        // The request intent only names SettingsActivity; what matters is the result code and
        // intent the settings activity set.
        shadowOf(a).receiveResult(new Intent(a, SettingsActivity.class), settings.getResultCode(), settings.getResultIntent());
        idle();
    }

    /** Lengths scale, areas scale squared, a unitless number only takes the unit; computed values are solved again. */
    @Test
    public void lengthUnitAndPrecisionChangesConvertTheEnteredValuesAndSolveAgain() {
        MainActivity a = launch().get();
        tab(a, 1);
        enter(a, SIDES, "3", "4", "5");
        enter(saPanel(a).getAreaInput(), "6");
        // Sides 3, 4, 5 with area 6 (3·4/2) give A = atan(3/4) ≈ 36.87 at the default two
        // decimals.
        assertEquals("36.87", saPanel(a).getPrimaryEdits()[0].getText().toString());

        SettingsActivity s = openSettings(a).get();
        PreferenceFragmentCompat units = open(s, "settings_screen_units");
        choose(units, R.string.preference_key_units_length, "3"); // metres: the numbers stay
        assertEquals("5", saPanel(a).getSideEdits()[2].getText().toString());
        assertEquals("6", saPanel(a).getAreaInput().getText().toString());
        // Metres to centimetres multiplies lengths by 100 and the area by 100² = 10 000, so 6
        // becomes 60000.
        choose(units, R.string.preference_key_units_length, "2"); // centimetres
        // Back to the top screen before the precision screen can be opened.
        s.getSupportFragmentManager().popBackStackImmediate();
        PreferenceFragmentCompat precision = open(s, "settings_screen_precision");
        // Angle precision of four decimals redisplays A as 36.8699.
        choose(precision, R.string.preference_key_precision_angle, "4"); // 0.0001
        upAndBack(s, a);

        EditTextComplete[] sides = saPanel(a).getSideEdits();
        assertEquals("300", sides[0].getText().toString());
        assertEquals("400", sides[1].getText().toString());
        assertEquals("500", sides[2].getText().toString());
        EditTextComplete[] angles = saPanel(a).getPrimaryEdits();
        assertEquals("36.8699", angles[0].getText().toString());
        assertEquals("90", angles[2].getText().toString());
        assertEquals("60000", saPanel(a).getAreaInput().getText().toString());

        // The area left to the solver and the perimeter typed, then millimetres
        enter(saPanel(a).getAreaInput(), "");
        // 1200 cm matches the perimeter 300 + 400 + 500, so this typed value agrees with the
        // sides.
        enter(saPanel(a).getPerimeterInput(), "1200");
        // The preference is written directly, without the settings screen. The listener registered
        // in launch still converts: centimetres to millimetres multiplies lengths by 10.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString(a.getString(R.string.preference_key_units_length), "1").commit();
        idle();
        assertEquals("5000", sides[2].getText().toString());
        assertEquals("12000", saPanel(a).getPerimeterInput().getText().toString());
        // The area was left to the solver, so it is recomputed from the converted sides:
        // 3000·4000/2 = 6 000 000.
        assertEquals("6000000", saPanel(a).getAreaInput().getText().toString());
    }

    @Test
    public void tabbedLayoutChangeRecreatesTheMainWindowSideBySide() {
        ActivityController<MainActivity> controller = launch();
        MainActivity a = controller.get();
        assertNotNull(a.findViewById(R.id.tabs));

        SettingsActivity s = openSettings(a).get();
        // The switch starts checked, so one click turns the tabbed layout off.
        SwitchPreferenceCompat tabbed = screen(s).findPreference(s.getString(R.string.preference_key_override_tabbed_layout));
        tabbed.performClick();
        idle();
        assertFalse(tabbed.isChecked());
        upAndBack(s, a);

        // The activity is read again through the controller, which holds the recreated window.
        MainActivity b = controller.get();
        // Without tabs, the Draw and Analyze panes are both in the layout at once.
        assertNull(b.findViewById(R.id.tabs));
        assertNotNull(b.findViewById(R.id.fragment_draw));
        assertNotNull(b.findViewById(R.id.fragment_analyze));
    }
}

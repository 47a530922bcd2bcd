/*
 * Exercises the SA panel of the Analyze tab through its views. Each test calls start, which enters
 * SA mode on the Analyze tab through MainWindow.analyze and takes the panel fragment. Tests then
 * type with enter and read back what the solver filled in. The panel exposes its fields as arrays
 * indexed 0 to 2 for a, b, c: angle parts (primary, secondary, tertiary), sides, altitudes, plus
 * the area and perimeter. In these tests getToggleOrigins marks the sides and getSideOrigins the
 * angles as user values. longPressAndPick drives a toggle's popup menu by finding the ListView
 * inside the latest popup window.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.SIDES;
import static com.lanledex.zalterel.MainWindow.analyze;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.idle;
import static com.lanledex.zalterel.MainWindow.saPanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import androidx.preference.PreferenceManager;
import app.ui.TriangleSolveFragment;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SA panel of the Analyze tab (TriangleSolveFragment), driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class SolveSaTest {
    private MainActivity activity;
    private TriangleSolveFragment sa;

    /** Starts the app, opens the Analyze tab in SA mode and starts a new file (the repository outlives a test). */
    private void start() {
        activity = analyze(R.id.action_sa);
        sa = saPanel(activity);
    }

    private static String text(EditTextComplete field) {
        return String.valueOf(field.getText());
    }

    private RadioButton radio(int id) {
        // The search stays within the panel's own view; requireView throws if the fragment has no
        // view yet.
        return sa.requireView().findViewById(id);
    }

    /** Long-presses a toggle and picks the popup item at the given position; returns the items shown. */
    private static int longPressAndPick(View toggle, int position) {
        // performLongClick returns true only when a listener handles it, so this also proves the
        // toggle has a menu.
        assertTrue(toggle.performLongClick());
        idle();
        // The popup shown last is the one this long press opened; its list may sit inside other
        // views, hence the search.
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        list.performItemClick(null, position, 0);
        idle();
        // The count lets tests check how many choices the menu offered.
        return list.getAdapter().getCount();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when there is
     * none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void threeSidesGiveAnglesAreaAndRightAngleTypeOrTheSideSumMessage() {
        start();
        enter(activity, SIDES, "3", "4", "5");
        // atan(3/4) ≈ 36.87 and atan(4/3) ≈ 53.13, area 3·4/2 = 6, perimeter 3 + 4 + 5 = 12.
        assertEquals("36.87", text(sa.getPrimaryEdits()[0]));
        assertEquals("53.13", text(sa.getPrimaryEdits()[1]));
        assertEquals("90", text(sa.getPrimaryEdits()[2]));
        assertEquals("6", text(sa.getAreaInput()));
        assertEquals("12", text(sa.getPerimeterInput()));
        assertTrue(radio(R.id.rb_type_right).isChecked());
        // 3 + 4 = 7 < 8 breaks the triangle inequality. The message sits on the field just typed,
        // and the solved angles are cleared.
        enter(sa.getSideEdits()[2], "8");
        assertEquals(activity.getString(R.string.validate_msg_side_sum), String.valueOf(sa.getSideEdits()[2].getError()));
        assertEquals("", text(sa.getPrimaryEdits()[0]));
    }

    @Test
    public void anglesWithASideAnAltitudeThePerimeterOrTheArea() {
        start();
        enter(sa.getPrimaryEdits()[0], "30");
        enter(sa.getPrimaryEdits()[1], "60");
        // A = 30° and B = 60° give C = 90°, so c = 2 yields a = 2·sin 30° = 1 and b = 2·sin 60° ≈
        // 1.73.
        enter(sa.getSideEdits()[2], "2");
        assertEquals("1", text(sa.getSideEdits()[0]));
        assertEquals("1.73", text(sa.getSideEdits()[1]));
        assertEquals("90", text(sa.getPrimaryEdits()[2]));
        // Each length is cleared before the next one is typed, so that one value alone sets the
        // scale.
        enter(sa.getSideEdits()[2], "");
        // The altitude to c is a·b/c = c·√3/4, so 1 gives c = 4/√3 ≈ 2.31 and a = c/2 ≈ 1.15.
        enter(sa.getAltitudeEdits()[2], "1");
        assertEquals("2.31", text(sa.getSideEdits()[2]));
        assertEquals("1.15", text(sa.getSideEdits()[0]));
        enter(sa.getAltitudeEdits()[2], "");
        // Perimeter c·(1 + 1/2 + √3/2) ≈ 2.366·c = 6 gives c ≈ 2.54 and area c²·√3/8 ≈ 1.39.
        enter(sa.getPerimeterInput(), "6");
        assertEquals("2.54", text(sa.getSideEdits()[2]));
        assertEquals("1.39", text(sa.getAreaInput()));
        enter(sa.getPerimeterInput(), "");
        // Area c²·√3/8 = 2 gives c = √(16/√3) ≈ 3.04 and perimeter ≈ 2.366·3.04 ≈ 7.19.
        enter(sa.getAreaInput(), "2");
        assertEquals("3.04", text(sa.getSideEdits()[2]));
        assertEquals("7.19", text(sa.getPerimeterInput()));
    }

    @Test
    public void anEmptiedFieldIsNoError() {
        start();
        enter(sa.getSideEdits()[0], "3");
        // Typing a side checks its toggle, marking the value as the user's.
        assertTrue(sa.getToggleOrigins()[0].isChecked());
        // Emptying the field unchecks that toggle again, and it sets no error.
        enter(sa.getSideEdits()[0], "");
        assertNull(sa.getSideEdits()[0].getError());
        assertFalse(sa.getToggleOrigins()[0].isChecked());
        enter(sa.getPrimaryEdits()[0], "30");
        enter(sa.getPrimaryEdits()[0], "");
        assertNull(sa.getPrimaryEdits()[0].getError());
        assertFalse(sa.getSideOrigins()[0].isChecked());
        // An angle handed to the solver that it cannot compute stays empty, without an error.
        enter(sa.getPrimaryEdits()[1], "30");
        // Clicking B's origin hands B to the solver. No other value is left to solve from, so the
        // field empties.
        sa.getSideOrigins()[1].performClick();
        idle();
        assertEquals("", text(sa.getPrimaryEdits()[1]));
        assertNull(sa.getPrimaryEdits()[1].getError());
    }

    @Test
    public void originTogglesChooseUserValueOrSolver() {
        start();
        enter(activity, SIDES, "3", "4");
        // a = 3, b = 4 and C = 90 let the solver produce c = 5, so c's toggle stays unchecked.
        enter(sa.getPrimaryEdits()[2], "90");
        assertFalse(sa.getToggleOrigins()[2].isChecked());
        assertEquals("5", text(sa.getSideEdits()[2]));
        // Checking c keeps 5 as the user's value; unchecking C hands the angle to the solver.
        sa.getToggleOrigins()[2].performClick();
        idle();
        assertTrue(sa.getToggleOrigins()[2].isChecked());
        // c stays 5 as the user's value. With C handed to the solver, cos C = (36 + 16 −
        // 25)/(2·6·4) = 0.5625, so C ≈ 55.77°.
        enter(sa.getSideEdits()[0], "6");
        sa.getSideOrigins()[2].performClick();
        idle();
        assertFalse(sa.getSideOrigins()[2].isChecked());
        assertEquals("5", text(sa.getSideEdits()[2]));
        assertEquals("55.77", text(sa.getPrimaryEdits()[2]));
    }

    @Test
    public void toggleLongPressMenuSetsKeyboardOrRightAngle() {
        start();
        enter(activity, SIDES, "3", "4");
        EditTextComplete c = sa.getSideEdits()[2];
        // The side toggle's menu has two items. Item 0 switches c to a plain-text keyboard and
        // marks c as the user's value.
        assertEquals(2, longPressAndPick(sa.getToggleOrigins()[2], 0));
        assertEquals(InputType.TYPE_CLASS_TEXT, c.getInputType());
        assertTrue(sa.getToggleOrigins()[2].isChecked());
        // Unchecked first, so that the next pick can be seen to check the toggle again.
        sa.getToggleOrigins()[2].performClick();
        idle();
        // Item 1 restores the field's default input type.
        assertEquals(2, longPressAndPick(sa.getToggleOrigins()[2], 1));
        assertEquals(c.defaultInputType, c.getInputType());
        assertTrue(sa.getToggleOrigins()[2].isChecked());
        sa.getToggleOrigins()[2].performClick();
        idle();
        // The angle toggle's menu has three items. Item 2 sets C to 90, and with a = 3 and b = 4
        // that gives c = 5.
        assertEquals(3, longPressAndPick(sa.getSideOrigins()[2], 2));
        assertEquals("90", text(sa.getPrimaryEdits()[2]));
        assertTrue(sa.getSideOrigins()[2].isChecked());
        assertEquals("5", text(c));
    }

    @Test
    public void fieldValidationRules() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("units_angle", "4").commit();  // AngleUnit.dms
        start();
        // A side of −3 is refused with the numeric message.
        enter(sa.getSideEdits()[0], "-3");
        assertEquals(activity.getString(R.string.validate_msg_numeric), String.valueOf(sa.getSideEdits()[0].getError()));
        // An angle outside (0, 180] degrees fails the theta field's rule.
        enter(sa.getPrimaryEdits()[0], "200");
        assertEquals(activity.getString(R.string.validate_msg_numeric), String.valueOf(sa.getPrimaryEdits()[0].getError()));
        enter(sa.getPrimaryEdits()[0], "179");
        assertNull(sa.getPrimaryEdits()[0].getError());
        enter(sa.getPrimaryEdits()[1], "20");
        // In the degrees-minutes-seconds unit, 75 minutes is out of range and gets the minutes
        // message.
        enter(sa.getSecondaryEdits()[1], "75");
        assertEquals(activity.getString(R.string.validate_msg_range_minutes), String.valueOf(sa.getSecondaryEdits()[1].getError()));
        // 60 seconds is out of range, while 59.5 passes, so fractional seconds below 60 are
        // accepted.
        enter(sa.getTertiaryEdits()[1], "60");
        assertEquals(activity.getString(R.string.validate_msg_range_seconds), String.valueOf(sa.getTertiaryEdits()[1].getError()));
        enter(sa.getTertiaryEdits()[1], "59.5");
        assertNull(sa.getTertiaryEdits()[1].getError());
        // 0° 30′ keeps its minutes: with 89° 30′ it leaves 90° for C
        enter(sa.getSideEdits()[0], "");
        enter(sa.getPrimaryEdits()[0], "0");
        enter(sa.getSecondaryEdits()[0], "30");
        enter(sa.getTertiaryEdits()[0], "0");
        enter(sa.getPrimaryEdits()[1], "89");
        enter(sa.getSecondaryEdits()[1], "30");
        enter(sa.getTertiaryEdits()[1], "0");
        assertEquals("90", text(sa.getPrimaryEdits()[2]));
    }
}

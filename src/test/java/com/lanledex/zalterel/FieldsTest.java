/*
 * Robolectric tests of the Analyze input forms and the Reflect, rotate, dilate and translate
 * dialogs. Values go in through the MainWindow helpers or a touch on a field, and the tests read
 * back solved texts, error states and dialog button states. Dialog layout is checked by scrolling
 * each view into sight and comparing its visible rectangle with its full size. Some cases change
 * shared preferences or recreate the activity before checking the result.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;
import app.geometry.PolarPoint;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Analyze input path: tapping a field, typed XY centres, XY fields after recreation, the Reflect XY and RT dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class FieldsTest {
    /** A finger tap on the field in touch mode, then the text and IME Done. */
    static void tapEnter(MainActivity a, int id, String value) {
        // The down and up at (5, 5) fall inside the field, 50 ms apart, which the field reads as a
        // tap.
        EditTextComplete field = a.findViewById(id);
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // Checks that the field has focus before typing, so the text and IME Done go to this
        // field.
        assertTrue(field.isFocused());
        enter(field, value);
    }

    @Test
    public void aTapFocusesAFieldAndAValidEntryClearsItsError() {
        // Set before the activity starts, so focus follows the touch-mode rules that a finger tap
        // uses.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity a = analyze(R.id.action_sa);
        tapEnter(a, R.id.et_side_a, "3");
        tapEnter(a, R.id.et_side_b, "abc");
        // A valid value typed after the invalid "abc" must clear the field's error, which is
        // checked below.
        tapEnter(a, R.id.et_side_b, "4");
        tapEnter(a, R.id.et_side_c, "5");
        assertNull(a.<EditTextComplete>findViewById(R.id.et_side_b).getError());
        // Sides 3, 4 and 5 form a right triangle, so the angle opposite side c solves to 90.
        assertEquals("90", text(a, R.id.et_angle_c_theta));
    }

    @Test
    public void aTypedCentroidGivesTheThirdVertex() {
        MainActivity a = analyze(R.id.action_xy);
        enter(a, XY, "0", "0", "6", "0");
        enter(a, R.id.etCentroidX, "3");
        // With A at (0,0), B at (6,0) and the centroid at (3,3), C = 3G - A - B = (9 - 6, 9) = (3,
        // 9).
        enter(a, R.id.etCentroidY, "3");
        assertEquals("3,9", text(a, R.id.etVertexCx) + "," + text(a, R.id.etVertexCy));
        assertNull(a.<EditTextComplete>findViewById(R.id.etCentroidX).getError());
        assertNull(a.<EditTextComplete>findViewById(R.id.etCentroidY).getError());
    }

    @Test
    public void recreatedXyFieldsKeepTheirTextsWithoutErrors() {
        ActivityController<MainActivity> controller = launch();
        MainActivity a = controller.get();
        tab(a, 1);
        menu(a, R.id.action_xy);
        String[] values = {"1", "1", "7", "1", "1", "9"};
        enter(a, XY, values);
        // Recreation destroys the activity and builds a new instance, so the next line fetches it
        // again from the controller.
        controller.recreate();
        idle();
        a = controller.get();
        for (int i = 0; i < XY.length; i++) {
            assertEquals(values[i], text(a, XY[i]));
            assertNull(a.<EditTextComplete>findViewById(XY[i]).getError());
        }
    }

    /** Scrolls a dialog's view into sight as focus would, and gives the part of it on screen. */
    static Rect reach(View v) {
        // Passing true makes containing scroll views jump instead of animating, so the visible
        // rectangle can be read right after idle().
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        assertTrue(v.getGlobalVisibleRect(shown));
        return shown;
    }

    @Test
    public void everyReflectXyOptionAndFieldCanBeReachedAndTheRayChecksItsOrigin() {
        MainActivity a = analyze(R.id.action_xy);
        menu(a, R.id.action_reflect);
        // The height of one dialog field is the reference that every EditTextComplete in the list
        // must match.
        int height = dialog().findViewById(R.id.edit_reflect_horizontal).getHeight();
        int[] ids = {R.id.angle, R.id.radioYEqualTo, R.id.triangle_first_solution, R.id.triangle_second_solution,
                R.id.radioTwoPoints, R.id.two_points_x2, R.id.two_points_y2};
        for (int id : ids) {
            View v = dialog().findViewById(id);
            // A visible height equal to the full height means the whole view can be brought on
            // screen.
            assertEquals(v.getHeight(), reach(v).height());
            if (v instanceof EditTextComplete) assertEquals(height, v.getHeight());
        }
        // the ray's OK follows its origin as well as its direction
        dialog().findViewById(R.id.radioRay).performClick();
        TransformTest.type(R.id.quad_second, "1");
        TransformTest.type(R.id.quad_second_units, "1");
        // OK is enabled once both quadrant fields are typed, then disabled again when the origin
        // field holds "abc".
        assertTrue(TransformTest.ok().isEnabled());
        TransformTest.type(R.id.quad_first, "abc");
        assertFalse(TransformTest.ok().isEnabled());
    }

    @Test
    public void reflectRtInDmsReachesThePolarSecondsAndReflectsInTheLineThroughThatPoint() {
        // commit() writes the preference before the activity starts, so the forms use the
        // degree-minute-second fields from the first layout.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("units_angle", "4").commit();  // degrees, minutes, seconds
        MainActivity a = analyze(R.id.action_rt);
        enter(a, new int[]{R.id.et_vertex_a_radius, R.id.et_vertex_a_theta, R.id.et_vertex_a_minutes, R.id.et_vertex_a_seconds},
                "5", "30", "0", "0");
        menu(a, R.id.action_reflect);
        dialog().findViewById(R.id.radioAngle1).performClick();
        // the vertical line (90° 0′ 0″) through the polar point 4 @ 60° 30′ 45″
        int[] ids = {R.id.etRectRotationAngle, R.id.etRectXOffset, R.id.etRectYOffset,
                R.id.r2_edit_value_1, R.id.r2_edit_value_2, R.id.r2_edit_value_0, R.id.r2_edit_value_3};
        String[] texts = {"90", "0", "0", "4", "60", "30", "45"};
        for (int i = 0; i < ids.length; i++) {
            EditTextComplete v = dialog().findViewById(ids[i]);
            Rect shown = reach(v);
            // Both dimensions are compared, so a field clipped on either side fails.
            assertEquals(v.getWidth() + "x" + v.getHeight(), shown.width() + "x" + shown.height());
            v.setText(texts[i]);
            idle();
        }
        assertSecondsMarkShows(R.id.r2_edit_value_label_3);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // x' = 2 * 4 cos(60° 30′ 45″) - 5 cos 30°, y' = y
        double px = 4 * Math.cos(Math.toRadians(60 + 30 / 60.0 + 45 / 3600.0));
        PolarPoint v = TriangleRepository.rtVerticesA[0].toPolarCoordinate();
        // Reflecting across the vertical line x = px gives x' = 2px - x: px ≈ 4 · 0.4922 ≈ 1.969
        // and 5 cos 30° ≈ 4.330, so x' ≈ -0.392.
        assertEquals(2 * px - 5 * Math.cos(Math.toRadians(30)), v.radius * Math.cos(v.radians), 1e-3);
        // A reflection across a vertical line keeps y, which is 5 sin 30° = 2.5.
        assertEquals(2.5, v.radius * Math.sin(v.radians), 1e-3);
        // the other RT dialogs' θ rows: rotate, dilate, translate
        int[][] dialogs = {{R.id.action_rotate, R.id.toO}, {R.id.action_dilate, R.id.text_label_center_seconds},
                {R.id.action_translate, R.id.text_seconds_label}};
        for (int[] d : dialogs) {
            menu(a, d[0]);
            assertSecondsMarkShows(d[1]);
            // Each dialog is dismissed and the looper idled before the next menu item opens
            // another one.
            dialog().dismiss();
            idle();
        }
    }

    /** The ″ after a seconds field takes more than its padding, so the mark shows. */
    static void assertSecondsMarkShows(int id) {
        View mark = dialog().findViewById(id);
        // Any width beyond the left and right padding means the mark's text got room to draw.
        assertTrue(mark.getWidth() > mark.getPaddingLeft() + mark.getPaddingRight());
    }
}

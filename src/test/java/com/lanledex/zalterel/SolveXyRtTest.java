package com.lanledex.zalterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Solving from vertices in the Analyze tab: XY (Cartesian) and RT (polar), with the centres computed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class SolveXyRtTest {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static MainActivity analyze(int mode) {
        MainActivity a = AppStart.fresh(mode);
        a.<ViewPager2>findViewById(R.id.view_pager).setCurrentItem(1, false);
        idle();
        return a;
    }

    static void enter(MainActivity a, int id, String text) {
        EditTextComplete e = a.findViewById(id);
        e.requestFocus();
        e.setText(text);
        e.onEditorAction(e, EditorInfo.IME_ACTION_DONE, null);
        idle();
    }

    static String text(MainActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void xyVerticesGiveCentres() {
        MainActivity a = analyze(R.id.action_xy);
        enter(a, R.id.etVertexAx, "0"); enter(a, R.id.etVertexAy, "0");
        enter(a, R.id.etVertexBx, "4"); enter(a, R.id.etVertexBy, "0");
        enter(a, R.id.etVertexCx, "0"); enter(a, R.id.etVertexCy, "3");
        assertEquals("1.33,1", text(a, R.id.etCentroidX) + "," + text(a, R.id.etCentroidY));
        assertEquals("0,0", text(a, R.id.etOrthocenterX) + "," + text(a, R.id.etOrthocenterY));
        assertEquals("1,1", text(a, R.id.etIncenterX) + "," + text(a, R.id.etIncenterY));
        assertEquals("2,1.5", text(a, R.id.etCircumcenterX) + "," + text(a, R.id.etCircumcenterY));
    }

    @Test
    public void rtVerticesGiveCentres() {
        MainActivity a = analyze(R.id.action_rt);
        enter(a, R.id.et_vertex_a_radius, "2"); enter(a, R.id.et_vertex_a_theta, "0");
        enter(a, R.id.et_vertex_b_radius, "2"); enter(a, R.id.et_vertex_b_theta, "90");
        enter(a, R.id.et_vertex_c_radius, "2"); enter(a, R.id.et_vertex_c_theta, "180");
        // A(2,0) B(0,2) C(-2,0): centroid (0, 2/3), circumcentre the origin, orthocentre B
        assertEquals("0.67,90", text(a, R.id.et_centroid_radius) + "," + text(a, R.id.et_centroid_theta));
        assertEquals("0", text(a, R.id.et_circumcenter_radius));
        assertEquals("2,90", text(a, R.id.et_orthocenter_radius) + "," + text(a, R.id.et_orthocenter_theta));
    }


    @Test
    public void entriesThatAreNoValidNumberAreRefused() {
        MainActivity a = analyze(R.id.action_xy);
        EditTextComplete x = a.findViewById(R.id.etVertexAx);
        enter(a, R.id.etVertexAx, "abc");
        assertNotNull(x.getError());
        assertTrue(Double.isNaN(TriangleRepository.vertices[0].coordinate(0).getValue()));
        enter(a, R.id.etVertexAx, "1");
        assertNull(x.getError());
        assertEquals(1.0, TriangleRepository.vertices[0].coordinate(0).getValue(), 1e-9);
        shadowOf(a).clickMenuItem(R.id.action_rt);
        idle();
        enter(a, R.id.et_vertex_a_radius, "-2"); // no negative radius under the default settings
        assertNotNull(a.<EditTextComplete>findViewById(R.id.et_vertex_a_radius).getError());
    }
}

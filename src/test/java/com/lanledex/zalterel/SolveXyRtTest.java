/*
 * Robolectric tests that open the Analyze tab in the XY or RT solve mode, type three vertices and
 * read back the centres as the text the fields show. A third test checks that input which is not a
 * valid number gets an error on its field. The XY and RT constants give the order in which `enter`
 * fills the vertex fields.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.RT;
import static com.lanledex.zalterel.MainWindow.XY;
import static com.lanledex.zalterel.MainWindow.analyze;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.menu;
import static com.lanledex.zalterel.MainWindow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Solving from vertices in the Analyze tab: XY (Cartesian) and RT (polar), with the centres computed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class SolveXyRtTest {
    @Test
    public void xyVerticesGiveCentres() {
        MainActivity a = analyze(R.id.action_xy);
        // Right triangle A(0,0), B(4,0), C(0,3). The centroid is (4/3, 1), shown as 1.33. The
        // right angle at A puts the orthocentre there. The inradius (3+4-5)/2 = 1 gives the
        // incentre (1,1), and the circumcentre is the midpoint of BC, (2,1.5).
        enter(a, XY, "0", "0", "4", "0", "0", "3");
        assertEquals("1.33,1", text(a, R.id.etCentroidX) + "," + text(a, R.id.etCentroidY));
        assertEquals("0,0", text(a, R.id.etOrthocenterX) + "," + text(a, R.id.etOrthocenterY));
        assertEquals("1,1", text(a, R.id.etIncenterX) + "," + text(a, R.id.etIncenterY));
        assertEquals("2,1.5", text(a, R.id.etCircumcenterX) + "," + text(a, R.id.etCircumcenterY));
    }

    @Test
    public void rtVerticesGiveCentres() {
        MainActivity a = analyze(R.id.action_rt);
        // Polar pairs are radius then angle in degrees, so "2","90" is the point (0,2). A centroid
        // of radius 2/3 on the positive y axis is shown as 0.67 at 90.
        enter(a, RT, "2", "0", "2", "90", "2", "180");
        // A(2,0) B(0,2) C(-2,0): centroid (0, 2/3), circumcentre the origin, orthocentre B
        assertEquals("0.67,90", text(a, R.id.et_centroid_radius) + "," + text(a, R.id.et_centroid_theta));
        // Only the radius is checked here, since the circumcentre is the origin.
        assertEquals("0", text(a, R.id.et_circumcenter_radius));
        assertEquals("2,90", text(a, R.id.et_orthocenter_radius) + "," + text(a, R.id.et_orthocenter_theta));
    }

    @Test
    public void entriesThatAreNoValidNumberAreRefused() {
        MainActivity a = analyze(R.id.action_xy);
        EditTextComplete x = a.findViewById(R.id.etVertexAx);
        enter(a, R.id.etVertexAx, "abc");
        assertNotNull(x.getError());
        // A refused entry leaves NaN in the repository's first coordinate of vertex A.
        assertTrue(Double.isNaN(TriangleRepository.vertices[0].coordinate(0).getValue()));
        // Typing a valid number into the same field clears the error and stores the parsed value.
        enter(a, R.id.etVertexAx, "1");
        assertNull(x.getError());
        assertEquals(1.0, TriangleRepository.vertices[0].coordinate(0).getValue(), 1e-9);
        // Switches to RT mode in the same activity, so the next entry goes to the polar fields.
        menu(a, R.id.action_rt);
        enter(a, R.id.et_vertex_a_radius, "-2"); // no negative radius under the default settings
        assertNotNull(a.<EditTextComplete>findViewById(R.id.et_vertex_a_radius).getError());
    }
}

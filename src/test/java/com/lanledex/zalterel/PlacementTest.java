/*
 * Checks the SA picture on the Draw tab against what is typed on the Analyze tab. start enters SA
 * mode through MainWindow.start and keeps the DrawSATriangleView found while the Draw tab shows,
 * then switches to Analyze for typing. side and angle measure the drawn vertices: side i is the
 * distance between the other two vertices, and angle i comes from the law of cosines. Assertions
 * therefore compare lengths and degrees rather than pixel positions, within 0.01.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.SIDES;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.idle;
import static com.lanledex.zalterel.MainWindow.tab;
import static com.lanledex.zalterel.MainWindow.text;
import static org.junit.Assert.assertEquals;

import app.geometry.CartesianPoint;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Draw picture of SA mode keeps what was typed, as far as the inputs fix the triangle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class PlacementTest {
    /**
     * Set in start while the Draw tab is shown; the later typing must show up in this same view.
     */
    private DrawSATriangleView view;

    /** SA mode, emptied with New; the Draw view is kept and the Analyze tab picked for typing. */
    private MainActivity start() {
        MainActivity a = MainWindow.start(R.id.action_sa);
        view = a.findViewById(R.id.drawSATriangleView);
        tab(a, 1);
        return a;
    }

    /** Drawn side i: the distance between the two other drawn vertices. */
    private double side(int i) {
        CartesianPoint[] p = view.getVertex();
        // Indices wrap modulo 3: side 0 joins vertices 1 and 2, and side 2 joins vertices 0 and 1.
        CartesianPoint u = p[(i + 1) % 3], v = p[(i + 2) % 3];
        return Math.hypot(u.xCoord - v.xCoord, u.yCoord - v.yCoord);
    }

    /** Drawn angle i in degrees, from the drawn sides. */
    private double angle(int i) {
        double x = side(i), y = side((i + 1) % 3), z = side((i + 2) % 3);
        // Law of cosines, with x the side opposite the angle. For 3, 4, 5 and i = 2: (9 + 16 − 25)
        // / (2·3·4) = 0, which gives 90 degrees.
        return Math.toDegrees(Math.acos((y * y + z * z - x * x) / (2 * y * z)));
    }

    @Test
    public void sidesAreDrawnAsTypedBeforeAndAfterTheyFixTheTriangle() {
        MainActivity a = start();
        // Two sides alone do not fix the triangle, yet both are drawn at their typed lengths.
        enter(a, R.id.et_side_a, "5");
        enter(a, R.id.et_side_c, "7");
        assertEquals(5, side(0), 0.01);
        assertEquals(7, side(2), 0.01);
        // c is set to 5 first, so that retyping a and b as 3 and 4 fixes a 3-4-5 triangle.
        enter(a, R.id.et_side_c, "5");
        enter(a, SIDES, "3", "4");
        assertEquals(3, side(0), 0.01);
        assertEquals(4, side(1), 0.01);
        assertEquals(5, side(2), 0.01);
    }

    @Test
    public void sideAndAngleAloneAreDrawnAsTyped() {
        MainActivity a = start();
        // One side and one angle fix nothing yet, but the drawing still shows c = 9 and A = 20
        // degrees.
        enter(a, R.id.et_side_c, "9");
        enter(a, R.id.et_angle_a_theta, "20");
        assertEquals(9, side(2), 0.01);
        assertEquals(20, angle(0), 0.01);
    }

    @Test
    public void ambiguousSsaIsDrawnAsTypedThenAsTheAaoChooses() {
        MainActivity a = start();
        // With a = 6, b = 8 and A = 40°, b·sin A ≈ 5.14 < a < b, the SSA case with two possible
        // triangles.
        enter(a, SIDES, "6", "8");
        enter(a, R.id.et_angle_a_theta, "40");
        assertEquals(6, side(0), 0.01);
        assertEquals(8, side(1), 0.01);
        assertEquals(40, angle(0), 0.01);
        // Acute choice: sin B = 8·sin 40°/6 ≈ 0.857, so B ≈ 58.99° and C ≈ 81.01°, and c = 6·sin
        // C/sin A ≈ 9.22.
        a.findViewById(R.id.rb_oblique_acute).performClick();
        idle();
        assertEquals("58.99", text(a, R.id.et_angle_b_theta));
        assertEquals("9.22", text(a, R.id.et_side_c));
        assertEquals(9.22, side(2), 0.01);
        // Obtuse choice: B = 180 − 58.99 = 121.01°, C ≈ 18.99°, so c = 6·sin C/sin A ≈ 3.04.
        a.findViewById(R.id.rb_oblique_obtuse).performClick();
        idle();
        assertEquals("121.01", text(a, R.id.et_angle_b_theta));
        assertEquals("3.04", text(a, R.id.et_side_c));
        assertEquals(3.04, side(2), 0.01);
    }

    @Test
    public void aRefusedZeroSideLeavesNoFlatPicture() {
        MainActivity a = start();
        // a = 0 is refused. Typing the valid 9, 10, 17 over it (9 + 10 > 17) must draw that
        // triangle rather than a flat one.
        enter(a, R.id.et_side_a, "0");
        enter(a, SIDES, "9", "10", "17");
        assertEquals(9, side(0), 0.01);
        assertEquals(10, side(1), 0.01);
        assertEquals(17, side(2), 0.01);
    }
}

package com.lanledex.zalterel;

import static com.lanledex.zalterel.T4Ui.*;
import static org.junit.Assert.*;

import app.analyze.TypedHolder;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The transforms of the toolbar menu, one dialog of each kind, as the user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class TransformTest {
    static String xy(int i) {
        return TriangleRepository.verticesA[i].coordinate(0).valueText.getValue() + ","
                + TriangleRepository.verticesA[i].coordinate(1).valueText.getValue();
    }

    static String rt(int i) {
        TypedHolder h = TriangleRepository.rtVerticesA[i];
        return ((PolarState) h.primary).valueText.getValue() + "@" + ((PolarAngleState) h.secondary).theta.getValue();
    }

    static String side(int i) {
        return TriangleRepository.inputsA[i].valueText.getValue();
    }

    /** XY mode with A(0,0), B(4,0), C(0,3) typed into the Analyze fields. */
    static MainActivity rightTriangleXy() {
        MainActivity a = start(R.id.action_xy);
        enter(a, R.id.etVertexAx, "0");
        enter(a, R.id.etVertexAy, "0");
        enter(a, R.id.etVertexBx, "4");
        enter(a, R.id.etVertexBy, "0");
        enter(a, R.id.etVertexCx, "0");
        enter(a, R.id.etVertexCy, "3");
        return a;
    }

    @Test
    public void translateXyMovesTheVerticesAndRefusesAZeroOffset() {
        MainActivity a = rightTriangleXy();
        menu(a, R.id.action_translate);
        type(R.id.dialog_1_inner_field_a, "0");
        type(R.id.dialog_1_inner_field_b, "0");
        assertFalse(ok().isEnabled());
        type(R.id.dialog_1_inner_field_a, "1");
        type(R.id.dialog_1_inner_field_b, "2");
        clickOk();
        assertEquals("1,2 5,2 1,5", xy(0) + " " + xy(1) + " " + xy(2));
        assertEquals("5", side(0));
    }

    @Test
    public void rotateRtTurnsTheDirectionsAboutTheOrigin() {
        MainActivity a = start(R.id.action_rt);
        enter(a, R.id.et_vertex_a_radius, "1");
        enter(a, R.id.et_vertex_a_theta, "0");
        enter(a, R.id.et_vertex_b_radius, "2");
        enter(a, R.id.et_vertex_b_theta, "90");
        enter(a, R.id.et_vertex_c_radius, "3");
        enter(a, R.id.et_vertex_c_theta, "180");
        menu(a, R.id.action_rotate);
        type(R.id.centerVector, "0");
        assertFalse(ok().isEnabled());
        type(R.id.centerVector, "90");
        clickOk();
        assertEquals("1@90 2@180 3@270", rt(0) + " " + rt(1) + " " + rt(2));
    }

    @Test
    public void reflectSaAcrossBcSwapsSidesBAndC() {
        MainActivity a = start(R.id.action_sa);
        enter(a, R.id.et_side_a, "3");
        enter(a, R.id.et_side_b, "4");
        enter(a, R.id.et_side_c, "5");
        menu(a, R.id.action_reflect);
        assertFalse(ok().isEnabled());
        dialog().findViewById(R.id.radio_side_bc).performClick();
        idle();
        clickOk();
        assertEquals("3 5 4", side(0) + " " + side(1) + " " + side(2));
    }

    @Test
    public void dilateXyScalesAboutTheOriginAndSolvesAgain() {
        MainActivity a = rightTriangleXy();
        menu(a, R.id.action_dilate);
        type(R.id.scale_factor, "1");
        assertFalse(ok().isEnabled());
        type(R.id.scale_factor, "2");
        clickOk();
        assertEquals("0,0 8,0 0,6", xy(0) + " " + xy(1) + " " + xy(2));
        assertEquals("10", side(0));
    }
}

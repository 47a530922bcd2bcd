/*
 * Robolectric tests that run each transform dialog from the toolbar menu — translate, rotate,
 * reflect and dilate — on a typed triangle. Each test first checks that OK is disabled for an
 * input that would change nothing, then applies a real one. The results are read from
 * TriangleRepository as shown text through `xy`, `rt` and `side`. The `type`, `ok` and `clickOk`
 * helpers all act on the dialog that is currently open.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.Button;
import app.analyze.TypedHolder;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The transforms of the toolbar menu, one dialog of each kind, as the user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class TransformTest {
    /**
     * Returns "x,y" built from the shown text of vertex i in verticesA.
     */
    static String xy(int i) {
        return TriangleRepository.verticesA[i].coordinate(0).valueText.getValue() + ","
                + TriangleRepository.verticesA[i].coordinate(1).valueText.getValue();
    }

    /**
     * Returns "radius@angle". The casts need the holder to carry a PolarState first and a
     * PolarAngleState second.
     */
    static String rt(int i) {
        TypedHolder h = TriangleRepository.rtVerticesA[i];
        return ((PolarState) h.primary).valueText.getValue() + "@" + ((PolarAngleState) h.secondary).theta.getValue();
    }

    /**
     * Shown text of side i, with index 0 being side a (BC).
     */
    static String side(int i) {
        return TriangleRepository.inputsA[i].valueText.getValue();
    }

    /** Types into a dialog field (no completion: the dialog listens to text changes). */
    static void type(int id, String text) {
        ((EditTextComplete) dialog().findViewById(id)).setText(text);
        // idle() lets the dialog's text listener update the OK button before the caller asserts on
        // it.
        idle();
    }

    static Button ok() {
        return dialog().getButton(DialogInterface.BUTTON_POSITIVE);
    }

    static void clickOk() {
        ok().performClick();
        // idle() lets the dialog close and the transform reach the repository before values are
        // read.
        idle();
    }

    /** XY mode with A(0,0), B(4,0), C(0,3) typed into the Analyze fields. */
    static MainActivity rightTriangleXy() {
        MainActivity a = analyze(R.id.action_xy);
        enter(a, XY, "0", "0", "4", "0", "0", "3");
        return a;
    }

    @Test
    public void translateXyMovesTheVerticesAndRefusesAZeroOffset() {
        MainActivity a = rightTriangleXy();
        menu(a, R.id.action_translate);
        type(R.id.dialog_1_inner_field_a, "0");
        type(R.id.dialog_1_inner_field_b, "0");
        // An offset of (0,0) is a no-op, so OK stays disabled.
        assertFalse(ok().isEnabled());
        type(R.id.dialog_1_inner_field_a, "1");
        type(R.id.dialog_1_inner_field_b, "2");
        clickOk();
        // Adding (1,2) to each vertex gives (1,2), (5,2) and (1,5). Side a, from (4,0) to (0,3),
        // stays 5 because translation keeps lengths.
        assertEquals("1,2 5,2 1,5", xy(0) + " " + xy(1) + " " + xy(2));
        assertEquals("5", side(0));
    }

    @Test
    public void rotateRtTurnsTheDirectionsAboutTheOrigin() {
        MainActivity a = analyze(R.id.action_rt);
        enter(a, RT, "1", "0", "2", "90", "3", "180");
        menu(a, R.id.action_rotate);
        type(R.id.centerVector, "0");
        // A 0-degree turn is refused.
        assertFalse(ok().isEnabled());
        type(R.id.centerVector, "90");
        clickOk();
        // Each angle grows by 90 (0, 90 and 180 become 90, 180 and 270) while the radii are
        // unchanged.
        assertEquals("1@90 2@180 3@270", rt(0) + " " + rt(1) + " " + rt(2));
        // a radius of 0 with no centre angle is the origin as well
        menu(a, R.id.action_rotate);
        type(R.id.centerVector, "45");
        type(R.id.aaoValue, "0");
        clickOk();
        // A further 45 degrees takes 90, 180 and 270 to 135, 225 and 315.
        assertEquals("1@135 2@225 3@315", rt(0) + " " + rt(1) + " " + rt(2));
    }

    @Test
    public void reflectSaAcrossBcSwapsSidesBAndC() {
        MainActivity a = analyze(R.id.action_sa);
        enter(a, SIDES, "3", "4", "5");
        menu(a, R.id.action_reflect);
        // OK stays disabled until a side to reflect across is chosen.
        assertFalse(ok().isEnabled());
        dialog().findViewById(R.id.radio_side_bc).performClick();
        idle();
        clickOk();
        // Side a stays 3 while sides b and c trade 4 and 5.
        assertEquals("3 5 4", side(0) + " " + side(1) + " " + side(2));
    }

    @Test
    public void dilateXyScalesAboutTheOriginAndSolvesAgain() {
        MainActivity a = rightTriangleXy();
        menu(a, R.id.action_dilate);
        type(R.id.scale_factor, "1");
        // A scale factor of 1 is a no-op, so OK stays disabled.
        assertFalse(ok().isEnabled());
        type(R.id.scale_factor, "2");
        clickOk();
        // Doubling about the origin sends (4,0) to (8,0) and (0,3) to (0,6), and side a grows from
        // 5 to 10.
        assertEquals("0,0 8,0 0,6", xy(0) + " " + xy(1) + " " + xy(2));
        assertEquals("10", side(0));
    }
}

/*
 * Robolectric tests that drive the drawing views with synthetic touch sequences and then check
 * both the views and the static TriangleRepository values. Model points are turned into view
 * pixels through each view's height, scroll and zoom, and taps and drags are dispatched straight
 * to the view. After every event the main looper is advanced, so work the view posts runs before
 * the next step. The MainWindow helpers open a form, switch tabs, type values and press menu
 * items, and the tests read shared static state such as TriangleView.manualCenter after each
 * gesture.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.SIDES;
import static com.lanledex.zalterel.MainWindow.dialog;
import static com.lanledex.zalterel.MainWindow.enter;
import static com.lanledex.zalterel.MainWindow.idle;
import static com.lanledex.zalterel.MainWindow.menu;
import static com.lanledex.zalterel.MainWindow.start;
import static com.lanledex.zalterel.MainWindow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import app.triangle.TriangleView;
import com.google.android.material.tabs.TabLayout;
import app.zalterel.math.ViewUtils;
import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.DrawRTTriangleView;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;
import com.lanledex.zalterel.ui.component.DrawXYTriangleView;
import com.lanledex.zalterel.ui.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class DrawTest {
    /**
     * Uses the view's current height, scroll and zoom, so it must be called after layout and again
     * after any pan or zoom. A pixel point computed before a drag no longer matches the model
     * afterwards.
     */
    static Point screen(TriangleView v, CartesianPoint p) {
        return ViewUtils.toScreenPointOffset(v.getHeight(), v.getScrollX(), v.getScrollY(), v.getZoom(), p);
    }

    /**
     * Down time of the gesture in progress. It is set on each ACTION_DOWN and reused as the
     * downTime of the later move and up events, so the view reads them as one gesture. Because it
     * is a single static, gestures must not overlap.
     */
    static long down;

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) down = now;
        // The coordinates are relative to the view, because the event goes straight to
        // dispatchTouchEvent without passing through a parent.
        MotionEvent e = MotionEvent.obtain(down, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        // Advancing the looper by 20 ms after each event runs the view's posted handlers and gives
        // each event its own time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void tap(View v, Point p) {
        touch(v, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(v, MotionEvent.ACTION_UP, p.x, p.y);
        // The 500 ms pause after the up lets a pending single-tap decision complete, so the next
        // tap is not read as the second half of a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void drag(View v, Point from, int dx, int dy) {
        touch(v, MotionEvent.ACTION_DOWN, from.x, from.y);
        // Four equal steps, for example dx 60 gives x offsets of 15, 30, 45 and 60. Dividing by 4f
        // keeps fractional pixels.
        for (int i = 1; i <= 4; i++) touch(v, MotionEvent.ACTION_MOVE, from.x + dx * i / 4f, from.y + dy * i / 4f);
        touch(v, MotionEvent.ACTION_UP, from.x + dx, from.y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Midpoint of two model points, used to hit a side or an angle chord away from its ends.
     */
    static CartesianPoint mid(CartesianPoint a, CartesianPoint b) {
        return new CartesianPoint((a.xCoord + b.xCoord) / 2, (a.yCoord + b.yCoord) / 2);
    }

    @Test
    public void saTapSelectsSideThenClearsAndADragOfItsThumbMakesItTheUsersLength() {
        MainActivity a = start(R.id.action_sa);
        DrawSATriangleView v = a.findViewById(R.id.drawSATriangleView);
        // Index 1 is the second side. Its segment is read before any tap, and its ends are used
        // for the drag below.
        var seg = v.getSideSegment()[1];
        Point m = screen(v, mid(seg.start, seg.end));
        tap(v, m);
        assertNotNull(v.target);
        assertEquals(1, v.target.index);
        assertEquals(2, v.target.mode); // a side
        // A second tap on the selected side clears the target. The third tap selects it again so
        // that the drag grabs the side.
        tap(v, m);
        assertNull(v.target);
        tap(v, m);
        double length = Math.hypot(seg.end.xCoord - seg.start.xCoord, seg.end.yCoord - seg.start.yCoord);
        Point s = screen(v, seg.start), e = screen(v, seg.end);
        // The end moves outward by a quarter of the side's on-screen vector, so the length becomes
        // 1.25 times as long, for example 6 becomes 7.5. The 0.15 tolerance absorbs integer pixel
        // rounding.
        drag(v, e, (e.x - s.x) / 4, (e.y - s.y) / 4); // the end thumb a quarter further out
        assertEquals(length * 1.25, TriangleRepository.sides[1].getValue(), 0.15);
        assertTrue(((CompoundButton) a.findViewById(R.id.toggleButtonLabel2ndSideOrigin)).isChecked());
    }

    @Test
    public void xyTapOnVertexSelectsItTapElsewhereClears() {
        MainActivity a = start(R.id.action_xy);
        DrawXYTriangleView v = a.findViewById(R.id.drawXYTriangleView);
        tap(v, screen(v, v.getVertex()[1]));
        assertEquals(1, v.target.index);
        // Five pixels in from the top-right corner, a spot the test treats as holding no vertex.
        tap(v, new Point(v.getWidth() - 5, 5));
        assertNull(v.target);
    }

    @Test
    public void panThenDoubleTapOrCentreButtonRecentres() {
        MainActivity a = start(R.id.action_sa);
        DrawSATriangleView v = a.findViewById(R.id.drawSATriangleView);
        View centre = a.findViewById(R.id.imageButtonHelp);
        // A drag starting near the bottom-left corner grabs no target, so it pans the drawing and
        // turns on manual centring.
        drag(v, new Point(5, v.getHeight() - 5), 100, -100);
        assertTrue(TriangleView.manualCenter);
        assertEquals(View.VISIBLE, centre.getVisibility());
        centre.performClick();
        idle();
        assertFalse(TriangleView.manualCenter);
        drag(v, new Point(5, v.getHeight() - 5), 100, -100);
        assertTrue(TriangleView.manualCenter);
        Point p = new Point(v.getWidth() - 5, 5);
        // Two down-up pairs only 60 ms apart form a double tap. This is unlike tap(), whose 500 ms
        // pause would split them into two single taps.
        for (int k = 0; k < 2; k++) {
            touch(v, MotionEvent.ACTION_DOWN, p.x, p.y);
            touch(v, MotionEvent.ACTION_UP, p.x, p.y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        idle();
        assertFalse(TriangleView.manualCenter);
    }


    /** A vertex dragged in XY and RT becomes the user's; New draws the default triangle again; then the drag constraints. */
    @Test
    public void dragsMoveVerticesAsUsersNewRestoresThemAndConstraintsXyAxisLockRtRadiusAndTheta() {
        MainActivity a = start(R.id.action_xy);
        DrawXYTriangleView v = a.findViewById(R.id.drawXYTriangleView);
        // Only the coordinate values are copied, so b keeps the old position even if the view
        // updates its vertex objects in place.
        CartesianPoint b = new CartesianPoint(v.getVertex()[0].xCoord, v.getVertex()[0].yCoord);
        float zoom = v.getZoom();
        drag(v, screen(v, b), 60, 0);
        assertEquals(0, v.target.index);
        // 60 pixels in view space equal 60 / zoom model units, for example 3 units at zoom 20.
        assertEquals(b.xCoord + 60 / zoom, v.getVertex()[0].xCoord, 0.02);
        assertEquals(b.yCoord, v.getVertex()[0].yCoord, 0.02);
        assertTrue(((CompoundButton) a.findViewById(R.id.toggleButtonLabelVertexAOrigin)).isChecked());
        menu(a, R.id.action_new);
        // Pressing the negative button of the New dialog still goes on with New, as the restored
        // coordinate below shows.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(b.xCoord, v.getVertex()[0].xCoord, 0.02);

        ((CompoundButton) a.findViewById(R.id.switchMoveOrthogonal)).setChecked(true);
        idle();
        b = new CartesianPoint(v.getVertex()[0].xCoord, v.getVertex()[0].yCoord);
        // Screen y grows downward, so -60 pixels on screen is +60 / zoom in model y, as the
        // assertion that follows checks.
        drag(v, screen(v, b), 20, -60); // only the larger offset (y) is kept
        assertEquals(b.xCoord, v.getVertex()[0].xCoord, 0.02);
        assertEquals(b.yCoord + 60 / v.getZoom(), v.getVertex()[0].yCoord, 0.02);

        menu(a, R.id.action_rt);
        DrawRTTriangleView r = a.findViewById(R.id.drawRTTriangleView);
        b = new CartesianPoint(r.getVertex()[2].xCoord, r.getVertex()[2].yCoord);
        zoom = r.getZoom();
        drag(r, screen(r, b), 0, -60);
        assertEquals(2, r.target.index);
        assertEquals(b.yCoord + 60 / zoom, r.getVertex()[2].yCoord, 0.02);
        assertTrue(((CompoundButton) a.findViewById(R.id.toggleButtonLabelRtCOrigin)).isChecked());
        // In radius mode a diagonal drag may only change the distance from the origin, so atan2
        // must stay within 0.005 rad while the radius grows by more than 0.2.
        a.findViewById(R.id.radioButtonRadius).performClick();
        idle();
        b = new CartesianPoint(r.getVertex()[2].xCoord, r.getVertex()[2].yCoord);
        drag(r, screen(r, b), 40, -40); // along the radius: the direction stays
        CartesianPoint p = r.getVertex()[2];
        assertEquals(Math.atan2(b.yCoord, b.xCoord), Math.atan2(p.yCoord, p.xCoord), 0.005);
        assertTrue(Math.hypot(p.xCoord, p.yCoord) > Math.hypot(b.xCoord, b.yCoord) + 0.2);
        a.findViewById(R.id.radioButtonTheta).performClick();
        idle();
        // Starts from the vertex as the radius drag left it.
        b = new CartesianPoint(p.xCoord, p.yCoord);
        drag(r, screen(r, b), -40, 40); // around the origin: the radius stays
        p = r.getVertex()[2];
        // In theta mode the radius must hold within 0.02 while the angle changes by more than 0.05
        // rad.
        assertEquals(Math.hypot(b.xCoord, b.yCoord), Math.hypot(p.xCoord, p.yCoord), 0.02);
        assertTrue(Math.abs(Math.atan2(p.yCoord, p.xCoord) - Math.atan2(b.yCoord, b.xCoord)) > 0.05);
    }

    @Test
    public void newOnAnalyzeThenTypedSidesAreCentredOnDraw() {
        MainActivity a = start(R.id.action_sa);
        tab(a, 1);
        menu(a, R.id.action_new);
        enter(a, SIDES, "5", "6", "7");
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(0).select();
        // Two seconds of looper time let delayed work from the tab switch finish before the scroll
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DrawSATriangleView v = a.findViewById(R.id.drawSATriangleView);
        View decor = a.getWindow().getDecorView();
        // Drawing the decor into an offscreen bitmap runs the view's draw pass, which the centring
        // depends on before the scroll is read.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // computeScrollTarget gives the scroll that centres the given vertices, so equality means
        // the drawing is centred on the typed triangle.
        Point centred = v.computeScrollTarget(v.getWidth(), v.getHeight(), v.getVertex());
        assertEquals(centred, new Point(v.getScrollX(), v.getScrollY()));
    }

    @Test
    public void saSideDragMovesTheGrabbedEndAndPastTheOtherEndIsNegative() {
        MainActivity a = start(R.id.action_sa);
        tab(a, 1);
        enter(a, SIDES, "4", "7", "9");
        tab(a, 0);
        DrawSATriangleView v = a.findViewById(R.id.drawSATriangleView);
        var seg = v.getSideSegment()[1]; // side b, from C to A
        tap(v, screen(v, mid(seg.start, seg.end)));
        CartesianPoint c = new CartesianPoint(seg.start.xCoord, seg.start.yCoord);
        CartesianPoint before = new CartesianPoint(seg.end.xCoord, seg.end.yCoord);
        Point s = screen(v, c), e = screen(v, before);
        drag(v, e, (e.x - s.x) / 4, (e.y - s.y) / 4); // the A end, outwards
        // The drag moves only the grabbed end A. Vertex C stays fixed, and A moves by more than
        // one unit.
        assertEquals(c, v.getVertex()[2]);
        assertTrue(Math.hypot(v.getVertex()[0].xCoord - before.xCoord, v.getVertex()[0].yCoord - before.yCoord) > 1);
        e = screen(v, v.getVertex()[0]);
        s = screen(v, c);
        // The finger moves 1.5 times the vector from A to C, so it ends half a side length beyond
        // C.
        drag(v, e, (s.x - e.x) * 3 / 2, (s.y - e.y) * 3 / 2); // past C: a negative length, not the mirrored one
        assertTrue(TriangleRepository.sides[1].getValue() < 0.1);
    }

    @Test
    public void saAngleDragFollowsTheFinger() {
        MainActivity a = start(R.id.action_sa);
        tab(a, 1);
        enter(a, R.id.et_angle_a_theta, "50");
        enter(a, R.id.et_angle_b_theta, "60");
        enter(a, R.id.et_side_c, "6");
        tab(a, 0);
        DrawSATriangleView v = a.findViewById(R.id.drawSATriangleView);
        var chord = v.sideSegments2[0]; // angle A, from its arm toward C to its arm toward B
        tap(v, screen(v, mid(chord.start, chord.end)));
        // The pivot is A. ab points toward B and grab points from A to the chord's start on arm
        // AC.
        CartesianPoint pivot = v.getVertex()[0], ab = v.getVertex()[1].minus(pivot), grab = chord.start.minus(pivot);
        // The sign of the cross product tells which side of AB the grabbed arm lies on, so the 70°
        // turn goes the same way.
        double turn = Math.signum(ab.xCoord * grab.yCoord - ab.yCoord * grab.xCoord) * Math.toRadians(70);
        // The target is the unit vector AB turned by 70° and stretched to the grab's length, the
        // point where the arm's end would sit at 70°.
        CartesianPoint to = pivot.plus(TriangleMath.rotate(turn, TriangleMath.normalize(ab)).scale(TriangleMath.magnitude(grab)));
        Point s = screen(v, chord.start), e = screen(v, to);
        drag(v, s, e.x - s.x, e.y - s.y); // the arm AC turned to 70 degrees from AB
        // Allows half a degree for pixel rounding of the drag.
        assertEquals(70, Math.toDegrees(TriangleRepository.angles[0].getValueRadians()), 0.5);
        CartesianPoint[] p = v.getVertex(); // the picture turns with it
        CartesianPoint toB = p[1].minus(p[0]), toC = p[2].minus(p[0]);
        // The redrawn vertices must show the stored angle, within 1e-3 rad.
        assertEquals(TriangleRepository.angles[0].getValueRadians(), Math.abs(TriangleMath.angleBetween(toB, toC)), 1e-3);
    }
}

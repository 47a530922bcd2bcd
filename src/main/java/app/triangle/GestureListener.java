/*
 * Turns touch gestures on a TriangleView into scrolling, overscroll edge pulls and tap
 * notifications, reading and changing the view's own fields directly. A scroll first calls settle,
 * then moves the view, pulls the matching edge effect when the position is past the computed
 * bounds, and finally starts the shared scroller springing back toward those bounds.
 */
package app.triangle;

import runtime.Checks;
import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.zalterel.math.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final TriangleView view;

    public GestureListener(TriangleView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        // Before API 31 all four edge effects are released at the start of each new touch, ending
        // any pull left from an earlier drag.
        Checks.notNull(e, "e");
        if (Build.VERSION.SDK_INT < 31)
        {
            TriangleView view = this.view;
            view.edgeLeft.onRelease();
            view.edgeTop.onRelease();
            view.edgeRight.onRelease();
            view.edgeBottom.onRelease();
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        Checks.notNull(e, "e");
        boolean handled = super.onSingleTapConfirmed(e);
        TriangleView view = this.view;
        // Tap coordinates are rounded to whole pixels before notifyScroll, and the superclass
        // result is returned unchanged.
        int x = ViewUtils.roundFloatToInt(e.getX());
        int y = ViewUtils.roundFloatToInt(e.getY());
        view.notifyScroll(x, y);
        view.invalidate();
        return handled;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        Checks.notNull(e, "e");
        // A double tap ends the gesture through finishGesture(false) and is always reported as
        // handled.
        this.view.finishGesture(false);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        Checks.notNull(e2, "e2");
        // A fling only calls settle and returns false; no fling animation is started here.
        TriangleView.settle(view);
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        Checks.notNull(e2, "e2");
        TriangleView view = this.view;
        TriangleView.settle(view);
        // distanceX and distanceY are the movement since the previous onScroll, positive when the
        // finger moves left or up; they are rounded and added to the current scroll position.
        int touchX = ViewUtils.roundFloatToInt(e2.getX());
        int touchY = ViewUtils.roundFloatToInt(e2.getY());
        int deltaX = ViewUtils.roundFloatToInt(distanceX);
        int deltaY = ViewUtils.roundFloatToInt(distanceY);
        // Keeps the parent from taking over the touch stream while this view scrolls.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        view.scrollTo(view.getScrollX() + deltaX, view.getScrollY() + deltaY);
        view.updateOffset();
        Rect bounds = view.computeBounds();
        boolean pulled = false;
        // Pull fractions divide by width and height, so pulls are skipped until the view has a
        // nonzero size.
        if (view.width != 0 && view.height != 0)
        {
            // Pull amount is the delta as a fraction of the view size, e.g. deltaX -30 on a 300 px
            // wide view pulls the left edge by 0.1. The second argument is the finger's position
            // along that edge from 0 to 1; left and bottom use one minus the fraction. At most one
            // horizontal and one vertical edge are pulled per event.
            if (view.getScrollX() < bounds.left && deltaX < 0)
            {
                float displacementY = 1.0f - (touchY / ((float) view.height));
                view.edgeLeft.onPull(-deltaX / ((float) view.width), displacementY);
                pulled = true;
            }
            else if (bounds.right < view.getScrollX() && deltaX > 0)
            {
                view.edgeRight.onPull(deltaX / ((float) view.width), touchY / ((float) view.height));
                pulled = true;
            }
            if (view.getScrollY() < bounds.top && deltaY < 0)
            {
                view.edgeTop.onPull(-deltaY / ((float) view.height), touchX / ((float) view.width));
                pulled = true;
            }
            else if (bounds.bottom < view.getScrollY() && deltaY > 0)
            {
                float displacementX = 1.0f - (touchX / ((float) view.width));
                view.edgeBottom.onPull(deltaY / ((float) view.height), displacementX);
                pulled = true;
            }
        }
        if (pulled)
        {
            view.invalidate();
        }
        // Bounds are recomputed after the move, and the scroller springs from the current scroll
        // position back inside them; postInvalidateOnAnimation schedules the next frame.
        Rect rect = view.computeBounds();
        TriangleView view2 = view;
        TriangleView.scroller.springBack(view2.getScrollX(), view2.getScrollY(), rect.left, rect.right, rect.top, rect.bottom);
        view.postInvalidateOnAnimation();
        return true;
    }
}

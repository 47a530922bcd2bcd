/*
 * Handles pinch zoom on a TriangleView. A gesture starts only when its focus lies inside the view;
 * each step rescrolls the view around that focus and multiplies TriangleView's static zoom, and
 * the end of the gesture calls settle.
 */
package app.triangle;

import runtime.Checks;
import android.graphics.Point;
import android.view.ScaleGestureDetector;

import app.zalterel.math.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import com.lanledex.zalterel.App;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    public final TriangleView view;

    /**
     * Captured in onScaleBegin and reused by every onScale of the same gesture, so the anchor
     * stays fixed while fingers move.
     */
    public int focusX;

    public int focusY;

    public ScaleListener(TriangleView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector)
    {
        Checks.notNull(detector, "detector");
        focusX = ViewUtils.roundFloatToInt(detector.getFocusX());
        focusY = ViewUtils.roundFloatToInt(detector.getFocusY());
        TriangleView view = this.view;
        int width = view.width;
        int focusX = this.focusX;
        // Returning false for a focus outside 0..width-1 or 0..height-1 makes the detector drop
        // the gesture.
        if (focusX >= 0 && focusX < width)
        {
            int height = view.height;
            int focusY = this.focusY;
            if (focusY >= 0 && focusY < height)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector)
    {
        Checks.notNull(detector, "detector");
        TriangleView view = this.view;
        float scaleFactor = view.scaleDetector.getScaleFactor();
        int focusX = this.focusX;
        int focusY = this.focusY;
        // x scales the content point under the focus, e.g. scrollX 100, focusX 50, factor 2 gives
        // 150*2-50 = 250. y is measured from the bottom edge instead, e.g. scrollY 0, height 400,
        // focusY 100: fromBottom 300, then (0-300)*2+300 = -300.
        int newX = ViewUtils.roundFloatToInt(((float) (view.getScrollX() + focusX)) * scaleFactor) - focusX;
        int fromBottom = view.getHeight() - focusY;
        Point newCenter = new Point(newX, ViewUtils.roundFloatToInt(((float) (view.getScrollY() - fromBottom)) * scaleFactor) + fromBottom);
        view.scrollTo(newCenter.x, newCenter.y);
        view.updateOffset();
        // zoom changes only for a finite, not near-zero factor, so it never becomes NaN, infinite
        // or zero here.
        if(!Float.isInfinite(scaleFactor) && !Float.isNaN(scaleFactor) && !ViewUtils.isNearZero(scaleFactor))
        {
            TriangleView.zoom *= scaleFactor;
        }
        else
        {
            App instance = App.instance;
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector)
    {
        Checks.notNull(detector, "detector");
        TriangleView.settle(view);
    }
}

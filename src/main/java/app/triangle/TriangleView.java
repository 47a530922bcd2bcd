package app.triangle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.model.Triangle;

import app.geometry.CartesianPoint;
import app.geometry.Line;
import app.input.PointerState;
import app.res.Resolver;
import app.settings.ThemeAttrs;
import app.zalterel.math.ViewUtils;
import app.ui.FadeAnimator;
import androidx.core.widget.EdgeEffectCompat;

/**
 * Base class for visualizing a triangle and interactively editing its geometry on screen.
 * <p>
 * The editor displays a triangle in the Cartesian plane and allows the user to drag its vertices
 * and to pan and zoom the camera with gestures.
 *
 * <h2>Coordinate system</h2>
 * <p>
 * Triangle geometry is stored in Cartesian coordinates, while drawing and hit testing use screen
 * coordinates, so all Cartesian positions are converted to screen positions before use.
 *
 * <h2>Camera model</h2>
 * <p>
 * The view uses three interacting transform components:
 * <ul>
 * <li>
 * zoom
 * </li>
 * <li>
 * scroll position
 * </li>
 * <li>
 * offset
 * </li>
 * </ul>
 * <p>
 * The offset is the distance between the current scroll position and the scroll position that centers
 * the triangle, divided by the current zoom:
 * <pre>
 * offset = (scroll - centeredScroll) / zoom
 * </pre>
 * so a manually chosen camera position is kept when the view changes size.
 */
public abstract class TriangleView extends View {

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        vertexChangeListener = FourthConstantHolder.constant;
        autocenterChangeListener = FifthConstantHolder.constant;
        edgeLeft = EdgeEffectCompat.create(context, attrs);
        edgeTop = EdgeEffectCompat.create(context, attrs);
        edgeRight = EdgeEffectCompat.create(context, attrs);
        edgeBottom = EdgeEffectCompat.create(context, attrs);
        // NaN marks the base fit as not yet known until onSizeChanged runs with a non-zero size.
        fitZoom = Float.NaN;
        var points = new CartesianPoint[3];
        for (int i = 0; i < 3; i++) {
            // NaN placeholders make every finite check fail, so nothing is drawn until real
            // vertices are applied.
            points[i] = new CartesianPoint(Double.NaN, Double.NaN);
        }
        vertices = points;
        var segments = new Line[3];
        for (int i = 0; i < 3; i++) {
            segments[i] = new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN));
        }
        sideSegment = segments;
        context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.TRIANGLE_VIEW, 0, 0).recycle();
        setZoom(1f);
        colorOriginUnknown = Resolver.getColor(getResources(), R.color.selected_origin, null);
        colorOriginCalc = Resolver.getColor(getResources(), R.color.origin_success, null);
        colorOriginUser = Resolver.getColor(getResources(), R.color.origin_calc, null);
        colorAxis = Resolver.getColor(getResources(), R.color.grid_color, null);
        colorAxisEdge = Resolver.getColor(getResources(), R.color.grid_edge_color, null);
        var thumb = new Integer[3];
        int darkSafe = Resolver.getColor(getResources(), R.color.parrot_0, null);
        int darkSafe0 = Resolver.getColor(getResources(), R.color.parrot_1, null);
        int darkSafe1 = Resolver.getColor(getResources(), R.color.parrot_2, null);
        colorPalette = new Integer[]{darkSafe, darkSafe0, darkSafe1};
        int slider0 = Resolver.getColor(getResources(), R.color.dark_gray, null);
        int slider1 = Resolver.getColor(getResources(), R.color.light_gray, null);
        int slider2 = Resolver.getColor(getResources(), R.color.white, null);
        colorSlider = new Integer[]{slider0, slider1, slider2};
        thumb[0] = darkSafe;
        thumb[1] = darkSafe0;
        thumb[2] = darkSafe1;
        colorThumb = thumb;
        int tint0 = Resolver.getColor(getResources(), R.color.origin_unknown, null);
        int tint1 = Resolver.getColor(getResources(), R.color.origin_invalid, null);
        int tint2 = Resolver.getColor(getResources(), R.color.origin_fail, null);
        colorOriginUserTint = new Integer[]{tint0, tint1, tint2};
        var track = new Paint[3];
        for (int i = 0, c = 3; i < c; i++) { // track stroke
            int color = colorSlider[i];
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeCap(Paint.Cap.ROUND);
            track[i] = paint;
        }
        sliderTrackPaints = track;
        var thumb1 = new Paint[3];
        for (int i = 0, c = 3; i < c; i++) { // thumb fill
            int color = colorThumb[i];
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            thumb1[i] = paint;
        }
        sliderThumbPaints = thumb1;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorAxis);
        axisPaint = paint;
        Paint paint0 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint0.setStyle(Paint.Style.STROKE);
        paint0.setColor(colorAxisEdge);
        axisEdgePaint = paint0;
        var state = new PointerState();
        // A pointer id of -1 and an index of -1 mean no drag in progress. MIN_VALUE marks no last
        // touch point.
        state.pointerId = -1;
        state.lastPoint = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
        state.index = -1;
        pointerState = state;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    /**
     * Switches the given view to manual centering.
     *
     * @param view View to update.
     */
    public static final void settle(TriangleView view) {
        view.setManualCenter(true);
    }

    /**
     * Applies new triangle vertices and then either keeps the camera within its scroll bounds
     * (manual center) or fits and centers the triangle.
     *
     * @param vertex Vertices.
     */
    private void setVertex(CartesianPoint[] vertex) {
        applyVertices(vertex);
        int w = width;
        // With no size yet, the vertices are applied but no camera math runs, since every fit
        // would divide by a zero extent.
        if (w == 0) return;
        int h = height;
        if (h == 0) return;
        if (manualCenter) {
            var bounds = computeBounds();
            // In manual mode the camera is not refitted. It only springs back inside the range
            // that keeps the triangle reachable.
            scroller.springBack(getScrollX(), getScrollY(), bounds.left, bounds.right, bounds.top, bounds.bottom);
            postInvalidateOnAnimation();
            updateOffset();
        } else {
            var vertices = this.vertices;
            setZoom(computeZoom(w, h, ViewUtils.boundingRect(vertices)));
            var target = computeScrollTarget(w, h, vertices);
            scroller.forceFinished(true); // a running centerView animation would scroll back to the old triangle
            scrollTo(target.x, target.y);
            updateOffset();
        }
    }

    /**
     * Sets the view scale immediately and stops any running zoom animation.
     * Invalid or zero values leave the current zoom unchanged.
     *
     * @param value Zoom scale.
     */
    private void setZoom(float value) {
        // Marking the animator finished at the new end value keeps computeScroll from overwriting
        // this zoom with an older animation.
        var animator = zoomAnimator;
        float current = animator.value;
        animator.startTime = SystemClock.elapsedRealtime();
        animator.startValue = current;
        animator.endValue = value;
        animator.value = 1f;
        animator.finished = true;
        // The zoom is static, so this changes the scale of every TriangleView. NaN, infinite and
        // zero values keep the previous zoom.
        if (!Float.isInfinite(value) && !Float.isNaN(value) && !ViewUtils.isNearZero(value)) TriangleView.zoom = value;
    }

    /**
     * Centers the triangle within the view.
     */
    public final void centerView() {
        setManualCenter(false);
        var vertices = this.vertices;
        var bounds = ViewUtils.boundingRect(vertices);
        if (width != 0 && height != 0) {
            var fitZoom = this.fitZoom;
            // The zoom animates only once fitZoom is known. Before the first layout only the
            // scroll part below can run, and it returns early too.
            if (!Float.isInfinite(fitZoom) && !Float.isNaN(fitZoom) && fitZoom > 0) {
                float targetScale = computeZoom(width, height, bounds);
                var animator = zoomAnimator;
                float current = zoom; // the pinch changes zoom, not the animator
                animator.startTime = SystemClock.elapsedRealtime();
                animator.startValue = current;
                animator.endValue = targetScale;
                animator.finished = false;
                animator.value = 1f;
                postInvalidateOnAnimation();
            }
        }
        int w = width;
        if (w == 0) return;
        int h = height;
        if (h == 0) return;
        var target = computeScrollTarget(w, h, vertices);
        // The scroll animates from the current position. computeScroll advances it and keeps the
        // offset in sync on every frame.
        scroller.startScroll(getScrollX(), getScrollY(), target.x - getScrollX(), target.y - getScrollY()); // smooth camera motion
        postInvalidateOnAnimation();
    }

    /**
     * Positions the camera for the given view size.
     *
     * @param w View width.
     * @param h View height.
     */
    public final void centerAt(int w, int h) {
        var vertex = this.vertices;
        if (manualCenter) { // preserve last offset
            // Manual mode restores the stored offset around the new centered target, scaled by the
            // current zoom. This keeps the user's camera position across a resize.
            var target = computeScrollTarget(w, h, vertex);
            float k = getZoom();
            var off = !Float.isInfinite(k) && !Float.isNaN(k) && k > 0 ?
                    new Point(
                            ViewUtils.roundFloatToInt(offset.x * k),
                            ViewUtils.roundFloatToInt(k * offset.y)
                    ) :
                    new Point(
                            0,
                            0
                    );
            scrollTo(target.x + off.x, target.y + off.y);
        } else {
            // In auto mode the zoom is refitted and the camera jumps straight to center without
            // animating.
            setZoom(computeZoom(w, h, ViewUtils.boundingRect(vertex)));
            var target = computeScrollTarget(w, h, vertex);
            scrollTo(target.x, target.y); // instant jump
            updateOffset();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make every fit divide by zero, so the stored size and fit are left
        // unchanged.
        if (w == 0 || h == 0) return;
        // The base scale is fitted to the default triangle, not the current vertices. It depends
        // only on the view size, and the user zoom from computeZoom is measured against it.
        fitZoom = computeFitZoom(w, h, ViewUtils.boundingRect(Triangle.Companion.createVertices()));
        // The width and height fields are stored only after centerAt, so the updateOffset call
        // inside it still uses the previous size. On the first layout that size is zero, so the
        // centered target is (0, 0).
        centerAt(w, h);
        width = w;
        height = h;
        // The offset is taken again against the stored new size.
        updateOffset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (width == 0 || height == 0) return;
        // Becoming visible re-applies the camera for the last known size.
        if (visibility == VISIBLE) centerAt(width, height);
    }

    /**
     * Draws a line segment between two points.
     *
     * @param canvas Canvas to use.
     * @param p0     Start {@link CartesianPoint}.
     * @param p1     End {@link CartesianPoint}.
     * @param fill   Line {@link Paint}.
     */
    public final void drawSegment(Canvas canvas, CartesianPoint p0, CartesianPoint p1, Paint fill) {
        // Segments with a NaN or infinite end are not drawn. Unset vertices start as NaN.
        if (!p0.isFinite() || !p1.isFinite()) return;
        float k = getZoom();
        var p0s = ViewUtils.toScreenPoint(getHeight(), k, p0);
        var p1s = ViewUtils.toScreenPoint(getHeight(), k, p1);
        canvas.drawLine(p0s.x, p0s.y, p1s.x, p1s.y, fill);
    }

    /**
     * Stores the current scroll distance from the centered position in zoom-independent units.
     */
    public final void updateOffset() {
        var target = computeScrollTarget(width, height, vertices);
        int dx = getScrollX() - target.x;
        int dy = getScrollY() - target.y;
        float k = getZoom(); // convert device pixels to logical units without zoom dependence
        float x = 0, y;
        if (!Float.isInfinite(k) && !Float.isNaN(k) && k > 0) {
            // The offset is stored in units independent of zoom. For example, scrolled 300 px past
            // center at k = 150 gives an offset of 2, which centerAt turns back into 300 px at the
            // same zoom, or into 600 px at k = 300.
            x = dx / k;
            y = dy / k;
        } else {
            // A non-finite or non-positive zoom gives a zero offset instead of propagating NaN.
            y = 0; // avoid NaN
        }
        offset.set(x, y);
    }

    /**
     * Computes the scroll position that centers the given vertices in the view.
     *
     * @param w      Window Width
     * @param h      Window Height
     * @param vertex Vertices to center.
     * @return View scroll vector
     */
    public final Point computeScrollTarget(int w, int h, CartesianPoint[] vertex) {
        if (w == 0 || h == 0) return new Point(0, 0);
        var bounds = ViewUtils.boundingRect(vertex);
        // Centering uses the fit for these vertices, not getZoom(), so the target is the scroll
        // that frames the triangle at its own fit scale.
        float fitZoom = computeFitZoom(w, h, bounds);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int viewW = w - paddingLeft - paddingRight;
        int viewH = h - paddingTop - paddingBottom;
        if (!(viewW > 0 && viewH > 0 && fitZoom > 0))
            return new Point(0, 0);
        float spanW = bounds.width() * fitZoom;
        float spanH = bounds.height() * fitZoom;
        // This is the margin that splits the leftover space evenly. For example, viewW 1000 and
        // spanW 800 gives 100 px on each side. With bounds.left 2 and fitZoom 100, scrollX = 200 -
        // 100 - paddingLeft.
        float offsetX = (viewW - spanW) / 2f;
        float offsetY = (viewH - spanH) / 2f;
        return new Point(
                (int) (bounds.left * fitZoom - offsetX) - paddingLeft,
                (int) (offsetY - fitZoom * bounds.top) + paddingTop
        );
    }

    /**
     * Returns the current triangle view scale factor.
     * <p>
     * The fit zoom is computed so that the triangle fits entirely within the view bounds,
     * taking padding into account, and is multiplied by the user zoom.
     * </p>
     *
     * @return Current triangle scale factor.
     */
    public final float getZoom() {
        // The effective pixels per Cartesian unit is the user zoom times the base fit. For
        // example, zoom 2 with fitZoom 100 draws one unit as 200 px. This stays NaN until the
        // first non-zero size sets fitZoom.
        return zoom * fitZoom;
    }

    /**
     * Computes the zoom factor required so that the provided [RectF] fits entirely inside the view
     * bounds, accounting for view padding.
     *
     * @param w      Width of the view in pixels.
     * @param h      Height of the view in pixels.
     * @param bounds Logical bounds to be fitted into the view.
     * @return Zoom factor to apply.
     */
    public final float computeFitZoom(int w, int h, RectF bounds) {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        float width = bounds.width();
        // Cartesian bounds have top above bottom, so height() is negative. Negating it gives a
        // positive span.
        float height = -bounds.height(); // bounds top is more than its bottom
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right < 0) {
            right = 0;
        }
        if (bottom < 0) {
            bottom = 0;
        }
        int horizontal = left + right;
        // Padding is capped at one pixel less than the size, so the available extent stays at
        // least 1 px and the scale never divides into zero or a negative width.
        if (horizontal >= w) {
            horizontal = w - 1;
        }
        int vertical = bottom + top;
        if (vertical >= h) {
            vertical = h - 1;
        }
        if (Float.isInfinite(width) || Float.isNaN(width) || !(width > 0)) width = Float.NaN;
        if (Float.isInfinite(height) || Float.isNaN(height) || !(height > 0)) height = Float.NaN;
        // Degenerate or non-finite bounds fall back to scale 1.
        float scale = 1f;
        if (!Float.isInfinite(width) && !Float.isNaN(width) && width > 0
                && !Float.isInfinite(height) && !Float.isNaN(height) && height > 0) {
            // For example, w 1080, padding 40 + 40 and a span of 10 units gives scaleX = 1000 / 10
            // = 100 px/unit. The smaller of the two axes wins, so the whole triangle fits.
            float scaleX = (w - horizontal) / width;
            float scaleY = (h - vertical) / height;
            if (scaleX > 0 && scaleY > 0) scale = Math.min(scaleX, scaleY);
            else { // invalid sign
                // If a negative span or extent slips through, the magnitude is used, but never
                // below 1.
                scale = Math.max(1f, Math.min(Math.abs(scaleX), Math.abs(scaleY)));
            }
        }
        return scale;
    }

    /**
     * This method computes the difference from the standard zoom scale factor required to
     * fill the available view bounds, minus padding.
     * <br>For example, a value of 2f means two times zoomed in compared to the fit view.
     *
     * @param w Window w.
     * @param h Window h.
     * @param bounds Logical bounds to be fitted into the view.
     * @return Zoom factor to apply.
     * @see #computeFitZoom(int, int, RectF)
     */
    public final float computeZoom(int w, int h, RectF bounds) {
        if (w != 0 && h != 0) {
            float fitZoom = this.fitZoom;
            if (!Float.isInfinite(fitZoom) && !Float.isNaN(fitZoom) && this.fitZoom > 0)
                return computeFitZoom(w, h, bounds) / this.fitZoom;
        }
        return 1f;
    }

    /**
     * Moves the given single vertex to the given coordinates.
     *
     * @param index       Index.
     * @param vertexPoint {@link CartesianPoint} vertex coordinate to set.
     */
    public final void moveVertex(int index, CartesianPoint vertexPoint) {
        // Out-of-range indices and non-finite points are ignored, and the vertices stay unchanged.
        if (index < 0 || index >= vertices.length) {
            return;
        }
        if (!vertexPoint.isFinite()) {
            return;
        }

        // Only the chosen slot gets the new point. The others keep the current vertex objects,
        // which applyVertices copies from.
        var newVertices = new CartesianPoint[3];
        for (int i = 0; i < 3; i++) {
            newVertices[i] = (i == index) ? vertexPoint : vertices[i];
        }
        setVertex(newVertices);
        invalidateIfSized();
    }

    /**
     * Applies the stroke width in pixels.
     */
    private void setStrokeWidth(int value) {
        applyStrokeWidth(value);
    }

    /**
     * Updates axes stroke width in pixels.
     */
    private void setAxisStrokeWidth(int value) {
        float width = value;
        axisPaint.setStrokeWidth(width);
        axisEdgePaint.setStrokeWidth(width);
    }

    /**
     * Updates the slider track stroke width in pixels for all slider paints.
     */
    private void setSliderTrackStrokeWidth(int value) {
        float width = value;
        var paints = sliderTrackPaints;
        for (var paint : paints) {
            paint.setStrokeWidth(width);
        }
    }

    /**
     * Performs a complete reset to the default state.
     */
    public final void reset() {
        setupVertices();
        // The default triangle replaces the current vertices, and centerView then animates the
        // camera back to auto-centered mode.
        setVertex(Triangle.Companion.createVertices()); // recreate entirely
        centerView();
        invalidateIfSized();
    }

    public abstract void setupVertices();

    /**
     * Returns the scroll range that keeps the triangle reachable.
     */
    public final Rect computeBounds() {
        int w = width;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int h = height;
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        var bounds = ViewUtils.boundingRect(vertices);
        float k = getZoom();
        // These are scroll limits at the current zoom. The triangle's left edge may reach the
        // right padding, and its right edge may reach the left padding, with y mirrored because
        // screen y points down.
        int minX = (int) (bounds.left * k) - w + paddingRight;
        int maxX = (int) (bounds.right * k) - paddingLeft;
        int minY = -(int) (bounds.top * k) + paddingBottom;
        int maxY = h - (int) (k * bounds.bottom) - paddingTop;
        return new Rect(minX, minY, maxX, maxY); // left, top, right, bottom bounds
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        boolean animatedScroll = scroller.computeScrollOffset();
        if (animatedScroll) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            updateOffset();
        }
        {
            var a = zoomAnimator;
            boolean animated = !a.finished;
            if (animated) {
                long elapsed = SystemClock.elapsedRealtime() - a.startTime;
                int duration = a.duration;
                if (elapsed >= duration) {
                    a.finished = true;
                    a.value = a.endValue;
                } else {
                    float range = a.endValue - a.startValue;
                    // This is linear in the interpolated fraction. For example, start 1, end 2,
                    // halfway through a linear curve gives 1.5.
                    a.value = a.interpolator.getInterpolation(elapsed * 1f / duration) * range + a.startValue;
                }
                float next = a.value;
                // Zero and non-finite frames are skipped, so the zoom never collapses or turns NaN
                // mid-animation.
                if (!Float.isInfinite(next) && !Float.isNaN(next) && !ViewUtils.isNearZero(next)) zoom = next;
            }
            // A new frame is requested while either the scroll or the zoom is still moving.
            animatedScroll |= animated;
        }
        if (animatedScroll) postInvalidateOnAnimation();
    }

    /**
     * Draws the view content.
     *
     * @param c Canvas to use.
     */
    public abstract void drawContent(Canvas c);

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        int save = c.save();
        // drawing is delegated to render methods
        try {
            // fitZoom is NaN until the first non-zero size. Content is skipped until then, but
            // edge glows still draw.
            var zoom = fitZoom;
            boolean hasZoom = !Float.isInfinite(zoom) && !Float.isNaN(zoom);
            if (hasZoom) {
                if (fitZoom > 0) {
                    drawContent(c);
                }
            }
            drawEdgeEffects(c);
        } finally {
            // Ensure the canvas is returned to its current state
            c.restoreToCount(save);
        }
    }

    public final void drawPointMarker(Canvas c, CartesianPoint center, int r, Paint paint) {
        var s = ViewUtils.toScreenPoint(getHeight(), getZoom(), center);
        c.drawCircle(s.x, s.y, r, paint);
    }

    public final void drawSquareMarker(Canvas c, CartesianPoint center, int size, Paint fill) {
        var s = ViewUtils.toScreenPoint(getHeight(), getZoom(), center);
        float half = size / 2f;
        float top = s.y + half;
        float right = s.x + half;
        c.drawRect(new RectF(s.x - half, top, right, s.y - half), fill);
    }

    public final void drawArc(Canvas c, CartesianPoint center, double r, double startRad, double sweepRad, Paint paint) {
        float k = getZoom();
        var screen = ViewUtils.toScreenPoint(getHeight(), k, center);
        // The radius is given in Cartesian units and scaled to pixels by the current zoom.
        double rs = k * r; // zoom-correct radius
        var oval = new RectF((float) (screen.x - rs),
                (float) (screen.y - rs),
                (float) (screen.x + rs),
                (float) (screen.y + rs)
        );
        // Angles are negated and converted to degrees because the canvas measures clockwise with y
        // down, while Cartesian angles run counter-clockwise.
        float start = (float) (-startRad * 180 / Math.PI);
        float sweep = (float) (-sweepRad * 180 / Math.PI);
        c.drawArc(oval, start, sweep, false, paint);
    }

    public void applyVertices(CartesianPoint[] vertices) {
        var a = this.vertices;
        int length = a.length;
        // Values are copied into the existing point objects, so the array returned by getVertex
        // stays the same instance and sees the update.
        for (int i = 0; i < length; i++) a[i].copyFrom(vertices[i]);
        setSideSegment(vertices);
    }

    public abstract void applyStrokeWidth(int value);

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        boolean consumed = true;
        int i = e.getActionIndex();
        boolean valid = i >= 0 && i < e.getPointerCount(); // guard against invalid action index
        var s = this.pointerState;
        boolean released = false; // gesture ended, pointer state is reset below
        if (valid) {
            int action = e.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Only one pointer drags at a time. A new down while one is tracked does not
                    // start a second drag.
                    if (s.pointerId != -1) // no second screen lock
                        break;
                    var screenPoint = new Point(
                            ViewUtils.roundFloatToInt(e.getX(i)),
                            ViewUtils.roundFloatToInt(e.getY(i))
                    );
                    var hit = hitTest(screenPoint.x, screenPoint.y);
                    // Touches that miss every target fall through to the scale and gesture
                    // detectors below.
                    if (hit == null) break;
                    ((Point) s.lastPoint).set(screenPoint.x, screenPoint.y);
                    int pointerId = e.getPointerId(i);
                    if (pointerId == -1) break;
                    s.pointerId = pointerId;
                    // This keeps a scrolling parent from stealing the drag once a target is
                    // grabbed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int k = hit.getIndex();
                    s.index = k;
                    Boolean used = hit.getIndexStepDec();
                    s.flag = used;
                    var centered = vertexAt(k, used);
                    s.origin = centered == null ? null
                            : ViewUtils.toScreenPointOffset(getHeight(), getScrollX(), getScrollY(), getZoom(), centered);
                    onDragStart(k, used);
                } break;
                case MotionEvent.ACTION_UP: {
                    invalidate();
                    performClick();
                    released = true;
                } break;
                case MotionEvent.ACTION_CANCEL: {
                    invalidate();
                    released = true;
                } break;
                case MotionEvent.ACTION_MOVE: {
                    boolean hasTouch = s.pointerId != -1;
                    if (hasTouch) {
                        int pointerIndex = e.findPointerIndex(s.pointerId);
                        boolean valid2 = (pointerIndex >= 0 && pointerIndex < e.getPointerCount());
                        if (valid2) {
                            var origin = (Point) s.origin;
                            if (origin == null) break;
                            var screen = new Point(
                                    ViewUtils.roundFloatToInt(e.getX(pointerIndex)),
                                    ViewUtils.roundFloatToInt(e.getY(pointerIndex))
                            );
                            // The displacement is measured from the grab origin, not from the
                            // previous move, so small rounding errors do not accumulate.
                            int dx = screen.x - origin.x;
                            int dy = screen.y - origin.y;
                            int at = s.index;
                            var side = (Boolean) s.flag;
                            double k = getZoom();
                            boolean valid3 = !Double.isInfinite(k) && !Double.isNaN(k)
                                    && !ViewUtils.isNearZero(k) && ViewUtils.isPositive(k);
                            if (valid3) {
                                // Dragging switches to manual centering so the camera does not
                                // refit under the finger.
                                setManualCenter(true);
                                double ux = dx;
                                double uy = -(double) dy; // screen y points down
                                CartesianPoint unscaled;
                                if (ViewUtils.isNearZero(k)) {
                                    unscaled = new CartesianPoint(Double.NaN, Double.NaN);
                                } else {
                                    // Screen pixels are converted to Cartesian units. For example,
                                    // dx 150 px at k = 150 is 1 unit, and dy is negated first
                                    // because screen y points down.
                                    unscaled = new CartesianPoint(ux / k, uy / k);
                                }
                                setVertexAt(at, side, unscaled);
                            }
                            invalidate();
                            ((Point) s.lastPoint).set(screen.x, screen.y);
                        }
                    }
                } break;
                case MotionEvent.ACTION_POINTER_UP: {
                    int pointerId = e.getPointerId(i);
                    var extract = pointerId;
                    var id = extract == s.pointerId ? extract : null;
                    if (id != null) {
                        // If the tracked pointer lifts, tracking passes to another pointer: index
                        // 1 when index 0 leaves, otherwise index 0.
                        int remainingIndex = i == 0 ? 1 : 0;
                        int nextX = ViewUtils.roundFloatToInt(e.getX(remainingIndex));
                        int nextY = ViewUtils.roundFloatToInt(e.getY(remainingIndex));
                        ((Point) s.lastPoint).set(nextX, nextY);
                        s.pointerId = e.getPointerId(remainingIndex);
                    }
                } break;
                default:
                    break;
            }
        }
        boolean scaling = false;
        // While a target is being dragged, the scale and gesture detectors are bypassed so that
        // pan and zoom cannot move the camera mid-drag.
        if (s.origin == null) {
            var scaleDetector = this.scaleDetector;
            scaleDetector.onTouchEvent(e);
            scaling = scaleDetector.isInProgress();
        }
        // The event is reported unhandled only when no detector, the base view or a release used
        // it.
        if (s.origin == null && !scaling && !gestureDetector.onTouchEvent(e) && !super.onTouchEvent(e) && !released)
            consumed = false;
        // The pointer state is cleared after the detectors have seen the up or cancel event.
        if (released) {
            s.pointerId = -1;
            ((Point) s.lastPoint).set(Integer.MIN_VALUE, Integer.MIN_VALUE);
            s.origin = null;
            s.index = -1;
            s.flag = null;
        }
        return consumed;
    }

    // ====================== Overscroll Glow Support ======================

    public final void drawEdgeEffects(Canvas c) {
        int w = width;
        int h = height;
        int save = c.save();
        boolean[] drawn = {false};
        // Resetting to identity drops the scroll translation, so the glows stay on the view edges
        // wherever the camera is.
        c.setMatrix(identityMatrix); // this overwrites additional transformations
        var left = this.edgeLeft;
        {
            if (!left.isFinished()) {
                int temp = c.save();
                // The left glow is drawn as a top glow rotated -90° about the bottom-left corner,
                // so its width is the view height.
                c.translate(0, h);
                c.rotate(-90);
                left.setSize(h, w); // size is explicitly swapped
                if (left.draw(c)) drawn[0] = true;
                c.restoreToCount(temp);
            }
        }
        var top = this.edgeTop;
        {
            if (!top.isFinished()) {
                int temp = c.save();
                top.setSize(w, h);
                if (top.draw(c)) drawn[0] = true;
                c.restoreToCount(temp);
            }
        }
        {
            var right = edgeRight;
            if (!right.isFinished()) {
                int temp = c.save();
                c.translate(w, 0);
                c.rotate(90);
                right.setSize(h, w);
                if (right.draw(c)) drawn[0] = true;
                c.restoreToCount(temp);
            }
        }
        {
            var bottom = edgeBottom;
            if (!bottom.isFinished()) {
                int temp = c.save();
                c.translate(w, h);
                c.rotate(180);
                bottom.setSize(w, h);
                if (bottom.draw(c)) drawn[0] = true;
                c.restoreToCount(temp);
            }
        }
        // A glow that is still fading needs another frame.
        if (drawn[0]) postInvalidateOnAnimation();
        c.restoreToCount(save);
    }

    /**
     * Redraws the view with its current state, once it has a size.
     */
    public final void redraw() {
        invalidateIfSized();
    }

    /**
     * Invalidates the view once it has a size.
     */
    public final void invalidateIfSized() {
        int w = width;
        int h = height;
        if (w != 0 && h != 0) {
            invalidate();
        }
    }

    public final int getColorOriginUnknown() {
        return colorOriginUnknown;
    }

    public final int getColorOriginCalc() {
        return colorOriginCalc;
    }

    public final int getColorOriginUser() {
        return colorOriginUser;
    }

    public final Integer[] getColorOriginUserTint() {
        return colorOriginUserTint;
    }

    public final int getColorAxis() {
        return colorAxis;
    }

    public final int getColorAxisEdge() {
        return colorAxisEdge;
    }

    public final Paint getPaintAxis() {
        return axisPaint;
    }

    public final Paint getPaintAxisEdge() {
        return axisEdgePaint;
    }

    public final Integer[] getColorSlider() {
        return colorSlider;
    }

    public final Integer[] getColorThumb() {
        return colorThumb;
    }

    public final Integer[] getColor() {
        return colorPalette;
    }

    public final Paint[] getPaintSliderTrack() {
        return sliderTrackPaints;
    }

    public final Paint[] getPaintSliderThumb() {
        return sliderThumbPaints;
    }

    public final Line[] getSideSegment() {
        return sideSegment;
    }

    public final void setSideSegment(Line[] sideSegment) {
        this.sideSegment = sideSegment;
    }

    public final CartesianPoint[] getVertex() {
        return vertices;
    }

    /**
     * Sets each side segment to the two vertices that are not its own index.
     *
     * @param vertices Vertices.
     */
    private void setSideSegment(CartesianPoint[] vertices) {
        // Side i runs from vertex i+1 to vertex i-1, both wrapped into range. Side 0, for example,
        // joins vertices 1 and 2.
        int length = sideSegment.length;
        for (int i = 0; i < length; i++) {
            int next = Triangle.Companion.wrapIndex(i + 1);
            int prev = Triangle.Companion.wrapIndex(i - 1);
            var p0 = vertices[next];
            var p1 = vertices[prev];
            var segment = sideSegment[i];
            segment.start.copyFrom(p0);
            segment.end.copyFrom(p1);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        var app = ViewUtils.getApp();
        // Stored widths are in dp and are converted to pixels for this context when attached.
        setStrokeWidth(ViewUtils.dpToPx(
                getContext(),
                ((Number) app.storage.getValue()).intValue()
        ));
        setAxisStrokeWidth(ViewUtils.dpToPx(
                getContext(),
                ((Number) app.converter.getValue()).intValue()
        ));
        setSliderTrackStrokeWidth(ViewUtils.dpToPx(
                getContext(),
                ((Number) app.validator.getValue()).intValue()
        ));
        lineWidth = ViewUtils.dpToPx(
                getContext(),
                ((Number) app.keyboard.getValue()).intValue()
        );
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The base state is unwrapped so the superclass receives the state it saved.
        var savedState = state instanceof BaseTargetSavedState ? (BaseTargetSavedState) state : null;
        if (savedState != null) {
            var baseState = savedState.getBaseState();
            if (baseState != null) state = baseState;
        }
        super.onRestoreInstanceState(state);
        if (savedState != null) {
            // The manual flag is restored before the offset and zoom, so the next centerAt uses
            // the saved offset.
            setManualCenter(savedState.flag);
            offset.set(savedState.drawOffset);
            setZoom(savedState.scale);
        }
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        var superState = super.onSaveInstanceState();
        // Before the first layout, only the superclass state is saved.
        boolean needed = width != 0 && height != 0;
        return !needed ? superState :
                new BaseTargetSavedState(
                        superState,
                        manualCenter,
                        offset,
                        zoom
                );
    }

    public abstract TargetInfo hitTest(int screenX, int screenY);

    public abstract void notifyScroll(int scrollXval, int scrollYval);

    public abstract void onDragStart(int pointerIndex, Boolean side);

    public abstract CartesianPoint vertexAt(int index, Boolean side);

    public abstract void setVertexAt(int index, Boolean side, CartesianPoint value);

    /**
     * Stops scrolling and zoom animation, optionally reports the vertices rotated so that the side
     * from vertex 1 to vertex 2 lies along the x-axis, and re-centers the view unless a scale gesture
     * is in progress.
     *
     * @param finalize Whether to report the rotated vertices.
     */
    public final void finishGesture(boolean finalize) {
        var scroller = TriangleView.scroller;
        // Scroll and zoom animations stop first, so the report and re-centering start from a
        // settled camera.
        scroller.forceFinished(true);
        zoomAnimator.finished = true;
        if (finalize) {
            var vertices = this.vertices;
            boolean finite = true;
            for (var vertex : vertices) {
                if (!vertex.isFinite()) {
                    finite = false;
                    break;
                }
            }
            if (finite) {
                var side = vertices[2].minus(vertices[1]);
                // Rotating by minus the angle of side v1→v2 lays that side along +x. For example,
                // v1 (0,0) and v2 (0,1) give -π/2, which sends v2 to (1,0).
                double angle = -Math.atan2(side.yCoord, side.xCoord);
                int length = vertices.length;
                var rotatedVertices = new CartesianPoint[length];
                for (int i = 0; i < length; i++) {
                    var point = vertices[i];
                    CartesianPoint rotated;
                    if (point.isFinite() && !Double.isInfinite(angle) && !Double.isNaN(angle)) {
                        double x = point.xCoord;
                        double y = point.yCoord;
                        double cos = Math.cos(angle);
                        double sin = Math.sin(angle);
                        rotated = new CartesianPoint(x * cos - y * sin, y * cos + x * sin);
                    } else {
                        // Any non-finite input produces a NaN point rather than a partial
                        // rotation.
                        rotated = new CartesianPoint(Double.NaN, Double.NaN);
                    }
                    rotatedVertices[i] = rotated;
                }
                vertexChangeListener.onTargetsChanged(rotatedVertices);
            }
        }
        var scaleDetector = this.scaleDetector;
        // Re-centering is left until the scale gesture ends, so it does not fight an active pinch.
        if (!scaleDetector.isInProgress()) centerView();
    }

    public final void setVertexChangeListener(TargetsListener onVertexChangeListener) {
        this.vertexChangeListener = onVertexChangeListener;
    }

    public final void setAutocenterChangeListener(ToggleListener onAutocenterChangeListener) {
        this.autocenterChangeListener = onAutocenterChangeListener;
    }

    public static int lineWidth;
    /**
     * This flag is static, so it is shared by all TriangleView instances, as are the offset, zoom,
     * scroller and zoom animator below.
     */
    public static boolean manualCenter;
    public static final Matrix identityMatrix = new Matrix();
    public static final PointF offset = new PointF(0f, 0f);
    public static float zoom = 1f;
    public static final OverScroller scroller = new OverScroller(ViewUtils.getApp());
    public static final FadeAnimator zoomAnimator = new FadeAnimator(ViewUtils.getApp());
    public int height;
    public int width;
    public TargetsListener vertexChangeListener;
    public ToggleListener autocenterChangeListener;
    public final EdgeEffect edgeLeft;
    public final EdgeEffect edgeTop;
    public final EdgeEffect edgeRight;
    public final EdgeEffect edgeBottom;
    public float fitZoom;
    public final CartesianPoint[] vertices;
    public Line[] sideSegment;
    public final int colorOriginUnknown;
    public final int colorOriginCalc;
    public final int colorOriginUser;
    public final int colorAxis;
    public final int colorAxisEdge;
    public final Integer[] colorPalette;
    public final Integer[] colorSlider;
    public final Integer[] colorThumb;
    public final Integer[] colorOriginUserTint;
    public final Paint[] sliderTrackPaints;
    public final Paint[] sliderThumbPaints;
    public final Paint axisPaint;
    public final Paint axisEdgePaint;
    public final PointerState pointerState;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    /**
     * Sets the manual center flag and notifies the autocenter listener on change.
     *
     * @param manualX Whether the camera is positioned manually.
     */
    private void setManualCenter(boolean manualX) {
        // The listener fires only on an actual change. Its active flag is the inverse of manual
        // centering.
        if (manualX != manualCenter) {
            manualCenter = manualX;
            autocenterChangeListener.setActive(!manualX);
        }
    }
}

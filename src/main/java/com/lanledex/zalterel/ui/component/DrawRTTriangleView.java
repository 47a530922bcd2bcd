/*
 * Custom Android view that draws up to three triangle vertices, the triangle's sides and an x
 * axis. It lets the user select one vertex and drag it, and it reports the results through a
 * ChangeListener instead of moving points itself. notifyScroll hit-tests a screen position to
 * select or deselect a vertex. The selection is kept in target, and drawContent reads it to add a
 * straight slider track, an arc track and a thumb for that vertex. A drag must start with
 * onDragStart, which stores the vertex in pendingVertex, before setVertexAt combines that anchor
 * with new positions according to moveOrthogonal and sends the polar result to onRange.
 */
package com.lanledex.zalterel.ui.component;

import app.core.UnreachableStateException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.lanledex.zalterel.App;

import app.zalterel.math.ViewUtils;

import app.geometry.CartesianPoint;
import app.geometry.Line;
import app.geometry.PolarPoint;
import app.geometry.TriangleMath;

import model.Origin;

import app.triangle.IndexTargetAlt;
import app.triangle.IndexedSavedState;
import app.triangle.Callbacks;
import app.triangle.ChangeListener;
import app.triangle.CoordinateMode;
import app.triangle.TargetInfo;
import app.triangle.TriangleView;

public final class DrawRTTriangleView extends TriangleView
{
    /**
     * Receives onReset, onIndexChanged and onRange. It starts as the no-op callback, so the view
     * can notify before setRTVertexChangeListener is called without any null checks.
     */
    public ChangeListener vertexChangeListener2 = Callbacks.NO_OP;
    /**
     * Currently selected vertex, or null. Its index is not range-checked when set, so every reader
     * compares it against getVertex().length before use. A restored index of -1 stays here but
     * draws nothing and sends nothing.
     */
    public IndexTargetAlt target;

    /**
     * Axis and marker radii in pixels. They are static, so every instance shares them. They stay 0
     * until the first onAttachedToWindow and are overwritten on each later attach.
     */
    public static float axisRadius;
    public static int vertexRadius;
    public static int userRadius;
    public static int userTintRadius;

    /**
     * Per-vertex origin that decides which paint and radius drawContent uses for each marker.
     */
    public final Origin[] vertexOrigins;
    /**
     * Drag anchor copied from the dragged vertex in onDragStart. It starts as NaN, so setVertexAt
     * ignores moves until a drag has begun.
     */
    public final CartesianPoint pendingVertex;
    /**
     * Chooses how setVertexAt combines a drag position with pendingVertex; it starts as None.
     */
    public CoordinateMode moveOrthogonal;
    public final Paint sidePaint;
    /**
     * The three per-vertex paint arrays are indexed by vertex number and hold three entries each,
     * so drawing relies on there being at most three vertices.
     */
    public final Paint[] unknownPaints;
    public final Paint[] calculatedPaints;
    public final Paint userPaint;
    public final Paint[] userTintPaints;

    public DrawRTTriangleView(Context context, AttributeSet attributeSet) 
    {
        super(context, attributeSet);
        {
            // All three origins start as Unknown, so every vertex is drawn with the unknown paint
            // until its origin changes.
            Origin[] origins = new Origin[3];

            for (int i = 0, length = origins.length; i < length; i++)
            {
                origins[i] = Origin.Unknown;
            }

            vertexOrigins = origins;
        }
        pendingVertex = new CartesianPoint(Double.NaN, Double.NaN);
        moveOrthogonal = CoordinateMode.None;

        {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. Sides are stroked, and their stroke width is set
            // later by applyStrokeWidth.
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getColorOriginCalc());
            paint.setStrokeCap(Paint.Cap.ROUND);
            sidePaint = paint;
        }

        {
            Paint[] paints = new Paint[3];

            for (int i = 0, length = paints.length; i < length; i++)
            {
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getColorOriginUnknown());
                paint.setStrokeCap(Paint.Cap.ROUND);
                paints[i] = paint;

            }

            unknownPaints = paints;
        }

        {
            Paint[] paints = new Paint[3];

            for (int i = 0, length = paints.length; i < length; i++)
            {
                // getColor() here, and getColorOriginUserTint() below, must return at least three
                // colors, one per vertex index.
                int color = getColor()[i];
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paints[i] = paint;

            }

            calculatedPaints = paints;
        }

        {
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getColorOriginUser());
            paint.setStrokeCap(Paint.Cap.ROUND);
            userPaint = paint;
        }

        {
            Paint[] paints = new Paint[3];

            for (int i = 0, length = paints.length; i < length; i++)
            {
                int color = getColorOriginUserTint()[i];
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paints[i] = paint;

            }

            userTintPaints = paints;
        }

    }

    /**
     * Only the change from a non-null target to null notifies. It notifies before assigning
     * because notifyVertexDeselected reads the old target. Swapping one vertex for another, or
     * clearing when nothing is selected, sends nothing.
     */
    private void setTarget(IndexTargetAlt value)
    {
        IndexTargetAlt current = target;
        if (value != null || current == null)
        {
            target = value;
        }
        else
        {
            notifyVertexDeselected();
            target = value;
        }
    }

    public void clearTarget()
    {
        setTarget(null);
    }

    /**
     * Calls onReset only when a target exists and its index lies within the current vertex array.
     * An out-of-range target, such as a restored -1, sends nothing.
     */
    public void notifyVertexDeselected()
    {
        IndexTargetAlt target = this.target;
        if (target != null)
        {
            int count = getVertex().length;
            int index = target.index;
            if (index >= 0 && index < count)
            {
                this.vertexChangeListener2.onReset();
            }
        }
        else
        {
            App app = App.instance;

        }

    }

    /**
     * ViewUtils.findNearestVertex finds the vertex nearest the screen point, using the view
     * height, scroll offset and zoom; its index is wrapped as the result. Any index outside the
     * vertex array, including a negative one, gives null.
     */
    public IndexTargetAlt hitTestVertex(int x, int y)
    {
        CartesianPoint[] vertices = getVertex();
        int index = ViewUtils.findNearestVertex(
                getHeight(),
                getScrollX(),
                getScrollY(),
                getZoom(),
                vertices,
                x,
                y).index;

        int count = vertices.length;
        if (index >= 0 && index < count)
            return new IndexTargetAlt(index);
        return null;
    }

    public CoordinateMode getMoveOrthogonal()
    {
        return this.moveOrthogonal;
    }

    /**
     * Rebuilding the vertices drops the selection, which fires onReset if an in-range vertex was
     * selected.
     */
    @Override
    public void setupVertices()
    {
        setTarget(null);
    }

    @Override
    public void drawContent(Canvas canvas)
    {
        float zoom = getZoom();
        int height = getHeight();

        Point origin;
        // The axis origin sits at the bottom-left corner when zoom is finite and positive. Padding
        // is zoom times 0.0, so zoom 1.5 with height 800 gives origin (0, 800). Otherwise the
        // origin falls back to the top-left corner (0, 0).
        if (!Float.isInfinite(zoom) && !Float.isNaN(zoom) && zoom > 0.0)
        {
            int padding = (int) (zoom * 0.0);
            origin = new Point(padding, height - padding);
        }
        else
        {
            App app = App.instance;
            origin = new Point(0, 0);
        }

        int x = origin.x;
        float x_f = (float) x;
        int y = origin.y;
        float y_f = (float) y;
        // The edge paint is drawn one pixel lower first and the axis paint on top, so the edge
        // shows as a one-pixel border under the axis. The line starts axisRadius right of the
        // origin circle and ends at the scrolled right edge.
        float translateY = y + 1;
        float originX = x_f + axisRadius;
        int scrollX = getScrollX();
        float width = (float) (scrollX + getWidth());
        canvas.drawLine(originX, translateY, width, translateY, getPaintAxisEdge());
        canvas.drawCircle(x + 1, translateY, axisRadius, getPaintAxisEdge());
        canvas.drawLine(originX, y_f, width, y_f, getPaintAxis());
        canvas.drawCircle(x_f, y_f, axisRadius, getPaintAxis());
        // Every side segment is stroked with the same side paint.
        for (int i = 0, length = getSideSegment().length; i < length; ++i)
        {

            Line element = getSideSegment()[i];
            CartesianPoint start = element.start;
            Paint paint = this.sidePaint;
            drawSegment(canvas, start, element.end, paint);
        }

        for (int i = 0, length = getVertex().length; i < length; ++i)
        {
            CartesianPoint vertex = getVertex()[i];
            // An index beyond vertexOrigins falls back to Unknown.
            Origin origin2;
            if (i >= 0 && i < this.vertexOrigins.length)
            {
                origin2 = this.vertexOrigins[i];
            }
            else
            {
                App app = App.instance;
                origin2 = Origin.Unknown;
            }

            // isUser is true only for User. So Unknown and Computer vertices get one marker of
            // vertexRadius in their per-index paint, while User vertices get a userRadius marker
            // with a userTintRadius tint drawn over it.
            boolean isUser = origin2 == Origin.User;
            switch (origin2)
            {
                case Unknown:
                {
                    Paint unknownPaint = this.unknownPaints[i];
                    if (isUser)
                    {
                        drawPointMarker(canvas, vertex, userRadius, unknownPaint);
                        Paint userTintPaint = this.userTintPaints[i];
                        drawPointMarker(canvas, vertex, userTintRadius, userTintPaint);
                    }
                    else
                    {
                        drawPointMarker(canvas, vertex, vertexRadius, unknownPaint);
                    }
                    break;
                }
                case Computer:
                {
                    Paint calculatedPaint = this.calculatedPaints[i];
                    if (isUser)
                    {
                        drawPointMarker(canvas, vertex, userRadius, calculatedPaint);
                        Paint userTintPaint = this.userTintPaints[i];
                        drawPointMarker(canvas, vertex, userTintRadius, userTintPaint);
                    }
                    else
                    {
                        drawPointMarker(canvas, vertex, vertexRadius, calculatedPaint);
                    }
                    break;
                }
                case User:
                {
                    Paint paint = this.userPaint;
                    if (isUser)
                    {
                        drawPointMarker(canvas, vertex, userRadius, paint);
                        Paint userTintPaint = this.userTintPaints[i];
                        drawPointMarker(canvas, vertex, userTintRadius, userTintPaint);
                    }
                    else
                    {
                        drawPointMarker(canvas, vertex, vertexRadius, paint);
                    }
                    break;
                }
                default:
                {
                    // An Origin constant without a case here throws UnreachableStateException.
                    throw new UnreachableStateException();
                }
            }
        }

        App app = App.instance;
        int trackCount = getPaintSliderTrack().length;
        int vertexCount = getVertex().length;
        int thumbCount = getPaintSliderThumb().length;
        vertexCount = getVertex().length;

        // The slider appears only for a selected vertex whose index fits the vertex array; the
        // track and thumb paints are indexed by that same number.
        IndexTargetAlt target = this.target;
        if (target != null)
        {
            trackCount = getPaintSliderTrack().length;
            vertexCount = getVertex().length;
            thumbCount = getPaintSliderThumb().length;
            vertexCount = getVertex().length;

            int index = target.index;
            if (index >= 0 && index < getVertex().length)
            {
                CartesianPoint referencePoint = getVertex()[index];
                Paint paint = getPaintSliderTrack()[index];

                // Straight slider track along the line from the origin through the vertex.
                float scale = getZoom();
                // Zoom must be finite and not near zero before points are mapped to the screen.
                // screenPoint is the model origin on screen, and point2 is the screen vector from
                // it to the vertex.
                if (!Float.isInfinite(scale) && !Float.isNaN(scale) && !ViewUtils.isNearZero(scale))
                {
                    Point screenPoint = ViewUtils.toScreenPoint(getHeight(), scale, new CartesianPoint(0.0, 0.0));
                    Point screenPoint2 = ViewUtils.toScreenPoint(getHeight(), scale, referencePoint);

                    int x2 = screenPoint2.x - screenPoint.x;
                    int y2 = screenPoint2.y - screenPoint.y;
                    Point point2 = new Point(x2, y2);

                    int dx = point2.x;
                    int dy = point2.y;
                    // Screen length of that vector, computed with int squares: point2 (300, -400)
                    // gives 500.
                    double distance = Math.sqrt(dy * dy + dx * dx);

                    if (!Double.isInfinite(distance) && !Double.isNaN(distance) && !ViewUtils.isNearZero(distance))
                    {
                        // Leave a gap around the thumb on both sides of the vertex.
                        int gap = TriangleView.lineWidth * 2;
                        // trimmed is the direction scaled to the gap length. With lineWidth 5 the
                        // gap is 10, so point2 (300, -400) at distance 500 gives (6, -8) after
                        // rounding.
                        int x2b = ViewUtils.roundToInt(point2.x * gap / distance);
                        int y2a = ViewUtils.roundToInt(gap * point2.y / distance);
                        Point trimmed = new Point(x2b, y2a);

                        // clipOrigin is the vertex pulled back toward the origin by the gap, so
                        // the inner track ends short of the thumb.
                        int x2c = screenPoint2.x - trimmed.x;
                        int y2c = screenPoint2.y - trimmed.y;
                        Point clipOrigin = new Point(x2c, y2c);

                        {
                            int x2d = clipOrigin.x - screenPoint.x;
                            int y2d = clipOrigin.y - screenPoint.y;
                            Point clipDelta = new Point(x2d, y2d);

                            // A non-negative dot product means clipOrigin still lies on the
                            // vertex's side of the origin. When the vertex is closer than the gap,
                            // say 8 px with a 10 px gap, the trimmed end passes the origin, the
                            // dot is negative and no inner segment is drawn.
                            int dot = clipDelta.x * point2.x;
                            dot += clipDelta.y * point2.y;
                            if (dot >= 0)
                            {
                                canvas.drawLine(screenPoint.x, screenPoint.y, clipOrigin.x, clipOrigin.y, paint);
                            }
                        }

                        // adjustedPoint is the vertex pushed the same gap outward, where the outer
                        // part of the track starts.
                        int adjustedX = screenPoint2.x + trimmed.x;
                        int adjustedY = screenPoint2.y + trimmed.y;
                        Point adjustedPoint = new Point(adjustedX, adjustedY);

                        int scrollX2 = getScrollX();
                        // Visible area in scrolled view coordinates, inset by lineWidth on every
                        // side. The outer track is clipped to this rectangle.
                        Rect rect2 = new Rect(
                                (scrollX2 + TriangleView.lineWidth),
                                (getScrollY() + TriangleView.lineWidth),
                                (getScrollX() + getWidth() - TriangleView.lineWidth),
                                (getScrollY() + getHeight() - TriangleView.lineWidth));
                        {
                            // Point where the extended line leaves the visible area.
                            Point clipPoint;
                            boolean dX0 = point2.x == 0;
                            boolean dY0 = point2.y == 0;
                            // A zero direction yields (0, 0). A purely vertical direction clamps
                            // to the top or bottom edge with x set to 0. A purely horizontal one
                            // clamps to the left or right edge and keeps the origin's y.
                            if (dX0 && dY0)
                            {
                                clipPoint = new Point(0, 0);
                            }
                            else
                            {
                                boolean dXneg = point2.x < 0;
                                boolean dYneg = point2.y < 0;

                                if (dX0)
                                {
                                    int clampY = dYneg ? rect2.top : rect2.bottom;
                                    clipPoint = new Point(0, clampY);
                                }
                                else if (dY0)
                                {
                                    int clampX = dXneg ? rect2.left : rect2.right;
                                    clipPoint = new Point(clampX, screenPoint.y);
                                }
                                else
                                {
                                    // Integer crossings of the line through screenPoint with each
                                    // inset edge. tLeft and tRight are the y values at the left
                                    // and right edges; tTop and tBottom are the x values at the
                                    // top and bottom edges. The divisions truncate toward zero.
                                    int tLeft = 0;
                                    {
                                        int slopeX = point2.x;
                                        if (slopeX != 0)
                                        {
                                            int y0 = screenPoint.y;
                                            int slopeY = point2.y;
                                            tLeft = y0 + (rect2.left - screenPoint.x) * slopeY / slopeX;
                                        }
                                    }

                                    int tTop = 0;
                                    {
                                        int slopeY = point2.y;
                                        if (slopeY != 0)
                                        {
                                            int x0 = screenPoint.x;
                                            int slopeX = point2.x;
                                            tTop = x0 + (rect2.top - screenPoint.y) * slopeX / slopeY;
                                        }
                                    }

                                    int tRight = 0;
                                    {
                                        int slopeX = point2.x;
                                        if (slopeX != 0)
                                        {
                                            int y0 = screenPoint.y;
                                            int slopeY = point2.y;
                                            tRight = y0 + (rect2.right - screenPoint.x) * slopeY / slopeX;
                                        }
                                    }

                                    int tBottom = 0;
                                    {
                                        int slopeY = point2.y;
                                        if (slopeY != 0)
                                        {
                                            int x0 = screenPoint.x;
                                            int slopeX = point2.x;
                                            tBottom = x0 + (rect2.bottom - screenPoint.y) * slopeX / slopeY;
                                        }
                                    }

                                    // candidate only packs the four crossings, so its left, top,
                                    // right and bottom fields hold those values rather than the
                                    // sides of a rectangle.
                                    Rect candidate = new Rect(tLeft, tTop, tRight, tBottom);
                                    // Each direction quadrant tests which of its two facing edges
                                    // the ray reaches first, falling back to their shared corner.
                                    // Example: screenPoint (0, 800), point2 (300, -400) and rect
                                    // (5, 5, 995, 795) take the up-right branch. The top crossing
                                    // x is 596, not beyond 995, and the right crossing y is -526,
                                    // above 5, so clipPoint is (596, 5).
                                    if (dXneg && dYneg)
                                    {
                                        if (candidate.top < rect2.left)
                                        {
                                            clipPoint = new Point(rect2.left, candidate.left);
                                        }
                                        else if (candidate.left < rect2.top)
                                        {
                                            clipPoint = new Point(candidate.top, rect2.top);
                                        }
                                        else
                                        {
                                            clipPoint = new Point(rect2.left, rect2.top);
                                        }
                                    }
                                    else if (dXneg)
                                    {
                                        if (candidate.bottom < rect2.left)
                                        {
                                            clipPoint = new Point(rect2.left, candidate.left);
                                        }
                                        else if (rect2.bottom < candidate.left)
                                        {
                                            clipPoint = new Point(candidate.bottom, rect2.bottom);
                                        }
                                        else
                                        {
                                            clipPoint = new Point(rect2.left, rect2.bottom);
                                        }
                                    }
                                    else if (dYneg)
                                    {
                                        if (rect2.right < candidate.top)
                                        {
                                            clipPoint = new Point(rect2.right, candidate.right);
                                        }
                                        else if (candidate.right < rect2.top)
                                        {
                                            clipPoint = new Point(candidate.top, rect2.top);
                                        }
                                        else
                                        {
                                            clipPoint = new Point(rect2.right, rect2.top);
                                        }
                                    }
                                    else
                                    {
                                        if (rect2.right < candidate.bottom)
                                        {
                                            clipPoint = new Point(rect2.right, candidate.right);
                                        }
                                        else if (rect2.bottom < candidate.right)
                                        {
                                            clipPoint = new Point(candidate.bottom, rect2.bottom);
                                        }
                                        else
                                        {
                                            clipPoint = new Point(rect2.right, rect2.bottom);
                                        }
                                    }
                                }
                            }

                            // The outer segment is drawn only when clipPoint lies ahead of
                            // adjustedPoint along the direction. When the vertex plus the gap is
                            // already outside the inset area, the dot is negative and nothing is
                            // drawn.
                            int x3 = clipPoint.x - adjustedPoint.x;
                            int y3 = clipPoint.y - adjustedPoint.y;
                            Point clipDelta = new Point(x3, y3);

                            int dot = clipDelta.x * point2.x;
                            dot += clipDelta.y * point2.y;
                            if (dot >= 0)
                            {
                                canvas.drawLine(adjustedPoint.x, adjustedPoint.y, clipPoint.x, clipPoint.y, paint);
                            }
                        }
                    }

                }

                // Arc track from the x axis up to the thumb, at the vertex's distance from the origin.
                float scale2 = getZoom();
                if (!Float.isInfinite(scale2) && !Float.isNaN(scale2) && !ViewUtils.isNearZero(scale2))
                {
                    Point screenPoint = ViewUtils.toScreenPoint(getHeight(), scale2, new CartesianPoint(0.0, 0.0));
                    Point screenPoint2 = ViewUtils.toScreenPoint(getHeight(), scale2, referencePoint);
                    int x2 = screenPoint2.x - screenPoint.x;
                    int y2 = screenPoint2.y - screenPoint.y;
                    Point point2 = new Point(x2, y2);
                    int dx = point2.x;
                    int dy = point2.y;
                    double distance = Math.sqrt(dy * dy + dx * dx);
                    if (!Double.isInfinite(distance) && !Double.isNaN(distance) && !ViewUtils.isNearZero(distance))
                    {
                        // Converts the same pixel gap into radians at the vertex's screen
                        // distance: 10 px at 250 px gives 0.04.
                        double gapAngle = TriangleView.lineWidth * 2 / distance;
                        // The arc radius uses the vertex's model coordinates, not screen pixels,
                        // while the gap above comes from screen pixels.
                        double radius;
                        {
                            double sx = referencePoint.xCoord;
                            double sy = referencePoint.yCoord;
                            radius = Math.sqrt(sy * sy + sx * sx);
                        }
                        double angle = referencePoint.xCoord;
                        double phi = referencePoint.yCoord;

                        // Angle of the vertex in [0, 2π). atan(y/x) gets π added for negative x,
                        // and 2π added for negative y with positive x. On the y axis the angle is
                        // π/2 or 3π/2, at the origin it is 0, and non-finite coordinates give NaN.
                        double vertexAngle;
                        if (ViewUtils.isFinite(angle) && ViewUtils.isFinite(phi))
                        {
                            if (ViewUtils.isNearZero(angle))
                            {
                                if (ViewUtils.isNearZero(phi))
                                {
                                    vertexAngle = 0.0;
                                }
                                else if (ViewUtils.isNegative(phi))
                                {
                                    vertexAngle = 4.71238898038469;
                                }
                                else
                                {
                                    vertexAngle = 1.5707963267948966;
                                }
                            }
                            else
                            {
                                double boundary = Math.atan(phi / angle);
                                if (ViewUtils.isNegative(angle))
                                {
                                    vertexAngle = Math.PI + boundary;
                                }
                                else if (ViewUtils.isNegative(phi))
                                {
                                    vertexAngle = boundary + 6.283185307179586;
                                }
                                else
                                {
                                    vertexAngle = boundary;
                                }
                            }
                        }
                        else
                        {
                            vertexAngle = Double.NaN;
                        }

                        // The arc spans from angle 0 to just short of the thumb. Vertex (3, 4) has
                        // angle about 0.927, and minus 0.04 gives 0.887. If the vertex angle is
                        // below the gap angle, or NaN, the range test fails and no arc is drawn.
                        double endAngle = vertexAngle - gapAngle;
                        if (endAngle < 6.283185307179586 && 0.0 <= endAngle)
                        {
                            drawArc(canvas, new CartesianPoint(0.0, 0.0), radius, 0.0, endAngle, paint);
                        }
                    }
                }

                // The thumb is drawn last so it sits on top of both tracks; its radius is
                // lineWidth.
                Paint thumbPaint = this.getPaintSliderThumb()[index];
                drawPointMarker(canvas, referencePoint, TriangleView.lineWidth, thumbPaint);
            }
        }

    }

    /**
     * Returns the stored vertex for an in-range index and null otherwise; isUser does not affect
     * the result.
     */
    @Override
    public CartesianPoint vertexAt(int index, Boolean isUser)
    {
        if (index >= 0 && index < getVertex().length)
        {
            return getVertex()[index];
        }
        App app = App.instance;
        return null;
    }

    /**
     * Hit-testing delegates to hitTestVertex, so a miss returns null.
     */
    @Override
    public TargetInfo hitTest(int x, int y)
    {
        IndexTargetAlt retval = this.hitTestVertex(x, y);
        return retval;
    }

    /**
     * Acts only for an in-range index while pendingVertex is finite, which is after onDragStart.
     * It selects the vertex, derives the new position and reports it to onRange as a PolarPoint.
     * It leaves the stored vertex unchanged.
     */
    @Override
    public void setVertexAt(int index, Boolean isUser, CartesianPoint position)
    {
        if (index >= 0 && index < getVertex().length)
        {
            if (this.pendingVertex.isFinite())
            {
                setVertexTarget(index);
                // With a zero anchor the position is reported as given; otherwise it is treated as
                // an offset from the anchor.
                if (!pendingVertex.isZero())
                {
                    // The switch uses CoordinateMode's ordinal, so reordering that enum's
                    // constants changes which rule applies to each mode.
                    switch (moveOrthogonal.ordinal())
                    {
                        case 0:
                        {
                            // Free move: anchor (2, 1) plus offset (0.5, -0.25) gives (2.5, 0.75).
                            position = pendingVertex.plus(position);
                            break;
                        }
                        case 1:
                        {
                            // Only the part of the drag along the vertex direction counts.
                            position = pendingVertex.plus(TriangleMath.projectOnto(position, pendingVertex));
                            break;
                        }
                        case 2:
                        {
                            // Distance from the origin stays, the angle follows the drag.
                            double radius = TriangleMath.magnitude(pendingVertex);
                            CartesianPoint moved = pendingVertex.plus(position);
                            double angle = TriangleMath.atan2Safe(moved.xCoord, moved.yCoord);
                            PolarPoint polar = new PolarPoint(radius, angle);
                            position = new CartesianPoint(polar);
                            break;
                        }
                        default:
                        {
                            throw new UnreachableStateException();
                        }
                    }
                }
                PolarPoint polar = new PolarPoint(position);
                vertexChangeListener2.onRange(index, polar);
                return;
            }
        }
        App app = App.instance;
    }

    /**
     * Reads four values from ViewUtils.getApp() and converts each from dp to pixels for this
     * view's context. The results fill the shared static radii in the order axis, vertex, user and
     * user tint.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        App app = App.instance;

        int radius;
        {
            // getValue() must return a Number here, or the cast throws ClassCastException.
            radius = ((Number) ViewUtils.getApp().renderer.getValue()).intValue();
        }
        Context context = getContext();
        axisRadius = ViewUtils.dpToPx(context, radius);
        {
            radius = ((Number) ViewUtils.getApp().history.getValue()).intValue();
        }
        Context context2 = getContext();
        vertexRadius = ViewUtils.dpToPx(context2, radius);
        {
            radius = ((Number) ViewUtils.getApp().logger.getValue()).intValue();
        }
        Context context3 = getContext();
        userRadius = ViewUtils.dpToPx(context3, radius);
        {
            radius = ((Number) ViewUtils.getApp().exporter.getValue()).intValue();
        }
        Context context4 = getContext();
        userTintRadius = ViewUtils.dpToPx(context4, radius);

    }

    /**
     * Unwraps IndexedSavedState so the superclass gets the state it saved; if the inner state is
     * null, the wrapper itself goes to super. The saved index then becomes the target without an
     * onReset, and invalidate redraws the slider.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        IndexedSavedState state2 = state instanceof IndexedSavedState ? (IndexedSavedState) state : null;
        if (state2 != null)
        {
            Parcelable superState = state2.superState3;
            if (superState != null)
                state = superState;
        }

        Parcelable parcelable = state;
        super.onRestoreInstanceState(parcelable);
        if (state2 != null)
        {
            setVertexTarget(state2.index);
            invalidate();
        }
    }

    /**
     * Before layout, when width or height is 0, only the superclass state is returned and the
     * selection is lost. Otherwise the state is wrapped with the target index, or -1 when nothing
     * is selected.
     */
    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable retval = super.onSaveInstanceState();
        if (getWidth() == 0 || getHeight() == 0)
        {

            return retval;
        }
        IndexTargetAlt target = this.target;
        if (target != null)
        {
            retval = new IndexedSavedState(retval, target.index);
        }
        else {
            retval = new IndexedSavedState(retval, -1);
        }

        return retval;
    }

    /**
     * Selects a newly hit vertex. Hitting the already selected vertex, or hitting nothing, clears
     * the selection, which fires onReset. So touching vertex 1 twice first selects it and then
     * deselects it.
     */
    @Override
    public void notifyScroll(int x, int y)
    {
        IndexTargetAlt current = this.target;
        IndexTargetAlt hit = this.hitTestVertex(x, y);
        if (hit != null)
        {
            int index = hit.index;
            if (current == null || index != current.index)
            {
                setVertexTarget(index);
                return;
            }
        }

        setTarget(null);
    }

    /**
     * Copies the vertex into pendingVertex as the anchor for later setVertexAt calls, then reports
     * the index through onIndexChanged. An out-of-range index leaves the previous anchor in place.
     */
    @Override
    public void onDragStart(int index, Boolean isUser)
    {
        if (index >= 0 && index < getVertex().length)
        {
            CartesianPoint s = getVertex()[index];
            pendingVertex.copyFrom(s);
            vertexChangeListener2.onIndexChanged(index);
        }
        else
        {
            App app = App.instance;
        }

    }

    /**
     * Only the side stroke follows this width; vertex markers are filled circles with their own
     * radii.
     */
    @Override
    public void applyStrokeWidth(int radius)
    {
        sidePaint.setStrokeWidth((float) radius);
    }

    public final void setMoveOrthogonal(CoordinateMode value)
    {
        this.moveOrthogonal = value;
    }

    public void setRTVertexChangeListener(ChangeListener onRTVertexChangeListener)
    {
        this.vertexChangeListener2 = onRTVertexChangeListener;
    }

    /**
     * Does no range check, and replacing an existing selection sends no onReset.
     */
    public void setVertexTarget(int index)
    {
        setTarget(new IndexTargetAlt(index));
    }
}

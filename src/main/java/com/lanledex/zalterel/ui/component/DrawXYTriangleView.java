/*
 * Draws a triangle on an x/y grid: two axes, the triangle's sides, a marker for each vertex styled
 * by its origin state, and, for a targeted vertex, crosshair tracks ending in a thumb marker.
 * Touch input is mapped back to a vertex by findVertex, and drags are reported to the listener as
 * new positions rather than applied here. The target, dragBase and vertexStates fields are shared
 * between drawing, touch handling and instance-state saving. onDragStart must run before
 * setVertexAt, because setVertexAt ignores offsets while dragBase still holds NaN. The static
 * marker radii are computed in onAttachedToWindow.
 */
package com.lanledex.zalterel.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.lanledex.zalterel.App;

import app.geometry.CartesianPoint;

import kotlin.NoWhenBranchMatchedException;

import model.Origin;

import app.zalterel.math.ViewUtils;

import app.triangle.IndexTarget;
import app.triangle.PagerState;
import app.triangle.SixthConstantHolder;
import app.triangle.StateListener;
import app.triangle.TargetInfo;
import app.triangle.TriangleView;

public final class DrawXYTriangleView extends TriangleView {

  /** The minimum radius of vertices to show on the view, in pixels. */
  public static int vertexRadius;
  /** The minimum radius of vertices with user-entered values, in pixels. */
  public static int userVertexRadius;
  /** The radius of the tint drawn over vertices with user-entered values, in pixels. */
  public static int userTintRadius;

  // Paint style for drawing triangle.
  public final Paint sideStrokePaint;
  // Paint style for drawing vertices of unknown side lengths.
  public final Paint[] unknownVertexPaints;
  // Paint style for drawing vertices of color angles.
  public final Paint[] colorVertexPaints;
  // Paint style for drawing vertices where user specified values.
  public final Paint userOriginPaint;
  // Paint style for drawing vertices where user specified values.
  public final Paint[] userTintPaints;

  // The origin of each vertex, selecting how the vertex is drawn.
  public final Origin vertexStates[] = new Origin[3];

  // The listener for changes to vertex states and positions.
  public StateListener listener = SixthConstantHolder.constant;
  // The drag base represents the initial drag starting position.
  public final CartesianPoint dragBase = new CartesianPoint(Double.NaN, Double.NaN);
  // Restricts dragging to the axis of the larger offset.
  public boolean moveOrthogonal;
  // The currently targeted vertex, or null.
  public IndexTarget target;

  /**
   * Constructor that is called when inflating this view from XML.
   * The attributes set on the view are interpreted from the parent context.
   */
  public DrawXYTriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);

      {
        // Every state starts as Unknown, so drawContent never calls ordinal() on a null entry.
        int i = 0;
        int length = vertexStates.length;
        while (i<length) {
          vertexStates[i]=Origin.Unknown;
          i=i+1;
        }
      }

      // Stroke width is not set here; applyStrokeWidth sets it later.
      sideStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      sideStrokePaint.setStyle(Paint.Style.STROKE);
      sideStrokePaint.setColor(getColorOriginCalc());
      sideStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        {
          int i = 0;
          int length = 3;

          // These paint arrays hold three entries, one per vertex index, and drawContent indexes
          // them by vertex position.
          Paint[] result = new Paint[length];
          while (i<length) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getColorOriginUnknown());
            paint.setStrokeCap(Paint.Cap.BUTT);
            result[i] = paint;
            i=i+1;
          }

          unknownVertexPaints = result;
        }

        {
          int length = 3;
          Paint[] result = new Paint[length];
          int i = 0;
          while (i<length) {
            int color = getColor()[i];
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setStrokeCap(Paint.Cap.ROUND);

            result[i] = paint;
            i=i+1;
          }
          colorVertexPaints = result;
        }


        // A single paint is shared by all user vertices; the per-vertex difference comes from
        // userTintPaints.
        userOriginPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        userOriginPaint.setStyle(Paint.Style.FILL);
        userOriginPaint.setColor(getColorOriginUser());

        {
          int length = 3;
          Paint[] result = new Paint[length];
          int i = 0;
          while (i<length) {
            final int color = getColorOriginUserTint()[i];
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            result[i] = paint;
            i=i+1;
          }

          userTintPaints =  result;
        }

    }


  public final void clearTarget() {
    setTarget(null);
  }

  /**
   * Notification happens only when an existing target is cleared, and before the field is
   * overwritten, so notifyTargetChanged still sees the old target. Setting a new target does not
   * notify.
   */
  private void setTarget(IndexTarget newTarget) {
    if (newTarget==null && target!=null) {
      notifyTargetChanged();
    }
    target = newTarget;
  }

  /**
   * The listener is reset only when the old target's index lies within the vertex array.
   */
  public final void notifyTargetChanged() {
    if (target != null) {
      int vertices  = getVertex().length;
      int index = target.index;
      if (index>=0 && index<vertices) {
        listener.onReset();
      }
    } else {
      App app = App.instance;
    }
  }

  // Find nearest target.
  public final IndexTarget findVertex(int x, int y) {

    // The view height, scroll offsets and zoom let ViewUtils map the touch pixel onto vertex
    // coordinates. An index outside the vertex array yields null.
    int viewHeight = getHeight();
    int translationX = getScrollX();
    int translationY = getScrollY();
    float scaleFactor = getZoom();
    CartesianPoint[] vertex = getVertex();

    int index = ViewUtils.findNearestVertex(
        viewHeight, translationX, translationY, scaleFactor, vertex, x, y).index;
    return index >= 0 && index < vertex.length
        ? new IndexTarget(index)
        : null;
  }

  /**
   * Rebuilt vertices invalidate any previous target.
   */
  @Override
  public final void setupVertices() {
    clearTarget();
  }

  @Override
  public final void drawContent(Canvas canvas) {
    Point origin;
    float scaleF = getZoom();
    int height = getHeight();
    // A non-finite or non-positive zoom places the axes at the view's top-left corner.
    if (Float.isInfinite(scaleF) || Float.isNaN(scaleF) || scaleF<=0.0) {
      origin = new Point(0,0);
      App app = App.instance;
    } else {
      int scale = (int) (scaleF * 0.0);
      int x = scale;
      int y = height-scale;
      origin = new Point(x,y);
    }


    final float x = origin.x;
    final float y = origin.y;
    // The edge lines are offset one pixel right and below, and they are drawn before the axes so
    // the axis paint lies on top.
    float adjacentX = x + 1;
    float oppositeY = y + 1;

    // The visible rectangle includes the scroll offsets, so the axis lines span whatever part of
    // the canvas is on screen.
    RectF canvasView = new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(),
        getScrollY() + getHeight());

    canvas.drawLine(canvasView.left, oppositeY, canvasView.right, oppositeY, getPaintAxisEdge());
    canvas.drawLine(adjacentX, canvasView.top, adjacentX, canvasView.bottom, getPaintAxisEdge());
    canvas.drawLine(canvasView.left, y, canvasView.right, y, getPaintAxis());
    canvas.drawLine(x, canvasView.top, x, canvasView.bottom, getPaintAxis());

    int sides = getSideSegment().length;
    for (int i = 0; i<sides;i=i+1) {
      drawSegment(canvas, getSideSegment()[i].start , getSideSegment()[i].end , sideStrokePaint);
    }


    int vertices = getVertex().length;
    for (int index=0;index<vertices;index++) {
      final CartesianPoint c = getVertex()[index];

      final Origin originState;

      int i = index;

      // An index beyond vertexStates falls back to Unknown.
      originState = (i >= 0 && i < vertexStates.length) ? vertexStates[i] : Origin.Unknown;

      boolean user = originState == Origin.User;

      final Paint p;
      // The paint is chosen by ordinal position, so reordering Origin's constants changes which
      // paint each state gets. Any other ordinal throws.
      switch (originState.ordinal()) {
        case 0:
          p = unknownVertexPaints[index];
          break;
        case 1:
          p = colorVertexPaints[index];
          break;
        case 2:
          p = userOriginPaint;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      // The tint is drawn second, so it covers the user marker out to userTintRadius.
      if (user) {
        drawPointMarker(canvas, c, DrawXYTriangleView.userVertexRadius, p);
        final Paint pTint = userTintPaints[index];
        drawPointMarker(canvas, c, DrawXYTriangleView.userTintRadius, pTint);
      } else {
        drawPointMarker(canvas, c, DrawXYTriangleView.vertexRadius, p);
      }

    }

    IndexTarget targetIndex = target;
    if (targetIndex != null) {
      App app = App.instance;
      int paintTracks = getPaintSliderTrack().length;
      int paintTracksLengthCheck = getVertex().length ;
      int paintThumbs = getPaintSliderThumb().length;
      int paintThumbsLengthCheck = getVertex().length ;
      int index = targetIndex.index;
      // The crosshair is drawn only when the target index is within the side segment array. A
      // restored index of -1 is therefore skipped.
      if (index>=0 && index < getSideSegment().length) {
        CartesianPoint cScrollCartesianPoint = getVertex()[index];
        Paint pTrack = getPaintSliderTrack()[index];
        float target = getZoom();
        // Convert the cartesian point to view pixels.
        Point origin1;
        // Vertex coordinates become pixels with y flipped so that up is positive: with zoom 2 and
        // height 800, point (10, 30) maps to (20, 740).
        if (!Float.isInfinite(target) && !Float.isNaN(target) && target > 0.0) {
          int pixelX = (int) (cScrollCartesianPoint.xCoord * target);
          int pixelY = height - (int) (target * cScrollCartesianPoint.yCoord);
          origin1 = new Point(pixelX, pixelY);
        } else {
          origin1 = new Point(0, 0);
        }

        float targetPointX = origin1.x;
        float targetPointY = origin1.y;
        int s = lineWidth;
        float scrollX = getScrollX();
        float scrollY = getScrollY();
        // Each track runs from the view edge, inset by lineWidth, to within 2 times lineWidth of
        // the point, leaving a gap around the thumb. With lineWidth 4, scrollX 0 and point x 100,
        // the left track spans 4 to 92 and the right spans 108 to width minus 4.
        final float left = scrollX + s;
        float gap = s * 2.0F;
        drawHorizontalLine(canvas, left, targetPointX - gap, targetPointY, pTrack);
        drawHorizontalLine(canvas, targetPointX + gap, scrollX + getWidth() - s, targetPointY, pTrack);
        float inset = scrollY + s;
        drawVerticalLine(canvas, targetPointX, inset, targetPointY - gap, pTrack);
        drawVerticalLine(canvas, targetPointX, targetPointY + gap, scrollY + getHeight() - s, pTrack);

        Paint p = getPaintSliderThumb()[index];
        // The thumb radius equals lineWidth.
        drawPointMarker(canvas, cScrollCartesianPoint, lineWidth, p);
      }

    }

  }

  /**
   * Non-finite coordinates and empty or reversed ranges draw nothing, so a target near the left
   * edge simply loses its left track.
   */
  public static void drawHorizontalLine(Canvas canvas, float x1, float x2, float y, Paint paint) {
    if (Float.isInfinite(x1) || Float.isNaN(x1) || Float.isInfinite(x2) || Float.isNaN(x2) || Float.isInfinite(y) || Float.isNaN(y)) {
      App app = App.instance;
    } else if(x1<x2) {
      canvas.drawLine(x1, y, x2, y, paint);
    }
  }

  /**
   * Same rules as drawHorizontalLine, along the y axis.
   */
  public static void drawVerticalLine(Canvas canvas, float x, float y1, float y2, Paint paint) {
    if (Float.isInfinite(x) || Float.isNaN(x) || Float.isInfinite(y1) || Float.isNaN(y1) || Float.isInfinite(y2) || Float.isNaN(y2)) {
      App app = App.instance;
    } else if(y1<y2) {
      canvas.drawLine(x, y1, x, y2, paint);
    }
  }

  @Override
  public final CartesianPoint vertexAt(int index, Boolean imaginaryIndex) {
    CartesianPoint c;
    // Out-of-range indexes return null instead of throwing.
    if (index < 0 || index >= getVertex().length) {
      App app = App.instance;
      c = null;
    } else {
      c = getVertex()[index];
    }
    return c;
  }

  @Override
  public final TargetInfo hitTest(int x, int y) {

    return findVertex(x, y);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    App app = App.instance;
    App settings = ViewUtils.getApp();
    // Each radius is a settings value scaled by screen density plus one pixel: a value of 6 at
    // density 2.5 gives (int) 15.0 + 1 = 16. The fields are static, so every instance uses the
    // radii from the most recent attach.
    int size = ((Number) settings.history.getValue()).intValue();
    int minWidth = (int) (size *
      getContext().getResources().getDisplayMetrics()
        .density) +1;
    vertexRadius = minWidth;

    minWidth = (int) (((Number) settings.logger.getValue()).intValue()
      * getContext().getResources().getDisplayMetrics()
        .density) +1;

    userVertexRadius = minWidth;

    minWidth = (int) (((Number) settings.exporter.getValue()).intValue()
      * getContext().getResources().getDisplayMetrics()
        .density) +1;

    userTintRadius = minWidth;
  }

  @Override
  public final void onDragStart(int x, Boolean imaginaryPoint) {
    int index = x;
    // An out-of-range index leaves dragBase unchanged, so a following setVertexAt may still see
    // NaN and be ignored.
    if (index < 0 || index >= getVertex().length) {
      App app = App.instance;
      return;
    }

    CartesianPoint anchor = getVertex()[x];
    // Later offsets are measured from this copied position, not from the vertex's current
    // position.
    dragBase.copyFrom(anchor);

    listener.onIndexChanged(index);
  }

  @Override
  public final void setVertexAt(int x, Boolean imaginaryIndex, CartesianPoint offset) {
    int index = x;
    // dragBase starts as NaN, so offsets are dropped until onDragStart has stored a finite anchor.
    if ((index < 0 || index >= getVertex().length) || !dragBase.isFinite()) {
      App app = App.instance;
      return;
    }

    setVertexTarget(index);
    CartesianPoint offsetValues = offset;
    // Keep only the larger offset component to drag the vertex along one axis.
    if (moveOrthogonal) {
      // Ties keep the x component: offset (4, 4) becomes (4, 0), while (3, -5) becomes (0, -5).
      if (Math.abs(offsetValues.xCoord) < Math.abs(offsetValues.yCoord)) {
        offsetValues = new CartesianPoint(0, offsetValues.yCoord);
      } else {
        offsetValues = new CartesianPoint(offsetValues.xCoord, 0);
      }

    }
    // The offset is cumulative from the drag start. The listener receives the resulting position
    // and decides whether to apply it.
    CartesianPoint position = dragBase.plus(offsetValues);

    listener.onPositionChanged(index, position);
  }

  public final void setVertexTarget(int vertices) {
    IndexTarget target = new IndexTarget(vertices);

    setTarget(target);
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    // A PagerState is unwrapped to its inner state when it has one; any other state is passed to
    // the superclass unchanged.
    PagerState ss = (state instanceof PagerState) ? (PagerState) state: null;
    Parcelable superState = state;
    if (ss != null) {
      Parcelable temp = ss.superState2;
      if (temp!= null) {
        superState = temp;
      }
    }
    super.onRestoreInstanceState(superState);
    if (ss != null) {
      // A saved -1 still creates a non-null target, but its index fails the range checks in
      // drawContent and notifyTargetChanged.
      setVertexTarget(ss.position);
      invalidate();
    }
  }

  /**
   * Saves the index of the targeted vertex, or -1 when there is none, once the view has a size.
   */
  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // Before layout gives the view a size, only the superclass state is saved, so a later restore
    // sets no target.
    if (getWidth() != 0 && getHeight() != 0) {
      IndexTarget targetName = target;
      PagerState ss = targetName != null ?
          new PagerState(superState, targetName.index) :
          new PagerState(superState, -1);
      superState = ss;
    }
    return superState;
  }

  @Override
  public final void notifyScroll(int index, int y) {

    // Target the vertex at the given position, or clear the target if it is already targeted.
    IndexTarget oldTarget = target;

    // Touching the already-targeted vertex, or touching where no vertex is found, clears the
    // target. Touching a different vertex targets it.
    IndexTarget newTarget = findVertex(index, y);

    if (newTarget != null) {
      int i = newTarget.index;
      if(oldTarget==null || i != oldTarget.index) {
        setVertexTarget(i);
        return;
      }
    }
    setTarget(null);
  }


  @Override
  public final void applyStrokeWidth(int width) {
      // Only the side stroke changes. Vertex markers use radii, not stroke width.
      sideStrokePaint.setStrokeWidth(width);
  }

  public final void setMoveOrthogonal(boolean moveOrthogonal) {
    this.moveOrthogonal = moveOrthogonal;
  }

  /**
   * Sets the OnXYVertexChangeListener for changes to vertexStates made while adjusting sliders
   * on the DrawXYTriangleView.
   */
  public final void setXYVertexChangeListener(StateListener onXYVertexChangeListener) {
    this.listener = onXYVertexChangeListener;
  }

}

/*
 * Draws a triangle's sides and angle marks on a TriangleView and lets the user pick one side or
 * one angle to adjust by dragging. Paints are chosen per element from the Origin entries in
 * sideStates and vertexStates, and elements whose origin is User are drawn a second time with a
 * tint. applyVertices rebuilds the short angle chords, and the angle arcs, angle overlays and
 * angle hit tests all use them. A touch in notifyScroll selects or toggles a Target, and that
 * target's kind sends later hit tests, drag starts and drag positions to either the side listener
 * or the angle listener, while drawContent draws a slider track and thumbs over the selected
 * element. The selected target is kept through save and restore once the view has a size.
 */
package com.lanledex.zalterel.ui.component;

import runtime.Checks;
import app.analyze.SolverViewModel;

import app.core.UnreachableStateException;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.lifecycle.MutableLiveData;

import app.geometry.TriangleSnapshot;
import app.geometry.AngleType;
import app.geometry.Category;
import app.geometry.CartesianPoint;
import app.geometry.Classification;
import app.geometry.Line;
import app.geometry.TriangleMath;

import app.zalterel.math.ViewUtils;

import app.triangle.FirstConstantHolder;
import app.triangle.ResultProvider;
import app.triangle.SecondConstantHolder;
import app.triangle.SelectionCallback;
import app.triangle.SelectionListener;
import app.triangle.Target;
import app.triangle.TargetInfo;
import app.triangle.TargetSavedState;
import app.triangle.ThirdConstantHolder;
import app.triangle.TriangleView;
import app.triangle.TargetSelection;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.TriangleRepository;

import kotlin.jvm.internal.Intrinsics;

import model.Origin;

import app.util.IndexUtils;

/**
 * Targets created here use mode 2 for a side and mode 3 for a vertex angle. Every branch on a
 * target first passes its mode through IndexUtils.kindOf: kind 1 leads to side handling, kind 2 to
 * angle handling, and any other kind does nothing.
 */
public final class DrawSATriangleView extends TriangleView {
   public final Paint unknownSidePaint;
   public final Paint userSidePaint;
   public final Paint[] sidePaints;
   /**
    * Origin of each side, indexed like getSideSegment(). drawContent maps ordinal 0 to
    * unknownSidePaint, ordinal 1 to sidePaints[i] and ordinal 2 to userSidePaint, and throws
    * UnreachableStateException for any other ordinal.
    */
   public final Origin[] sideStates;
   /**
    * Origin of each vertex angle. drawContent uses it together with angleStates to choose between
    * an arc and a square corner, and to pick the paint.
    */
   public final Origin[] vertexStates;
   public final Paint unknownAnglePaint;
   public final Paint userAnglePaint;
   public final Paint[] anglePaints;
   public final Paint[] arcPaints;
   public final Paint userArcPaint;
   /**
    * Overall and per-vertex angle types. A square corner is drawn at vertex i only when both the
    * overall type and perVertex[i] are AngleType.right and the vertex origin is not Unknown.
    */
   public TriangleSnapshot angleStates;
   public final Paint[] tintPaints;
   /**
    * One chord per vertex, joining points on its two adjacent sides. It holds NaN endpoints until
    * setAngleChord fills it, and it supplies the geometry for angle arcs, angle slider overlays
    * and angle hit tests.
    */
   public final Line[] sideSegments2;
   /**
    * Supplies the reference vector used during a side drag: its dot product with the projected
    * drag decides the sign of the reported side length.
    */
   public ResultProvider drawDirector;
   public SelectionListener sideChangeListener;
   public SelectionCallback angleChangeListener;
   /**
    * Current selection, or null. Change it through setTarget so that clearing a selection notifies
    * its listener.
    */
   public Target target;

   public DrawSATriangleView(Context context, AttributeSet attributeSet){
      super(context, attributeSet);
      this.drawDirector = FirstConstantHolder.constant;
      this.sideChangeListener = ThirdConstantHolder.constant;
      this.angleChangeListener = SecondConstantHolder.constant;
      // Every side and vertex starts as Origin.Unknown, so drawing before any state is set uses
      // the unknown paints.
      Origin[] states = new Origin[3];

      for(int i = 0; i < 3; ++i){
         states[i] = Origin.Unknown;
      }

      this.sideStates = states;
      states = new Origin[3];

      for(int i = 0; i < 3; ++i){
         states[i] = Origin.Unknown;
      }

      this.vertexStates = states;
      AngleType unknownAngle = AngleType.unknown;
      AngleType[] angleTypes = new AngleType[3];

      for(int i = 0; i < 3; ++i){
         angleTypes[i] = unknownAngle;
      }

      this.angleStates = new TriangleSnapshot(unknownAngle, angleTypes);
      Triangle.AAO.Companion.getClass();
      Classification unknownClassification = Classification.unknown;
      Category unknownCategory = Category.unknown;
      new Triangle.AAO(unknownClassification, unknownCategory);
      // Chords start with NaN endpoints until applyVertices calls setAngleChord with real
      // vertices.
      Line[] chords = new Line[3];

      for(int i = 0; i < 3; ++i){
         CartesianPoint start = new CartesianPoint(Double.NaN, Double.NaN);
         CartesianPoint end = new CartesianPoint(Double.NaN, Double.NaN);
         chords[i] = new Line(start, end);
      }

      this.sideSegments2 = chords;
      // Paint flag 1 is Paint.ANTI_ALIAS_FLAG. Side paints use round caps; the unknown and user
      // angle paints use butt caps, the user arc paint square caps and the tint paints butt caps.
      // No stroke width is set here: applyStrokeWidth sizes all paints except the tints, and
      // onAttachedToWindow sizes the tints.
      Paint paint = new Paint(1);
      Paint.Style style = Paint.Style.STROKE;
      paint.setStyle(style);
      paint.setColor(this.getColorOriginUnknown());
      Paint.Cap cap = Paint.Cap.ROUND;
      paint.setStrokeCap(cap);
      this.unknownSidePaint = paint;
      Paint userPaint = new Paint(1);
      userPaint.setStyle(style);
      userPaint.setColor(this.getColorOriginUser());
      userPaint.setStrokeCap(cap);
      this.userSidePaint = userPaint;
      Paint[] paints = new Paint[3];

      // Colours come from getColor() by index, so sidePaints[i], anglePaints[i] and arcPaints[i]
      // all share the colour of element i.
      for(int i = 0; i < 3; ++i){
         int color = this.getColor()[i];
         Paint colorPaint = new Paint(1);
         colorPaint.setStyle(Paint.Style.STROKE);
         colorPaint.setColor(color);
         colorPaint.setStrokeCap(Paint.Cap.ROUND);
         paints[i] = colorPaint;
      }

      this.sidePaints = paints;
      paint = new Paint(1);
      style = Paint.Style.STROKE;
      paint.setStyle(style);
      paint.setColor(this.getColorOriginUnknown());
      cap = Paint.Cap.BUTT;
      paint.setStrokeCap(cap);
      this.unknownAnglePaint = paint;
      userPaint = new Paint(1);
      userPaint.setStyle(style);
      userPaint.setColor(this.getColorOriginUser());
      userPaint.setStrokeCap(cap);
      this.userAnglePaint = userPaint;
      paints = new Paint[3];

      for(int i = 0; i < 3; ++i){
         int color = this.getColor()[i];
         Paint colorPaint = new Paint(1);
         colorPaint.setStyle(Paint.Style.STROKE);
         colorPaint.setColor(color);
         colorPaint.setStrokeCap(Paint.Cap.ROUND);
         paints[i] = colorPaint;
      }

      this.anglePaints = paints;
      userPaint = new Paint(1);
      userPaint.setStyle(Paint.Style.STROKE);
      userPaint.setColor(this.getColorOriginUser());
      userPaint.setStrokeCap(Paint.Cap.SQUARE);
      this.userArcPaint = userPaint;
      paints = new Paint[3];

      for(int i = 0; i < 3; ++i){
         int color = this.getColor()[i];
         Paint colorPaint = new Paint(1);
         colorPaint.setStyle(Paint.Style.STROKE);
         colorPaint.setColor(color);
         colorPaint.setStrokeCap(Paint.Cap.ROUND);
         paints[i] = colorPaint;
      }

      this.arcPaints = paints;
      paints = new Paint[3];

      // Tint colours come from getColorOriginUserTint(). These paints are drawn over User-origin
      // sides, arcs and square corners.
      for(int i = 0; i < 3; ++i){
         int color = this.getColorOriginUserTint()[i];
         Paint tintPaint = new Paint(1);
         tintPaint.setStyle(Paint.Style.STROKE);
         tintPaint.setColor(color);
         tintPaint.setStrokeCap(Paint.Cap.BUTT);
         paints[i] = tintPaint;
      }

      this.tintPaints = paints;
   }

   // Places each angle chord on the two sides of its vertex, a quarter of the shorter side away from it.
   private final void setAngleChord(CartesianPoint[] vertex){
      // The Line objects in sideSegments2 are never replaced; only their endpoints are updated.
      Line[] chords = this.sideSegments2;
      int count = chords.length;

      for(int i = 0; i < count; ++i){
         CartesianPoint previous = vertex[Triangle.Companion.wrapIndex(i - 1)];
         CartesianPoint current = vertex[i];
         CartesianPoint next = vertex[Triangle.Companion.wrapIndex(i + 1)];
         CartesianPoint toPrevious = previous.minus(current);
         double previousLength = TriangleMath.magnitude(toPrevious);
         double chordLength = 0.0;
         CartesianPoint previousDirection = TriangleMath.normalize(toPrevious, new CartesianPoint(0.0, 0.0));
         CartesianPoint toNext = next.minus(current);
         double nextLength = TriangleMath.magnitude(toNext);
         CartesianPoint nextDirection = TriangleMath.normalize(toNext, new CartesianPoint(0.0, 0.0));
         App app = App.instance;
         if(!Double.isInfinite(4.0) && !Double.isNaN(4.0)){
            ViewUtils.isNearZero(4.0);
         }

         // Example: arms of length 8 and 12 give a chord offset of min(8, 12) / 4 = 2, so both
         // endpoints lie 2 units from the vertex. A non-finite arm length counts as 0, and a
         // non-finite quotient leaves the offset at 0; either way both endpoints fall on the
         // vertex.
         double candidate = Math.min(ViewUtils.ifNotFiniteUse(previousLength, 0.0), ViewUtils.ifNotFiniteUse(nextLength, 0.0)) / 4.0;
         if(!Double.isInfinite(candidate) && !Double.isNaN(candidate)){
            chordLength = candidate;
         }

         Line chord = chords[i];
         chord.start.copyFrom(current.plus(previousDirection.scale(chordLength)));
         CartesianPoint end = current.plus(nextDirection.scale(chordLength));
         chord.end.copyFrom(end);
      }

   }

   /**
    * Only clearing a non-null target calls onReset, and only on the listener for that target's
    * kind. Replacing one target with another, or setting a target when none was selected, notifies
    * nobody.
    */
   private final void setTarget(Target value){
      Target oldTarget = this.target;
      if((value == null) && (oldTarget != null)){
         int mode = IndexUtils.kindOf(oldTarget.mode);
         if(mode != 1){
            if(mode != 2){
               App app = App.instance;
            }else{
               this.angleChangeListener.onReset();
            }
         }else{
            this.sideChangeListener.onReset();
         }
      }

      this.target = value;
   }

   /**
    * Drops the selection and, if one was set, resets the listener for its kind.
    */
   public final void clearTarget(){
      this.setTarget((Target)null);
   }

   /**
    * Returns null in four cases: target is null, its index is negative or past the matching array,
    * its kind matches neither branch, or zoom is non-finite, near zero or fails
    * isNonNegativeFinite. Otherwise both ends of the side segment or angle chord are mapped to
    * scrolled screen points. Those points, the touch and a limit from computeSegmentLimit go to
    * compareDistancesSquared, whose Boolean is returned.
    */
   public final Boolean hitTest(Target target, int x, int y){
      Boolean result = null;
      if(target != null){
         int index = target.index;
         if(index < 0){
            App app = App.instance;
         }else{
            float zoom = this.getZoom();
            double zoomValue = (double)zoom;
            if(!Double.isInfinite(zoomValue) && !Double.isNaN(zoomValue) && !ViewUtils.isNearZero(zoomValue) && ViewUtils.isNonNegativeFinite(zoomValue)){
               int mode = IndexUtils.kindOf(target.mode);
               if(mode != 1){
                  if(mode != 2){
                     App app = App.instance;
                  }else{
                     Line[] chords = this.sideSegments2;
                     if(index < chords.length){
                        Line chord = chords[index];
                        int height = this.getHeight();
                        int scrollX = this.getScrollX();
                        int scrollY = this.getScrollY();
                        Point startPoint = ViewUtils.toScreenPointOffset(height, scrollX, scrollY, zoom, chord.start);
                        CartesianPoint end = chord.end;
                        // Angle chords pass 2 to computeSegmentLimit, while sides below pass 4.
                        result = ViewUtils.compareDistancesSquared(startPoint, ViewUtils.toScreenPointOffset(height, scrollX, scrollY, zoom, end), ViewUtils.computeSegmentLimit(chord.start, end, zoom, 2), x, y);
                     }else{
                        App app = App.instance;
                     }
                  }
               }else if(index < this.getSideSegment().length){
                  Line segment = this.getSideSegment()[index];
                  int height = this.getHeight();
                  int scrollX = this.getScrollX();
                  int scrollY = this.getScrollY();
                  Point startPoint = ViewUtils.toScreenPointOffset(height, scrollX, scrollY, zoom, segment.start);
                  CartesianPoint end = segment.end;
                  result = ViewUtils.compareDistancesSquared(startPoint, ViewUtils.toScreenPointOffset(height, scrollX, scrollY, zoom, end), ViewUtils.computeSegmentLimit(segment.start, end, zoom, 4), x, y);
               }else{
                  App app = App.instance;
               }
            }else{
               App app = App.instance;
            }
         }
      }

      return result;
   }

   @Override
   public final void setupVertices(){
      // Re-running vertex setup drops the selection, which also resets the matching listener.
      this.setTarget((Target)null);
   }

   @Override
   public final void drawContent(Canvas canvas){
      Checks.checkNotNullParameter(canvas, "canvas");
      App app = App.instance;
      int sideCount = this.getSideSegment().length;
      Origin[] sideStates = this.sideStates;
      int stateCount = sideStates.length;
      int segmentCount = this.getSideSegment().length;
      Paint[] tintPaints = this.tintPaints;

      for(int i = 0; i < segmentCount; ++i){
         Origin origin = sideStates[i];
         int ordinal = origin.ordinal();
         Paint paint;
         if(ordinal != 0){
            if(ordinal != 1){
               if(ordinal != 2){
                  throw new UnreachableStateException();
               }

               paint = this.userSidePaint;
            }else{
               paint = this.sidePaints[i];
            }
         }else{
            paint = this.unknownSidePaint;
         }

         Line segment = this.getSideSegment()[i];
         CartesianPoint start = segment.start;
         CartesianPoint end = segment.end;
         this.drawSegment(canvas, start, end, paint);
         // A User-origin side is stroked a second time with its tint paint over the base stroke.
         if(origin == Origin.User){
            this.drawSegment(canvas, start, end, tintPaints[i]);
         }
      }

      Line[] chords = this.sideSegments2;
      int chordCount = chords.length;

      for(int i = 0; i < chordCount; ++i){
         CartesianPoint vertex = this.getVertex()[i];
         Line chord = chords[i];
         // Offsets of the chord ends from the vertex give the arc radius, start angle and sweep
         // below.
         CartesianPoint startOffset = chord.start.minus(vertex);
         CartesianPoint chordEnd = chord.end;
         CartesianPoint endOffset = chordEnd.minus(vertex);
         Origin origin = this.vertexStates[i];
         TriangleSnapshot assignment = this.angleStates;
         AngleType[] perVertex = assignment.perVertex;
         // A snapshot with fewer per-vertex entries than vertices treats the missing entries as
         // unknown.
         AngleType angleType = i < perVertex.length ? perVertex[i] : AngleType.unknown;
         Paint paint = this.unknownAnglePaint;
         // When the origin is Unknown the square branch is skipped, so the mark is drawn as an arc
         // in unknownAnglePaint.
         if(origin != Origin.Unknown){
            AngleType right = AngleType.right;
            if(assignment.overall == right && angleType == right){
               // A known right angle is drawn as a square corner instead of an arc.
               int ordinal = origin.ordinal();
               // Ordinal 1 uses the per-vertex arc colour and ordinal 2 the user arc paint. Any
               // other ordinal keeps unknownAnglePaint instead of throwing as the arc path does.
               if(ordinal != 1){
                  if(ordinal != 2){
                     App appInstance = App.instance;
                  }else{
                     paint = this.userArcPaint;
                  }
               }else{
                  paint = this.arcPaints[i];
               }

               CartesianPoint chordStart = chord.start;
               // The corner is start + (end - vertex), the fourth point of the parallelogram on
               // vertex, start and end. Because both chord ends sit at the same distance from the
               // vertex, a right angle makes this a square. Example: vertex (0, 0), start (2, 0)
               // and end (0, 2) give corner (2, 2).
               CartesianPoint corner = chordStart.plus(endOffset);
               this.drawSegment(canvas, chordStart, corner, paint);
               this.drawSegment(canvas, corner, chordEnd, paint);
               if(origin == Origin.User){
                  Paint tintPaint = tintPaints[i];
                  float zoom = this.getZoom();
                  Point startPoint = ViewUtils.toScreenPoint(this.getHeight(), zoom, chordStart);
                  Point cornerPoint = ViewUtils.toScreenPoint(this.getHeight(), zoom, corner);
                  Point endPoint = ViewUtils.toScreenPoint(this.getHeight(), zoom, chordEnd);
                  // The tint over a square corner is built as one Path in screen coordinates.
                  // Those come from toScreenPoint, which, unlike toScreenPointOffset in the hit
                  // tests, takes no scroll values.
                  Path path = new Path();
                  path.moveTo((float)startPoint.x, (float)startPoint.y);
                  path.lineTo((float)cornerPoint.x, (float)cornerPoint.y);
                  path.lineTo((float)endPoint.x, (float)endPoint.y);
                  canvas.drawPath(path, tintPaint);
               }

               // The square replaces the arc, so the arc code is skipped for this vertex.
               continue;
            }
         }

         int ordinal = origin.ordinal();
         if(ordinal != 0){
            if(ordinal != 1){
               if(ordinal != 2){
                  throw new UnreachableStateException();
               }

               paint = this.userAnglePaint;
            }else{
               paint = this.anglePaints[i];
            }
         }

         double radius = TriangleMath.magnitude(startOffset);
         double startAngle = TriangleMath.atan2Safe(startOffset.xCoord, startOffset.yCoord);
         double sweep = TriangleMath.angleBetween(startOffset, endOffset);
         // An arc is drawn only when radius, start angle and sweep are all finite; a vertex whose
         // chord gives any non-finite value gets no mark.
         if(!Double.isInfinite(radius) && !Double.isNaN(radius) && !Double.isInfinite(startAngle) && !Double.isNaN(startAngle) && !Double.isInfinite(sweep) && !Double.isNaN(sweep)){
            this.drawArc(canvas, vertex, radius, startAngle, sweep, paint);
            if(origin == Origin.User){
               this.drawArc(canvas, vertex, radius, startAngle, sweep, tintPaints[i]);
            }
         }else{
            App appInstance = App.instance;
         }
      }

      // The selected target is drawn last. An angle gets an arc along its chord in the track
      // paint, and a side gets its segment in the track paint. Both get a thumb at each end with
      // radius TriangleView.lineWidth.
      Target target = this.target;
      if(target != null){
         int mode = IndexUtils.kindOf(target.mode);
         int index = target.index;
         if(mode != 1){
            if(mode != 2){
               App appInstance = App.instance;
            }else{
               App appInstance = App.instance;
               int trackCount = this.getPaintSliderTrack().length;
               int vertexCount = this.getVertex().length;
               int thumbCount = this.getPaintSliderThumb().length;
               int trackVertexCount = this.getVertex().length;
               int thumbVertexCount = this.getVertex().length;
               if(index >= 0 && index < this.getVertex().length){
                  CartesianPoint vertex = this.getVertex()[index];
                  Line chord = chords[index];
                  CartesianPoint startOffset = chord.start.minus(vertex);
                  CartesianPoint chordEnd = chord.end;
                  CartesianPoint endOffset = chordEnd.minus(vertex);
                  CartesianPoint chordStart = chord.start;
                  this.drawArc(canvas, vertex, TriangleMath.magnitude(chordStart.minus(vertex)), TriangleMath.atan2Safe(startOffset.xCoord, startOffset.yCoord), TriangleMath.angleBetween(startOffset, endOffset), this.getPaintSliderTrack()[index]);
                  Paint thumbPaint = this.getPaintSliderThumb()[index];
                  this.drawPointMarker(canvas, chordStart, TriangleView.lineWidth, thumbPaint);
                  this.drawPointMarker(canvas, chordEnd, TriangleView.lineWidth, thumbPaint);
               }
            }
         }else{
            App appInstance = App.instance;
            int trackCount = this.getPaintSliderTrack().length;
            int segmentTrackCount = this.getSideSegment().length;
            int thumbCount = this.getPaintSliderThumb().length;
            int segmentThumbCount = this.getSideSegment().length;
            if(index >= 0 && index < this.getSideSegment().length){
               Line segment = this.getSideSegment()[index];
               Paint trackPaint = this.getPaintSliderTrack()[index];
               CartesianPoint start = segment.start;
               CartesianPoint end = segment.end;
               this.drawSegment(canvas, start, end, trackPaint);
               Paint thumbPaint = this.getPaintSliderThumb()[index];
               int radius = TriangleView.lineWidth;
               this.drawPointMarker(canvas, segment.start, radius, thumbPaint);
               this.drawPointMarker(canvas, end, TriangleView.lineWidth, thumbPaint);
            }
         }
      }

   }

   @Override
   public final CartesianPoint vertexAt(int i, Boolean from){
      CartesianPoint result = null;
      if(from != null){
         Target target = this.target;
         if(target != null){
            if(i >= 0 && i < 3){
               int mode = IndexUtils.kindOf(target.mode);
               if(mode != 1){
                  if(mode != 2){
                     App app = App.instance;
                  }else if(i < this.sideSegments2.length){
                     result = this.getVertex()[i];
                  }else{
                     App app = App.instance;
                  }
               }else if(i < this.getSideSegment().length){
                  int vertexIndex = Triangle.Companion.wrapIndex(Triangle.Companion.toSign(from) + i);
                  result = this.getVertex()[vertexIndex];
               }else{
                  App app = App.instance;
               }
            }else{
               App app = App.instance;
            }
         }else{
            App app = App.instance;
         }
      }

      return result;
   }

   @Override
   public final TargetInfo hitTest(int x, int y){
      Target current = this.target;
      Target result = null;
      if(current != null){
         Boolean hit = this.hitTest(current, x, y);
         if(hit != null){
            result = new Target(current.mode, current.index, hit);
         }
      }

      return result;
   }

   @Override
   public final void setVertexAt(int i, Boolean from, CartesianPoint to){
      if(from != null){
         Target target = this.target;
         if(target != null){
            int mode = IndexUtils.kindOf(target.mode);
            // k is shared by both fallback loops; only one branch runs per call, so each loop
            // starts from 0.
            int k = 0;
            CartesianPoint[] fallback = TriangleMath.VECTORS_0;
            CartesianPoint[] reverseFallback = TriangleMath.VECTORS_180;
            if(mode != 1){
               if(mode != 2){
                  App app = App.instance;
               }else{
                  boolean direction = from;
                  if(to.isFinite() && i >= 0 && i < this.getVertex().length){
                     int sign = Triangle.Companion.toSign(direction);
                     int otherIndex = Triangle.Companion.wrapIndex(i - sign);
                     if(otherIndex >= 0 && otherIndex < this.getVertex().length){
                        Target current = this.target;
                        CartesianPoint arm = this.getVertex()[otherIndex].minus(this.getVertex()[i]);
                        if(current != null && arm.isFinite()){
                           if(arm.isZero()){
                              // Degenerate side: fall back to a default direction.
                              double scale = Triangle.Companion.getDefaultScale();
                              // VECTORS_180 is used when from is false and VECTORS_0 otherwise.
                              // The chosen array is scaled by getDefaultScale(), and the entry at
                              // wrapIndex(i + sign) replaces the zero arm.
                              if(!direction){
                                 fallback = reverseFallback;
                              }

                              int length = fallback.length;
                              CartesianPoint[] scaled = new CartesianPoint[length];
                              for(; k < length; ++k){
                                 scaled[k] = fallback[k].scale(scale);
                              }

                              arm = scaled[Triangle.Companion.wrapIndex(i + sign)];
                           }

                           double angle = TriangleMath.normalizeAngle(TriangleMath.angleBetween(to, arm)) * sign;
                           this.angleChangeListener.onPosition(i, angle);
                        }else{
                           App app = App.instance;
                        }
                     }else{
                        App app = App.instance;
                     }
                  }else{
                     App app = App.instance;
                  }
               }
            }else{
               boolean direction = from;
               if(this.target != null && to.isFinite()){
                  int sign = Triangle.Companion.toSign(direction);
                  int nextIndex = Triangle.Companion.wrapIndex(i + sign);
                  int previousIndex = Triangle.Companion.wrapIndex(i - sign);
                  // The axis for side i runs from vertex wrapIndex(i + sign) to vertex wrapIndex(i
                  // - sign).
                  CartesianPoint side = this.getVertex()[previousIndex].minus(this.getVertex()[nextIndex]);
                  if(side.isFinite()){
                     if(side.isZero()){
                        // Degenerate side: fall back to a default direction.
                        double scale = Triangle.Companion.getDefaultScale();
                        // Here VECTORS_180 is used when from is true, the opposite choice from the
                        // angle branch, and the fallback entry is taken at index i itself.
                        if(direction){
                           fallback = reverseFallback;
                        }

                        int length = fallback.length;
                        CartesianPoint[] scaled = new CartesianPoint[length];
                        for(; k < length; ++k){
                           scaled[k] = fallback[k].scale(scale);
                        }

                        side = scaled[i];
                     }

                     CartesianPoint projection = TriangleMath.projectOnto(to, side);
                     CartesianPoint reference = this.drawDirector.getResult();
                     App app = App.instance;
                     reference.isFinite();
                     reference.isZero();
                     // The projection's direction relative to drawDirector's result decides the
                     // sign, and a negative dot product makes the reported length negative.
                     // Example: a projection of (3, 4) with a negative dot product reports -5. A
                     // non-finite projection reports NaN.
                     boolean negative = ViewUtils.isNegative(TriangleMath.dot(projection, reference));
                     double sideLength;
                     if(projection.isFinite()){
                        sideLength = TriangleMath.magnitude(projection);
                        if(negative){
                           sideLength = -sideLength;
                        }
                     }else{
                        sideLength = Double.NaN;
                     }

                     this.sideChangeListener.onPosition(i, sideLength);
                  }else{
                     App app = App.instance;
                  }
               }else{
                  App app = App.instance;
               }
            }
         }else{
            App app = App.instance;
         }
      }else{
         App app = App.instance;
      }
   }

   @Override
   public final void onAttachedToWindow(){
      super.onAttachedToWindow();
      App app = App.instance;
      int tintWidth = ((Number)ViewUtils.getApp().tintWidth.getValue()).intValue();
      Context context = this.getContext();
      Checks.checkNotNullExpressionValue(context, "context");
      // The tint-width setting is multiplied by the display density, truncated and increased by 1.
      // Example: a width of 3 at density 2.5 gives 7.5, truncated to 7, so the stroke is 8. Only
      // the tint paints are sized here, and applyStrokeWidth leaves them unchanged.
      float strokeWidth = (int)(tintWidth * context.getResources().getDisplayMetrics().density) + 1;
      Paint[] tintPaints = this.tintPaints;
      for(Paint paint : tintPaints){
         paint.setStrokeWidth(strokeWidth);
      }
   }

   @Override
   public final void onRestoreInstanceState(Parcelable savedState){
      Target restored = null;
      TargetSavedState targetState;
      if(savedState instanceof TargetSavedState){
         targetState = (TargetSavedState)savedState;
      }else{
         targetState = null;
      }

      if(targetState != null){
         Parcelable superState = targetState.superState;
         if(superState != null){
            savedState = superState;
         }
      }

      super.onRestoreInstanceState(savedState);
      if(targetState != null){
         int mode = targetState.mode;
         if(mode != 1){
            int index = targetState.index;
            if(index >= 0 && 3 > index){
               restored = new Target(mode, index, (Boolean)null);
            }
         }

         this.setTarget(restored);
         this.invalidate();
      }
   }

   @Override
   public final Parcelable onSaveInstanceState(){
      Parcelable state = super.onSaveInstanceState();
      if(this.getWidth() != 0 && this.getHeight() != 0){
         Target current = this.target;
         if(current != null){
            state = new TargetSavedState(state, current.mode, current.index);
         }else{
            state = new TargetSavedState(state, 1, -1);
         }
      }

      return state;
   }

   @Override
   public final void applyVertices(CartesianPoint[] vertices){
      Checks.checkNotNullParameter(vertices, "vertices");
      super.applyVertices(vertices);
      this.setAngleChord(vertices);
   }

   // Selects the side midpoint or vertex nearest to the touch point; touching the current target again clears it.
   @Override
   public final void notifyScroll(int x, int y){
      Target current = this.target;
      int height = this.getHeight();
      int scrollX = this.getScrollX();
      int scrollY = this.getScrollY();
      float zoom = this.getZoom();
      CartesianPoint[] vertex = this.getVertex();
      Line[] sideSegment = this.getSideSegment();
      int count = sideSegment.length;
      // limits[i] is the squared screen radius around side i's midpoint within which a touch
      // selects that side.
      Integer[] limits = new Integer[count];

      for(int i = 0; i < count; ++i){
         limits[i] = 0;
      }

      float zoomSquared = zoom * zoom;
      int radius = TriangleView.lineWidth;
      int minLimit = radius * radius;
      int segmentCount = sideSegment.length;

      for(int i = 0; i < segmentCount; ++i){
         Line segment = sideSegment[i];
         CartesianPoint delta = segment.end.minus(segment.start);
         int limit;
         if(delta.isFinite()){
            double dx = delta.xCoord;
            double dy = delta.yCoord;
            // The limit is the squared screen length of the side divided by 16, a radius of one
            // quarter of the side, but never below lineWidth squared. Example: a side of length
            // 100 at zoom 2 gives 10000 × 4 / 16 = 2500, a 50-pixel radius. A non-finite side uses
            // the minimum.
            limit = Math.max((int)((dy * dy + dx * dx) * zoomSquared) / 16, minLimit);
         }else{
            App app = App.instance;
            limit = minLimit;
         }

         limits[i] = limit;
      }

      int limitCount = sideSegment.length;
      int nearestSide = -1;
      int nearestDistance = Integer.MAX_VALUE;
      if(count == limitCount){
         int midpointCount = sideSegment.length;
         for(int i = 0; i < midpointCount; ++i){
            Line segment = sideSegment[i];
            CartesianPoint sum = segment.start.plus(segment.end);
            CartesianPoint midpoint;
            if(ViewUtils.isNearZero(2.0)){
               App app = App.instance;
               midpoint = new CartesianPoint(Double.NaN, Double.NaN);
            }else{
               midpoint = new CartesianPoint(sum.xCoord / 2.0, sum.yCoord / 2.0);
            }

            Point point = ViewUtils.toScreenPointOffset(height, scrollX, scrollY, zoom, midpoint);
            int dx = x - point.x;
            int dy = y - point.y;
            int distance = dy * dy + dx * dx;
            // A side qualifies only inside its own limit, and the closest qualifying midpoint
            // wins. A later midpoint at an equal distance does not replace an earlier one.
            if(distance < limits[i].intValue() && distance < nearestDistance){
               nearestDistance = distance;
               nearestSide = i;
            }
         }
      }else{
         App app = App.instance;
      }

      boolean sideHit = nearestSide >= 0 && nearestSide < sideSegment.length;
      TargetSelection vertexHit = ViewUtils.findNearestVertex(height, scrollX, scrollY, zoom, vertex, x, y);
      int vertexIndex = vertexHit.index;
      boolean vertexFound = vertexIndex >= 0 && vertexIndex < vertex.length;
      Target next = null;
      Target candidate;
      // When both a side midpoint and a vertex are near, the side wins only if it is strictly
      // closer; equal distances choose the vertex.
      if(sideHit && vertexFound){
         if(nearestDistance < vertexHit.sqDistance){
            candidate = new Target(2, nearestSide, (Boolean)null);
         }else{
            candidate = new Target(3, vertexIndex, (Boolean)null);
         }
      }else if(sideHit){
         candidate = new Target(2, nearestSide, (Boolean)null);
      }else if(vertexFound){
         candidate = new Target(3, vertexIndex, (Boolean)null);
      }else{
         candidate = null;
      }

      // Touching the element that is already selected leaves next null, which toggles the
      // selection off, and finding no candidate clears it as well. Moving straight to another
      // element sets the new target, with its hitTest Boolean, without calling onReset.
      if(candidate != null){
         int index = candidate.index;
         int mode = candidate.mode;
         if(current == null || (mode != current.mode || index != current.index)){
            Boolean hit = this.hitTest(candidate, x, y);
            next = new Target(mode, index, hit);
         }
      }

      this.setTarget(next);
   }

   @Override
   public final void onDragStart(int i, Boolean from){
      if(from != null){
         Target target = this.target;
         if(target != null){
            int mode = IndexUtils.kindOf(target.mode);
            if(mode != 1){
               if(mode != 2){
                  App app = App.instance;
               }else{
                  CartesianPoint[] vertex = this.getVertex();
                  boolean direction = from;
                  Checks.checkNotNullParameter(vertex, "drawVertex");
                  App app = App.instance;
                  CartesianPoint center = vertex[Triangle.Companion.wrapIndex(i)];
                  int otherIndex = Triangle.Companion.wrapIndex(i - Triangle.Companion.toSign(direction));
                  CartesianPoint arm = TriangleMath.normalize(vertex[otherIndex].minus(center));
                  // If the arm has no finite normalized direction, the entry at otherIndex of
                  // VECTORS_180 (when from is false) or VECTORS_0 (when from is true) is used.
                  // Unlike setVertexAt, this fallback is not scaled.
                  CartesianPoint armDirection = !arm.isFinite() ? (!direction ? TriangleMath.VECTORS_180 : TriangleMath.VECTORS_0)[otherIndex] : arm;
                  this.angleChangeListener.onTarget(i, from, armDirection);
               }
            }else{
               CartesianPoint[] vertex = this.getVertex();
               boolean direction = from;
               Checks.checkNotNullParameter(vertex, "drawVertex");
               App app = App.instance;
               MutableLiveData[] vertices = SolverViewModel.vertices;
               // The stored length of side i decides whether the side counts as negative. When
               // that length is NaN or infinite, SolverViewModel.fixedFlags[i] is used instead if
               // i is in range, and false otherwise.
               double sideLength = TriangleRepository.sides[i].getValue();
               boolean negative;
               if(!Double.isInfinite(sideLength) && !Double.isNaN(sideLength)){
                  negative = ViewUtils.isNegative(sideLength);
               }else if(i >= 0){
                  boolean[] fixedFlags = SolverViewModel.fixedFlags;
                  if(i < fixedFlags.length){
                     negative = fixedFlags[i];
                  }else{
                     negative = false;
                  }
               }else{
                  negative = false;
               }

               // A negative side flips the drag direction, because toSign receives from XOR
               // negative. The direction below therefore runs between the vertices on either side
               // of i in the reverse order.
               int sign = Triangle.Companion.toSign(direction != negative);
               int nextIndex = Triangle.Companion.wrapIndex(i + sign);
               CartesianPoint side = TriangleMath.normalize(vertex[Triangle.Companion.wrapIndex(i - sign)].minus(vertex[nextIndex]));
               // A direction that is not finite is passed on as a NaN vector, with no fallback.
               CartesianPoint sideDirection = !side.isFinite() ? new CartesianPoint(Double.NaN, Double.NaN) : side;
               this.sideChangeListener.onTarget(i, from, sideDirection);
            }
         }else{
            App app = App.instance;
         }
      }

   }

   @Override
   public final void applyStrokeWidth(int pixels){
      float width = (float)pixels;
      this.unknownSidePaint.setStrokeWidth(width);
      this.userSidePaint.setStrokeWidth(width);
      Paint[] paints = this.sidePaints;
      for(Paint paint : paints){
         paint.setStrokeWidth(width);
      }

      this.unknownAnglePaint.setStrokeWidth(width);
      this.userAnglePaint.setStrokeWidth(width);
      paints = this.anglePaints;
      for(Paint paint : paints){
         paint.setStrokeWidth(width);
      }

      this.userArcPaint.setStrokeWidth(width);
      paints = this.arcPaints;
      for(Paint paint : paints){
         paint.setStrokeWidth(width);
      }

   }

   public final void setAngleChangeListener(SelectionCallback onAngleChangeListener){
      Checks.checkNotNullParameter(onAngleChangeListener, "onAngleChangeListener");
      this.angleChangeListener = onAngleChangeListener;
   }

   /**
    * Selects vertex i's angle with mode 3, the mode notifyScroll uses for vertices. No hit Boolean
    * is set, and any previous target is replaced without onReset.
    */
   public final void setAngleTarget(int i){
      this.setTarget(new Target(3, i, (Boolean)null));
   }

   /**
    * Enables or disables input on the drawing, as after a reset of the triangle.
    */
   public final void setInputEnabled(boolean enabled){
      this.setEnabled(enabled);
   }

   /**
    * Replaces the reference provider that setVertexAt uses to sign side lengths.
    */
   public final void setDrawDirector(ResultProvider drawDirector){
      Checks.checkNotNullParameter(drawDirector, "drawDirector");
      this.drawDirector = drawDirector;
   }

   public final void setSideChangeListener(SelectionListener onSideChangeListener){
      Checks.checkNotNullParameter(onSideChangeListener, "onSideChangeListener");
      this.sideChangeListener = onSideChangeListener;
   }

   /**
    * Selects side i with mode 2, the mode notifyScroll uses for sides. No hit Boolean is set, and
    * any previous target is replaced without onReset.
    */
   public final void setSideTarget(int i){
      this.setTarget(new Target(2, i, (Boolean)null));
   }
}

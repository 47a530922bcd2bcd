/*
 * Applies one of four edits to the shared static arrays and points of TriangleRepository. The edit
 * is chosen by the mode fixed at construction, and the Function1 argument type depends on that
 * mode. Modes 0 and 1 move per-corner entries across the five parallel arrays (sides, angles,
 * altitudes, vertices, polarPoints) together, so each index keeps describing one corner. Mode 2
 * turns a solution value into a Line and passes it to TriangleRepository.transform, and any other
 * mode scales about the origin. The first three modes end with OriginViewModel.reset, and each
 * mode that completes returns Unit.INSTANCE.
 */
package app.ui;

import runtime.Checks;
import app.analyze.OriginViewModel;
import app.analyze.TypedHolder;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import app.geometry.CartesianPoint;
import app.geometry.Line;
import app.geometry.PolarPoint;
import app.geometry.Rotation;
import app.geometry.SideName;
import app.geometry.TriangleMath;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.VertexState;
import app.zalterel.math.ViewUtils;
import kotlin.Unit;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AltitudeState;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class TriangleUpdater extends Lambda implements Function1 {
    public final OriginViewModel model;
    /**
     * Mode 0 expects a Rotation, 1 a SideName, 2 an InvalidSolutionHolder and any other value a
     * Number; a wrong argument type fails at the cast.
     */
    public final int mode;

    public TriangleUpdater(final OriginViewModel model, final int mode) {
        // Declares an arity of one for the Kotlin Lambda base.
        super(1);
        this.mode = mode;
        this.model = model;
    }

    // mode 0 rotates the corners, 1 swaps two corners, 2 sets the range line, any other scales
    @Override
    public final Object invoke(final Object arg) {
        switch (mode) {
            case 0:
                final Rotation it = (Rotation) arg;
                Checks.checkNotNullParameter(it, "it");
                // ordinal 0 moves every entry one place down, ordinal 1 one place up
                final int startCorner = 0;
                final int endCorner = TriangleRepository.sides.length - 1;
                // The first or last entry goes into a scratch copy before the shift overwrites it.
                // With entries [a, b, c], ordinal 0 gives [b, c, a] and ordinal 1 gives [c, a, b];
                // any other ordinal leaves the array unchanged.
                SideRepository temporaryVariable = new SideRepository();
                switch (it.ordinal()) {
                    case 0:
                        temporaryVariable.copyFrom(TriangleRepository.sides[startCorner]);
                        int sideIndex = startCorner;
                        while (sideIndex < endCorner) {
                            TriangleRepository.sides[sideIndex].copyFrom(TriangleRepository.sides[sideIndex + 1]);
                            sideIndex++;
                        }
                        // The wrap-around write uses index 2, so the rotation keeps every entry
                        // only while sides holds three.
                        TriangleRepository.sides[2].copyFrom(temporaryVariable);
                        break;
                    case 1:
                        temporaryVariable.copyFrom(TriangleRepository.sides[endCorner]);
                        int reverseIndex = endCorner;
                        while (reverseIndex > 0) {
                            TriangleRepository.sides[reverseIndex].copyFrom(TriangleRepository.sides[reverseIndex - 1]);
                            reverseIndex--;
                        }
                        TriangleRepository.sides[0].copyFrom(temporaryVariable);
                        break;
                }
                // The same shift repeats for angles, altitudes, vertices and polar points in the
                // same direction, so each corner's side, angle, altitude, vertex and polar point
                // move together.
                int startCorner2 = 0;
                final int endCorner2 = TriangleRepository.angles.length - 1;
                AngleState temporaryVariable2 = new AngleState();
                switch (it.ordinal()) {
                    case 0:
                        temporaryVariable2.copyFrom(TriangleRepository.angles[startCorner2]);
                        int angleIndex = startCorner2;
                        while (angleIndex < endCorner2) {
                            TriangleRepository.angles[angleIndex].copyFrom(TriangleRepository.angles[angleIndex + 1]);
                            angleIndex++;
                        }
                        TriangleRepository.angles[2].copyFrom(temporaryVariable2);
                        break;
                    case 1:
                        temporaryVariable2.copyFrom(TriangleRepository.angles[endCorner2]);
                        int reverseAngleIndex = endCorner2;
                        while (reverseAngleIndex > 0) {
                            TriangleRepository.angles[reverseAngleIndex].copyFrom(TriangleRepository.angles[reverseAngleIndex - 1]);
                            reverseAngleIndex--;
                        }
                        TriangleRepository.angles[0].copyFrom(temporaryVariable2);
                        break;
                }
                int startCorner3 = 0;
                final int endCorner3 = TriangleRepository.altitudes.length - 1;
                AltitudeState temporaryVariable3 = new AltitudeState();
                switch (it.ordinal()) {
                    case 0:
                        temporaryVariable3.copyFrom(TriangleRepository.altitudes[startCorner3]);
                        int altitudeIndex = startCorner3;
                        while (altitudeIndex < endCorner3) {
                            TriangleRepository.altitudes[altitudeIndex].copyFrom(TriangleRepository.altitudes[altitudeIndex + 1]);
                            altitudeIndex++;
                        }
                        TriangleRepository.altitudes[2].copyFrom(temporaryVariable3);
                        break;
                    case 1:
                        temporaryVariable3.copyFrom(TriangleRepository.altitudes[endCorner3]);
                        int reverseAltitudeIndex = endCorner3;
                        while (reverseAltitudeIndex > 0) {
                            TriangleRepository.altitudes[reverseAltitudeIndex].copyFrom(TriangleRepository.altitudes[reverseAltitudeIndex - 1]);
                            reverseAltitudeIndex--;
                        }
                        TriangleRepository.altitudes[0].copyFrom(temporaryVariable3);
                        break;
                }
                int startCorner4 = 0;
                final int endCorner4 = TriangleRepository.vertices.length - 1;
                // The vertex rotation writes its wrap-around entry to endCorner4 rather than a
                // fixed index.
                VertexState temporaryVariable4 = new VertexState();
                switch (it.ordinal()) {
                    case 0:
                        temporaryVariable4.copyFrom(TriangleRepository.vertices[startCorner4]);
                        int vertexIndex = startCorner4;
                        while (vertexIndex < endCorner4) {
                            TriangleRepository.vertices[vertexIndex].copyFrom(TriangleRepository.vertices[vertexIndex + 1]);
                            vertexIndex++;
                        }
                        TriangleRepository.vertices[endCorner4].copyFrom(temporaryVariable4);
                        break;
                    case 1:
                        temporaryVariable4.copyFrom(TriangleRepository.vertices[endCorner4]);
                        int reverseVertexIndex = endCorner4;
                        while (reverseVertexIndex > 0) {
                            TriangleRepository.vertices[reverseVertexIndex].copyFrom(TriangleRepository.vertices[reverseVertexIndex - 1]);
                            reverseVertexIndex--;
                        }
                        TriangleRepository.vertices[0].copyFrom(temporaryVariable4);
                        break;
                }
                int startCorner5 = 0;
                final int endCorner5 = TriangleRepository.polarPoints.length - 1;
                TypedHolder temporaryVariable5 = new TypedHolder(19);
                switch (it.ordinal()) {
                    case 0:
                        temporaryVariable5.copyFrom(TriangleRepository.polarPoints[startCorner5]);
                        int polarIndex = startCorner5;
                        while (polarIndex < endCorner5) {
                            TriangleRepository.polarPoints[polarIndex].copyFrom(TriangleRepository.polarPoints[polarIndex + 1]);
                            polarIndex++;
                        }
                        TriangleRepository.polarPoints[2].copyFrom(temporaryVariable5);
                        break;
                    case 1:
                        temporaryVariable5.copyFrom(TriangleRepository.polarPoints[endCorner5]);
                        int reversePolarIndex = endCorner5;
                        while (reversePolarIndex > 0) {
                            TriangleRepository.polarPoints[reversePolarIndex].copyFrom(TriangleRepository.polarPoints[reversePolarIndex - 1]);
                            reversePolarIndex--;
                        }
                        TriangleRepository.polarPoints[0].copyFrom(temporaryVariable5);
                        break;
                }
                // Reset runs only after all five arrays have moved.
                OriginViewModel.reset();
                return Unit.INSTANCE;

            case 1:
                final SideName side = (SideName) arg;
                Checks.checkNotNullParameter(side, "it");
                final TriangleRepository repository = TriangleRepository.instance;
                // The SideName's ordinal is used as the index of the third corner, the one not
                // named by to or from.
                final int thirdIndex = side.ordinal();
                // Sides, angles and altitudes are swapped between to and from through a scratch
                // copy, because copying straight across would lose the first value. For example,
                // to 0 and from 1 exchange entries 0 and 1 and leave entry 2.
                final SideRepository savedSide = new SideRepository();
                savedSide.copyFrom(TriangleRepository.sides[side.to]);
                TriangleRepository.sides[side.to].copyFrom(TriangleRepository.sides[side.from]);
                TriangleRepository.sides[side.from].copyFrom(savedSide);
                final AngleState savedAngle = new AngleState();
                savedAngle.copyFrom(TriangleRepository.angles[side.to]);
                TriangleRepository.angles[side.to].copyFrom(TriangleRepository.angles[side.from]);
                TriangleRepository.angles[side.from].copyFrom(savedAngle);
                final AltitudeState savedAltitude = new AltitudeState();
                savedAltitude.copyFrom(TriangleRepository.altitudes[side.to]);
                TriangleRepository.altitudes[side.to].copyFrom(TriangleRepository.altitudes[side.from]);
                TriangleRepository.altitudes[side.from].copyFrom(savedAltitude);
                // Vertices are not swapped directly. Their coordinates are read into points, and
                // the to and from vertices, along with the four centers, are mirrored across a
                // line through the third vertex.
                final VertexState vertexTo = TriangleRepository.vertices[side.to];
                final VertexState vertexC1 = TriangleRepository.vertices[thirdIndex];
                final VertexState vertexC2 = TriangleRepository.vertices[side.from];
                final CartesianPoint pointTo = new CartesianPoint(vertexTo.coordinate(0).getValue(), vertexTo.coordinate(1).getValue());
                final CartesianPoint pointC1 = new CartesianPoint(vertexC1.coordinate(0).getValue(), vertexC1.coordinate(1).getValue());
                final CartesianPoint pointC2 = new CartesianPoint(vertexC2.coordinate(0).getValue(), vertexC2.coordinate(1).getValue());
                // Example, taking the foot as the perpendicular foot: to (0,0), from (4,0) and
                // third (1,3) give foot (1,0) and the mirror line x = 1. That sends (0,0) to (2,0)
                // and (4,0) to (-2,0).
                final Line ab = new Line(pointTo, pointC2);
                final CartesianPoint foot = TriangleMath.intersectLine(ab, pointC1);
                // Only a finite foot with a valid line moves vertices and centers. A finite foot
                // with an invalid line leaves them as they were, and a non-finite foot falls back
                // to a plain swap of the two vertex entries.
                if (foot.isFinite()) {
                    // mirror across the line through the third vertex and its foot
                    final Line cl = new Line(pointC1, foot);
                    if (cl.isValid()) {
                        vertexTo.applyLine(cl);
                        vertexC2.applyLine(cl);
                        TriangleRepository.centroid.applyLine(cl);
                        TriangleRepository.orthocenter.applyLine(cl);
                        TriangleRepository.incenter.applyLine(cl);
                        TriangleRepository.circumcenter.applyLine(cl);
                    } else {
                        final App app = App.instance;
                    }
                } else {
                    final VertexState savedVertex = new VertexState();
                    savedVertex.copyFrom(TriangleRepository.vertices[side.to]);
                    TriangleRepository.vertices[side.to].copyFrom(TriangleRepository.vertices[side.from]);
                    TriangleRepository.vertices[side.from].copyFrom(savedVertex);
                }

                final TypedHolder holderTo = TriangleRepository.polarPoints[side.to];
                final TypedHolder holderThird = TriangleRepository.polarPoints[thirdIndex];
                final TypedHolder holderFrom = TriangleRepository.polarPoints[side.from];
                // Each polar point is turned from a radius and an angle in radians into a
                // Cartesian point, so the same foot-and-mirror step can run on the polar copies.
                // The holders and the four rt centers are updated through snapToAngle with that
                // line, with the same fallbacks as for vertices.
                final CartesianPoint polarTo = new CartesianPoint(new PolarPoint(((PolarState) holderTo.primary).getValue(), ((PolarAngleState) holderTo.secondary).getValueRadians()));
                final CartesianPoint polarThird = new CartesianPoint(new PolarPoint(((PolarState) holderThird.primary).getValue(), ((PolarAngleState) holderThird.secondary).getValueRadians()));
                final CartesianPoint polarFrom = new CartesianPoint(new PolarPoint(((PolarState) holderFrom.primary).getValue(), ((PolarAngleState) holderFrom.secondary).getValueRadians()));
                final Line polarBase = new Line(polarTo, polarFrom);
                final CartesianPoint polarFoot = TriangleMath.intersectLine(polarBase, polarThird);
                if (polarFoot.isFinite()) {
                    final Line polarLine = new Line(polarThird, polarFoot);
                    if (polarLine.isValid()) {
                        holderTo.snapToAngle(polarLine);
                        holderFrom.snapToAngle(polarLine);
                        TriangleRepository.rtCentroid.snapToAngle(polarLine);
                        TriangleRepository.rtOrthocenter.snapToAngle(polarLine);
                        TriangleRepository.rtIncenter.snapToAngle(polarLine);
                        TriangleRepository.rtCircumcenter.snapToAngle(polarLine);
                    } else {
                        final App app2 = App.instance;
                    }
                } else {
                    final TypedHolder savedHolder = new TypedHolder(19);
                    savedHolder.copyFrom(TriangleRepository.polarPoints[side.to]);
                    TriangleRepository.polarPoints[side.to].copyFrom(TriangleRepository.polarPoints[side.from]);
                    TriangleRepository.polarPoints[side.from].copyFrom(savedHolder);
                }

                // Reset follows both the vertex and the polar updates.
                OriginViewModel.reset();
                return Unit.INSTANCE;

            case 2:
                // Each solution kind becomes a Line, and degenerate inputs become a line of NaN
                // points rather than throwing.
                final InvalidSolutionHolder solution = (InvalidSolutionHolder) arg;
                Checks.checkNotNullParameter(solution, "it");
                Line range;
                if (solution instanceof ValueState) {
                    range = ((ValueState) solution).line;
                    // A line whose start equals its end has no direction, so it is replaced by the
                    // NaN line.
                    if (Checks.areEqual(range.start, range.end)) {
                        final App app3 = App.instance;
                        range = new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN));
                    }
                } else if (solution instanceof NumericValue) {
                    // A NumericValue is read as x = value, a vertical line spanning the full
                    // double range in y.
                    final double x = ((NumericValue) solution).value;
                    range = new Line(new CartesianPoint(x, -Double.MAX_VALUE), new CartesianPoint(x, Double.MAX_VALUE));
                } else if (solution instanceof SingleValueState) {
                    // A SingleValueState is read as y = value, a horizontal line spanning the full
                    // double range in x.
                    final double y = ((SingleValueState) solution).value;
                    range = new Line(new CartesianPoint(-Double.MAX_VALUE, y), new CartesianPoint(Double.MAX_VALUE, y));
                } else if (solution instanceof SpecPairState) {
                    final SpecPairState sp = (SpecPairState) solution;

                    // The offset needs at least one coordinate that is not near zero to give a
                    // direction. For example, start (1,1) and offset (2,0) give the line from
                    // (1,1) to (3,1).
                    if (!(ViewUtils.isNearZero(sp.offset.xCoord) && ViewUtils.isNearZero(sp.offset.yCoord))) {
                        range = new Line(sp.start, sp.start.plus(sp.offset));
                    } else {
                        final App app4 = App.instance;
                        range = new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN));
                    }
                } else if (solution instanceof ValuePairState) {
                    final ValuePairState pair = (ValuePairState) solution;
                    // Read as y = second·x + first, through its points at x = 0 and x = 1. For
                    // example, first 2 and second 3 give (0,2) and (1,5).
                    range = new Line(new CartesianPoint(0.0, pair.first), new CartesianPoint(1.0, pair.first + pair.second));
                } else {
                    // Any other subtype raises NoWhenBranchMatchedException, so each new subtype
                    // needs its own branch above.
                    if (!(solution instanceof UnitValue)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    final CartesianPoint unit = ((UnitValue) solution).unit;
                    final double value = ((UnitValue) solution).value;
                    // The line passes through the unit point with slope value; for example, unit
                    // (1,1) and value 2 give (1,1) to (2,3).
                    range = new Line(new CartesianPoint(unit.xCoord, unit.yCoord), new CartesianPoint(unit.xCoord + 1.0, unit.yCoord + value));
                }

                final TriangleRepository rangeRepository = TriangleRepository.instance;
                // The line is applied through TriangleRepository.transform before the reset.
                TriangleRepository.transform(range);
                OriginViewModel.reset();
                return Unit.INSTANCE;

            default:
                // Any Number works as the factor, for example Integer 2 becomes 2.0, and scaling
                // is about (0,0); this mode does not call reset.
                final double factor = ((Number) arg).doubleValue();
                final CartesianPoint origin = new CartesianPoint(0.0, 0.0);
                OriginViewModel.scale(factor, origin);
                return Unit.INSTANCE;
        }
    }
}

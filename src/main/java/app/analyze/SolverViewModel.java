/*
 * Computes three triangle vertex positions from the repository and passes them to
 * TriangleBase.apply. solve copies the sides, angles and points, lets TriangleBase.solve fill in
 * sides and angles, and uses the active mode to choose which vertices keep their seed point. It
 * then places the vertices in turn: a start vertex, the next one along a solved side, and the last
 * one by turning through a solved angle. Finite repository points are kept as given, and any
 * result still not finite falls back to the initial vertices.
 */
package app.analyze;

import static java.lang.Double.isInfinite;
import static java.lang.Double.isNaN;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.TriangleRepository;

import kotlin.NoWhenBranchMatchedException;
import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;
import util.Values;

public class SolverViewModel extends RepositoryViewModel {

	/**
	 * Static, so every instance shares these three points, which start at (NaN, NaN).
	 */
	public static final MutableLiveData<CartesianPoint>[] vertices = new MutableLiveData[3];
	public static final MutableLiveData<CartesianPoint>[] vertexCopy = new MutableLiveData[3];
	public static final boolean[] fixedFlags = new boolean[3];

	static {
		for (int i = 0; i < 3; i++) vertices[i] = new MutableLiveData<>(new CartesianPoint(Double.NaN, Double.NaN));
		// Holds the same LiveData objects as vertices, not copies.
		for (int i = 0; i < 3; i++) vertexCopy[i] = vertices[i];
		for (int i = 0; i < 3; i++) fixedFlags[i] = false;
	}

	public SolverViewModel(@NonNull SavedStateHandle savedStateHandle)
	{
		super(savedStateHandle);
	}

	/**
	 * Invoke zalterel.
	 */
	public static void solve()
	{
		var sides = new double[TriangleRepository.sides.length];
		for (int i = 0; i < sides.length; i++) sides[i] = TriangleRepository.sides[i].getValue();
		var angles = new double[TriangleRepository.angles.length];
		// Angles are taken in radians, the form passed to TriangleBase.solve and used by rotate
		// below.
		for (int i = 0; i < angles.length; i++) angles[i] = TriangleRepository.angles[i].getValueRadians();
		TriangleRepository.aaoState.refresh();
		var points = new CartesianPoint[TriangleRepository.vertices.length];
		for (int i = 0; i < points.length; i++) points[i] = TriangleRepository.vertices[i].point();
		CartesianPoint[] results;
		var active = TriangleRepository.resetState;
		// Results start as NaN so any vertex this method does not place is caught by the fallback
		// loop at the end.
		results = new CartesianPoint[3];
		for (int i = 0; i < 3; i++) results[i] = new CartesianPoint(Double.NaN, Double.NaN);
		// Computed before the length check, so the fallback has seeds even when that check fails.
		var initPoints = TriangleBase.initialVertices(points);
		if (sides.length == 3 && angles.length == 3 && points.length == 3) {
			var typeId = active.mode;
			var activeIndex = active.index;
			var clockwise = active.clockwise;
			// The same sign as aSign below. It is the index step passed to wrapIndex and also the
			// factor on the bearing.
			var step = Triangle.Companion.toSign(clockwise);
			// Fallback unit directions, one per side, used when a direction cannot be derived from
			// the seed points. The set is chosen by winding.
			final var angleMatrix = (clockwise ? TriangleMath.VECTORS_180 : TriangleMath.VECTORS_0);
			var shownPoints = TriangleBase.displayedVertices();
			App app = App.instance;
			final var defaultPoints = Triangle.Companion.createVertices();
			var initPoints2 = new CartesianPoint[shownPoints.length];
			// Prefers the displayed points and uses a default vertex where a displayed point is
			// not finite.
			for (int i = 0; i < initPoints2.length; i++)
				initPoints2[i] = shownPoints[i].isFinite() ? shownPoints[i] : defaultPoints[i];

			// solve triangle
			var result = TriangleBase.solve(active, sides, angles, initPoints);
			var solveSides = result.component1();
			var solveAngles = result.component2();

			// active side of solving triangle
			var aIndex = active.index;
			var aSign = Triangle.Companion.toSign(active.clockwise);
			boolean[] fixed;
			// Marks which vertices keep their seed point instead of being computed. Type 1 always
			// fixes the vertex after the active one, type 2 the active one, type 3 the kept arm's far end. At
			// most two are ever fixed, which the walk below relies on.
			switch (active.mode) {
				// Besides the vertex after it, the active vertex is fixed when the side before it
				// or the angle after it is known and the side after it is not.
				case 1: {
					var pre = Triangle.Companion.wrapIndex(aIndex - aSign);
					var preFixed = !isNaN(sides[pre]) && !isInfinite(sides[pre]);
					var aft = Triangle.Companion.wrapIndex(aIndex + aSign);
					var aftFixed = !isNaN(sides[aft]) && !isInfinite(sides[aft]);
					var aftAngleFixed = !isNaN(angles[aft]) && !isInfinite(angles[aft]);
					fixed = new boolean[3];
					for (int i = 0; i < fixed.length; i++)
						fixed[i] = (i == aft) || (i == aIndex && (preFixed || aftAngleFixed) && !aftFixed);
				}
				break;
				// The vertex before the active one is fixed only when the active side is not
				// finite.
				case 2: {
					var pre = Triangle.Companion.wrapIndex(aIndex - aSign);
					var sideFixed = !isNaN(sides[aIndex]) && !isInfinite(sides[aIndex]);
					fixed = new boolean[3];
					for (int i = 0; i < fixed.length; i++) fixed[i] = (i == aIndex) || (i == pre && !sideFixed);
				}
				break;
				case 3: {
					fixed = new boolean[3];
					for (int i = 0; i < fixed.length; i++) fixed[i] = i == Triangle.Companion.wrapIndex(aIndex - aSign);
				}
				break;
				// Modes outside 1–3, including 0, fix no vertex.
				default:
					fixed = new boolean[3];
					for (int i = 0; i < fixed.length; i++) fixed[i] = false;
					break;
			}
			aSign = Triangle.Companion.toSign(active.clockwise);
			aIndex = active.index;
			// Chooses where the walk starts. Mode 0 ignores the active index, mode 1 starts after
			// the active vertex, mode 2 before it and mode 3 at it. Any other mode throws, unlike
			// the first switch.
			switch (active.mode) {
				case 0:
					aIndex = Triangle.Companion.wrapIndex(aSign);
					break;
				case 1:
					aIndex = Triangle.Companion.wrapIndex(aIndex + aSign);
					break;
				case 2:
					aIndex = Triangle.Companion.wrapIndex(aIndex - aSign);
					break;
				case 3:
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			// walk back over fixed vertices to find the first one to place
			int i = aIndex;
			var j = Triangle.Companion.wrapIndex(i - aSign);
			while (fixed[j] && j != i) {
				i = j;
				j = Triangle.Companion.wrapIndex(j - aSign);
			}
			// next and j are the two vertices that follow i in the step direction, so the three
			// indices cover every vertex.
			var next = Triangle.Companion.wrapIndex(i + step);
			j = Triangle.Companion.wrapIndex(next + step);
			CartesianPoint qI0, qI1, qI2;
			// A finite repository point is used as-is. Otherwise a fixed vertex keeps its seed and
			// any other vertex is computed.
			if (!points[i].isFinite()) {
				if (fixed[i]) qI0 = initPoints2[i];
				else {
					var a = solveSides[Triangle.Companion.wrapIndex(i - step)];
					var pQ = initPoints2[next];
					var cQL = initPoints2[i];
					// The sign test keeps the result on the cQL side of pQ whatever the length's
					// sign. With pQ at (0,0) and cQL at (3,0), a length of 5 or -5 both give
					// (5,0).
					var b = Values.isNegative(a) ? pQ.minus(cQL) : cQL.minus(pQ);
					var c = TriangleMath.normalize(b);
					qI0 = pQ.plus(c.scale(a));
				}
			} else qI0 = points[i];
			// copyFrom overwrites the NaN placeholder, which the later steps read through results.
			results[i].copyFrom(qI0);
			if (!points[next].isFinite()) {
				if (fixed[next]) qI1 = initPoints2[next];
				else {
					var p = Triangle.Companion.wrapIndex(i - step);
					var length = solveSides[p];
					CartesianPoint b;
					// In mode 2, when this side is the active one, its stored unit vector is used.
					// In mode 3, when next is the active vertex, that vector is reversed.
					if (typeId == 2 && p == activeIndex) {
						b = active.unitVector;
					} else if (typeId == 3 && next == activeIndex) {
						b = active.unitVector;
						b = new CartesianPoint(-b.xCoord, -b.yCoord);
					} else {
						var cQL = initPoints2[i];
						var pQ = initPoints2[next];
						var c = Values.isNegative(length) ? cQL.minus(pQ) : pQ.minus(cQL);
						// Coincident or non-finite seeds give a zero or non-finite direction, so
						// the fixed direction for side p is used instead.
						b = c.isFinite() && !c.isZero() ? TriangleMath.normalize(c) : angleMatrix[p];
					}
					// Starts from the placed point for i, not its seed, so the side length is
					// measured from where i actually landed.
					qI1 = results[i].plus(b.scale(length));
				}
			} else qI1 = points[next];
			results[next].copyFrom(qI1);
			if (!points[j].isFinite()) {
				if (fixed[j]) qI2 = initPoints2[j];
				else {
					// The direction of the side from i to next, flipped for a negative length by
					// the same sign rule as above.
					var b = Values.isNegative(solveSides[Triangle.Companion.wrapIndex(i - step)]) ? qI0.minus(qI1) : qI1.minus(qI0);
					var p = Triangle.Companion.wrapIndex(next - step);
					var length = solveSides[p];
					var bearing = step * solveAngles[next];
					double turn;
					if (!isInfinite(bearing) && !isNaN(bearing)) {
						var wrapped = TriangleMath.normalizeAngle(bearing);
						// Turns the solved interior angle into the turn away from the previous
						// direction. An angle of π/3 with step 1 gives π − π/3 = 2π/3, assuming
						// normalizeAngle leaves π/3 unchanged.
						turn = (Values.isNegative(wrapped) ? -Math.PI : Math.PI) - wrapped;
					} else turn = Double.NaN;
					var c = TriangleMath.rotate(turn, b);
					// A non-finite angle makes turn NaN; if the rotated vector is not finite, the
					// fixed direction for side p is used.
					var d = c.isFinite() && !c.isZero() ? TriangleMath.normalize(c) : angleMatrix[p];
					qI2 = results[next].plus(d.scale(length));
				}
			} else qI2 = points[j];
			results[j].copyFrom(qI2);
		}
		else {
			App app = App.instance;
		}

		// Checks each vertex on its own, so a good placement is kept even when another vertex
		// falls back to its initial point.
		for (int i = 0; i < 3; i++)
		{
			if (!results[i].isFinite())
			{
				App app = App.instance;
				results[i].copyFrom(initPoints[i]);
			}
		}
		TriangleBase.apply(results);
	}
}

package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanledex.zalterel.model.Triangle;

import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import state.Mode;

/**
 * The triangle the Draw tab shows. An instance is one state of the inputs (sides, angles, AAO,
 * vertices and the drag target), which Solution, AaoTriangle and SolverSnapshot pass to the
 * observers when an input changes. The statics own the drawn vertices, SolverViewModel.vertices:
 * the native solve in TriangleRepository has already filled in every value that the inputs
 * determine, so solve only completes what is left open from the drawn (seed) triangle, and
 * SolverViewModel.solve places the vertices from the result.
 */
public abstract class TriangleBase {
    public final double[] sides;
    public final double[] angles;
    public final Triangle.AAO aao;
    public final CartesianPoint[] vertices;
    public final Mode active;

    public TriangleBase(double[] sides, double[] angles, Triangle.AAO aao, CartesianPoint[] vertices, Mode active) {
        this.sides = sides;
        this.angles = angles;
        this.aao = aao;
        this.vertices = vertices;
        this.active = active;
    }

    /**
     * Copies of the vertices as drawn now; a vertex not yet placed is (NaN, NaN).
     */
    public static CartesianPoint[] displayedVertices() {
        MutableLiveData<CartesianPoint>[] drawn = SolverViewModel.vertices;
        CartesianPoint[] points = new CartesianPoint[drawn.length];
        for (int i = 0; i < points.length; i++) {
            CartesianPoint point = drawn[i].getValue();
            points[i] = point == null ? new CartesianPoint(Double.NaN, Double.NaN) : new CartesianPoint(point.xCoord, point.yCoord);
        }
        return points;
    }

    /**
     * Per vertex the given point where finite, else the drawn vertex, else the default vertex, so
     * that every entry is finite.
     */
    public static CartesianPoint[] initialVertices(CartesianPoint[] points) {
        CartesianPoint[] drawn = displayedVertices();
        CartesianPoint[] defaults = Triangle.Companion.createVertices();
        CartesianPoint[] result = new CartesianPoint[points.length];
        for (int i = 0; i < result.length; i++) {
            if (points[i].isFinite()) {
                result[i] = points[i];
            } else if (i < drawn.length && drawn[i].isFinite()) {
                result[i] = drawn[i];
            } else {
                result[i] = defaults[Triangle.Companion.wrapIndex(i)];
            }
        }
        return result;
    }

    /**
     * Side lengths and angles (radians) of the triangle to place. Each value the solve left open
     * (not finite) is taken from the seed triangle: side i is the distance between the two other
     * seed vertices, angle i the seed angle at vertex i, signed for the turning sense of active.
     * The given arrays are not changed.
     */
    public static Triangle.Solver.SA solve(Mode active, double[] sides, double[] angles, CartesianPoint[] seeds) {
        int sign = Triangle.Companion.toSign(active.clockwise);
        double[] sideLength = new double[3];
        double[] angleRadians = new double[3];
        for (int i = 0; i < 3; i++) {
            double side = i < sides.length ? sides[i] : Double.NaN;
            if (Double.isNaN(side) || Double.isInfinite(side)) {
                CartesianPoint from = seeds[Triangle.Companion.wrapIndex(i + 1)];
                CartesianPoint to = seeds[Triangle.Companion.wrapIndex(i + 2)];
                side = TriangleMath.magnitude(to.minus(from));
            }
            sideLength[i] = side;
            double angle = i < angles.length ? angles[i] : Double.NaN;
            if (Double.isNaN(angle) || Double.isInfinite(angle)) {
                angle = sign * Triangle.Companion.computeVertexAngle(seeds, i);
            }
            angleRadians[i] = angle;
        }
        return new Triangle.Solver.SA(sideLength, angleRadians);
    }

    /**
     * The placed vertices become the drawn ones; a vertex equal to the drawn one is not set again.
     */
    public static void apply(CartesianPoint[] results) {
        MutableLiveData<CartesianPoint>[] drawn = SolverViewModel.vertices;
        for (int i = 0; i < drawn.length && i < results.length; i++) {
            if (!results[i].equals(drawn[i].getValue())) {
                drawn[i].setValue(results[i]);
            }
        }
    }

    /**
     * The vertices a view reports (the triangle turned level) are drawn, and the next placement
     * starts from them. Non-finite points are skipped.
     */
    public static void applyTargets(CartesianPoint[] points) {
        MutableLiveData<CartesianPoint>[] drawn = SolverViewModel.vertices;
        for (int i = 0; i < drawn.length && i < points.length; i++) {
            if (points[i].isFinite()) {
                drawn[i].setValue(new CartesianPoint(points[i].xCoord, points[i].yCoord));
            }
        }
    }

    /**
     * Marks every drawn vertex as not yet placed, so that the next placement starts again from
     * the default triangle, as the reset views do.
     */
    public static void redraw() {
        for (MutableLiveData<CartesianPoint> vertex : SolverViewModel.vertices) {
            vertex.setValue(new CartesianPoint(Double.NaN, Double.NaN));
        }
    }

    /**
     * The minutes text as the angle shows it (see ErrorCodeChecks.minutesFor), following the
     * origin, the unit and the entered minutes.
     */
    public static MediatorLiveData<String> combineMinutes(MutableLiveData origin, MutableLiveData units, MutableLiveData minutes) {
        MediatorLiveData<String> result = new MediatorLiveData<>();
        result.addSource(origin, new ResultObserver2(units, minutes, result, 0));
        result.addSource(units, new ResultObserver2(origin, minutes, result, 1));
        result.addSource(minutes, new ResultObserver2(origin, units, result, 2));
        return result;
    }

    /**
     * The seconds text as the angle shows it (see ErrorCodeChecks.secondsFor).
     */
    public static MediatorLiveData<String> combineSeconds(MutableLiveData origin, MutableLiveData units, MutableLiveData seconds) {
        MediatorLiveData<String> result = new MediatorLiveData<>();
        result.addSource(origin, new ResultObserver2(units, seconds, result, 3));
        result.addSource(units, new ResultObserver2(origin, seconds, result, 4));
        result.addSource(seconds, new ResultObserver2(origin, units, result, 5));
        return result;
    }

    /** Same as combineMinutes: the first part after the degrees. */
    public static MediatorLiveData<String> combineFirst(MutableLiveData origin, MutableLiveData units, MutableLiveData minutes) {
        return combineMinutes(origin, units, minutes);
    }

    /** Same as combineSeconds: the second part after the degrees. */
    public static MediatorLiveData<String> combineSecond(MutableLiveData origin, MutableLiveData units, MutableLiveData seconds) {
        return combineSeconds(origin, units, seconds);
    }

    /**
     * The origin of an angle typed as these texts: User when any part that the unit uses is
     * filled in, Unknown otherwise.
     */
    public static Origin parseAngle(String theta, String minutes, String seconds, UnitSelection unit) {
        return ErrorCodeChecks.parseOrigin(theta, minutes, seconds, unit);
    }
}

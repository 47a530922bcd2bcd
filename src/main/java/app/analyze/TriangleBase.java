package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanledex.zalterel.model.Triangle;

import java.util.Arrays;

import app.geometry.CartesianPoint;
import app.geometry.Classification;
import app.geometry.SolverHolder;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.model.AaoState;
import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;
import model.Origin;
import state.Mode;

/**
 * The triangle the Draw tab shows. An instance is one state of the inputs (sides, angles, AAO,
 * vertices and the drag target), which Solution, AaoTriangle and SolverSnapshot pass to the
 * observers when an input changes. The statics own the drawn vertices, SolverViewModel.vertices:
 * the native solve in TriangleRepository has already filled in every value that the inputs
 * determine, so solve only completes what is left open from the drawn (seed) triangle's shape,
 * through the shared native solver, and SolverViewModel.solve places the vertices from the result.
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
     * Per vertex the given point where finite, else the drawn vertex while the drawn vertices make
     * a triangle, else the default vertex, so that every entry is finite. A drawing left flat (a
     * side of 0 puts two vertices on one point) gives no shape and no direction to place from, so
     * a placement that fails from it shows the default triangle and the next one starts from that.
     */
    public static CartesianPoint[] initialVertices(CartesianPoint[] points) {
        CartesianPoint[] drawn = displayedVertices();
        CartesianPoint[] defaults = Triangle.Companion.createVertices();
        CartesianPoint u = drawn[1].minus(drawn[0]);
        CartesianPoint v = drawn[2].minus(drawn[0]);
        boolean triangle = Math.abs(u.xCoord * v.yCoord - u.yCoord * v.xCoord) > 0;
        CartesianPoint[] result = new CartesianPoint[points.length];
        for (int i = 0; i < result.length; i++) {
            if (points[i].isFinite()) {
                result[i] = points[i];
            } else if (triangle && i < drawn.length) {
                result[i] = drawn[i];
            } else {
                result[i] = defaults[Triangle.Companion.wrapIndex(i)];
            }
        }
        return result;
    }

    /**
     * Side lengths and angles (radians) of the triangle to place. Each value that the sides and
     * angles given fix is kept; the open ones are completed from the seed triangle's shape through
     * the shared solver (SolverHolder) with the repository's AAO: each seed value in turn (side i
     * the distance between the two other seed vertices, angle i the seed angle at vertex i; angles
     * first) joins the given ones where it leaves more values determined. An
     * ambiguous case that the AAO leaves to any takes the solution whose target angle is acute or
     * obtuse as the seed's. An open angle turns as the seed angle does, signed for the turning
     * sense of active. The given arrays are not changed; a solve with the same inputs as the last
     * one (each observer of the inputs asks again) returns the last result.
     */
    public static Triangle.Solver.SA solve(Mode active, double[] sides, double[] angles, CartesianPoint[] seeds) {
        int sign = Triangle.Companion.toSign(active.clockwise);
        double[] given = new double[6];
        double[] seed = new double[6];
        for (int i = 0; i < 3; i++) {
            given[i] = i < sides.length && !Double.isInfinite(sides[i]) ? sides[i] : Double.NaN;
            given[3 + i] = i < angles.length && !Double.isInfinite(angles[i]) ? angles[i] : Double.NaN;
            CartesianPoint from = seeds[Triangle.Companion.wrapIndex(i + 1)];
            CartesianPoint to = seeds[Triangle.Companion.wrapIndex(i + 2)];
            seed[i] = TriangleMath.magnitude(to.minus(from));
            seed[3 + i] = Math.abs(Triangle.Companion.computeVertexAngle(seeds, i));
        }
        double[] fixed = given.clone();
        Triangle.AAO aao = AaoState.currentAao();
        int target = aao.getTarget().code;
        if (target >= 0 && aao.getCategory().code == Classification.any.code) {
            aao = new Triangle.AAO(seed[3 + target] > Math.PI / 2 ? Classification.obtuse : Classification.acute, aao.getTarget());
        }
        SettingsStore settings = ViewUtils.getApp().getSettings();
        String key = Arrays.toString(given) + Arrays.toString(seeds) + sign + aao.getCategory() + aao.getTarget() + settings.getGeneralPrecisionValue()
                + settings.getScaledPrecision() + settings.isNegativeSideAllowed() + settings.isNegativeAngleAllowed();
        if (key.equals(lastKey)) return lastResult;
        double[] result = determined(given) == 6 ? given : solveGiven(given, aao, settings);
        for (int k = 0; k < 6 && determined(result) < 6; k++) {
            int j = (k + 3) % 6;
            if (!Double.isNaN(given[j])) continue;
            double[] trial = given.clone();
            trial[j] = seed[j];
            double[] values = solveGiven(trial, aao, settings);
            if (determined(values) > determined(result)) {
                given[j] = seed[j];
                result = values;
            }
        }
        double[] sideLength = new double[3];
        double[] angleRadians = new double[3];
        for (int i = 0; i < 3; i++) {
            sideLength[i] = Double.isNaN(fixed[i]) ? result[i] : fixed[i];
            angleRadians[i] = Double.isNaN(fixed[3 + i]) ? sign * Math.copySign(result[3 + i], Triangle.Companion.computeVertexAngle(seeds, i)) : fixed[3 + i];
        }
        lastKey = key;
        return lastResult = new Triangle.Solver.SA(sideLength, angleRadians);
    }

    /** The inputs of the last solve (given values, seed vertices, sign, AAO, settings) and its result. */
    private static String lastKey;
    private static Triangle.Solver.SA lastResult;

    /**
     * The sides and then the angles that the given ones (NaN where open) determine, solved with
     * the settings' tolerances; all NaN when no triangle meets them.
     */
    private static double[] solveGiven(double[] given, Triangle.AAO aao, SettingsStore settings) {
        Triangle.Solver.SA solved = SolverHolder.solver.solveTriangle(settings.getGeneralPrecisionValue(), settings.getScaledPrecision(),
                settings.isNegativeSideAllowed(), settings.isNegativeAngleAllowed(),
                Arrays.copyOfRange(given, 0, 3), Arrays.copyOfRange(given, 3, 6), aao);
        double[] values = new double[6];
        System.arraycopy(solved.getSideLength(), 0, values, 0, 3);
        System.arraycopy(solved.getAngleRadians(), 0, values, 3, 3);
        return values;
    }

    /** How many of the values are finite. */
    private static int determined(double[] values) {
        int count = 0;
        for (double value : values) {
            if (!Double.isNaN(value) && !Double.isInfinite(value)) count++;
        }
        return count;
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

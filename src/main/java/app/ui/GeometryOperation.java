/*
 * Applies one geometric edit, chosen by kind, when called with two arguments. Kinds 0 and 1 scale
 * about a center through OriginViewModel.scale; the other kinds call TriangleRepository: 2
 * translates by a given offset, 3 translates by a distance along an angle, 4 rotates about a
 * center, and any other kind passes a line built from an angle and a point to transform. Every
 * branch except scaling calls OriginViewModel.reset afterwards, and every branch returns Unit. The
 * argument types each branch casts to must match its kind.
 */
package app.ui;

import app.analyze.OriginViewModel;
import app.geometry.CartesianPoint;
import app.geometry.Line;
import app.geometry.PolarPoint;
import app.geometry.Triangle;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class GeometryOperation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final OriginViewModel model;

    public GeometryOperation(OriginViewModel originViewModel, int i) {
        super(2);
        this.kind = i;
        this.model = originViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            // Scaling does not call reset, unlike every other branch.
            case 0:
                double doubleValue = ((Number) obj).doubleValue();
                CartesianPoint cartesianPoint = (CartesianPoint) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartesianPoint, "center");
                // The getClass result is discarded; the call only throws NullPointerException when
                // model is null, since the work goes through static methods.
                this.model.getClass();
                OriginViewModel.scale(doubleValue, cartesianPoint);
                return unit;
            case 1:
                double doubleValue2 = ((Number) obj).doubleValue();
                CartesianPoint cartesianPoint2 = (CartesianPoint) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartesianPoint2, "center");
                this.model.getClass();
                OriginViewModel.scale(doubleValue2, cartesianPoint2);
                return unit;
            case 2:
                double doubleValue3 = ((Number) obj).doubleValue();
                double doubleValue4 = ((Number) obj2).doubleValue();
                this.model.getClass();
                TriangleRepository.translate(doubleValue3, doubleValue4);
                OriginViewModel.reset();
                return unit;
            case 3:
                double doubleValue5 = ((Number) obj).doubleValue();
                Triangle triangle = (Triangle) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triangle, "deltaTheta");
                this.model.getClass();
                double theta = triangle.getValue();
                // The translation needs a finite distance and angle; for example, distance 2 and
                // angle π/2 give dx near 0 and dy 2. Non-finite input skips the move but still
                // resets.
                if (ViewUtils.isFinite(doubleValue5) && ViewUtils.isFinite(theta)) {
                    double dx = Math.cos(theta) * doubleValue5;
                    double dy = Math.sin(theta) * doubleValue5;
                    if (ViewUtils.isFinite(dx) && ViewUtils.isFinite(dy)) {
                        TriangleRepository.translate(dx, dy);
                    } else {
                        App app = App.instance;
                    }
                } else {
                    App app = App.instance;
                }
                OriginViewModel.reset();
                return unit;
            case 4:
                Triangle triangle2 = (Triangle) obj;
                CartesianPoint cartesianPoint3 = (CartesianPoint) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triangle2, "rotate");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartesianPoint3, "center");
                this.model.getClass();
                TriangleRepository.rotate(triangle2, cartesianPoint3);
                OriginViewModel.reset();
                return unit;
            default:
                Triangle triangle3 = (Triangle) obj;
                NoResult resultBase = (NoResult) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triangle3, "angle");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultBase, "point");
                double q = triangle3.getValue();
                // Unit direction vector of the angle, for example (1, 0) for angle 0; each line's
                // second point is its first point plus this vector.
                CartesianPoint cartesianPoint4 = new CartesianPoint(Math.cos(q), Math.sin(q));
                Line line = new Line(new CartesianPoint(0.0d, 0.0d), cartesianPoint4);
                // A non-finite angle gives a line whose endpoints are all NaN, and that line is
                // still passed to transform.
                if (!ViewUtils.isFinite(q)) {
                    App app = App.instance;
                    line = new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN));
                } else if (resultBase instanceof RectangularResult) {
                    RectangularResult rectangularResult = (RectangularResult) resultBase;
                    CartesianPoint cartesianPoint5 = rectangularResult.point;
                    double d = cartesianPoint5.xCoord;
                    double d2 = 0.0d;
                    if (!ViewUtils.isFinite(d)) {
                        d = 0.0d;
                    }
                    double d3 = cartesianPoint5.yCoord;
                    if (ViewUtils.isFinite(d3)) {
                        d2 = d3;
                    }
                    CartesianPoint cartesianPoint6 = new CartesianPoint(d, d2);
                    line = new Line(cartesianPoint6, cartesianPoint6.plus(cartesianPoint4));
                } else if (resultBase instanceof PolarResult) {
                    PolarPoint polarPoint = ((PolarResult) resultBase).point;
                    double d4 = polarPoint.radius;
                    // A non-finite or near-zero radius puts the line through the origin regardless
                    // of the polar angle; a usable radius with a non-finite angle gives the NaN
                    // line; otherwise the point is converted with CartesianPoint's polar
                    // constructor.
                    if (!ViewUtils.isFinite(d4) || ViewUtils.isNearZero(d4)) {
                        line = new Line(new CartesianPoint(0.0d, 0.0d), cartesianPoint4);
                    } else if (ViewUtils.isFinite(polarPoint.radians)) {
                        CartesianPoint cartesianPoint7 = new CartesianPoint(polarPoint);
                        line = new Line(cartesianPoint7, cartesianPoint7.plus(cartesianPoint4));
                    } else {
                        App app = App.instance;
                        line = new Line(new CartesianPoint(Double.NaN, Double.NaN), new CartesianPoint(Double.NaN, Double.NaN));
                    }
                } else {
                    // Any other subtype of NoResult throws before transform and reset are reached.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                this.model.getClass();
                TriangleRepository.transform(line);
                OriginViewModel.reset();
                return unit;
        }
    }
}

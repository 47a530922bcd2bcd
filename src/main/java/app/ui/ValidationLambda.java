/*
 * A one-argument Kotlin function whose meaning depends on mode: mode 0 checks one angle's text
 * against that row's units, and the other modes pass a CartesianPoint to a triangle view's
 * moveVertex. The untyped source is an AngleViewModel array in mode 0, an RtTriangleFragment in
 * mode 1 and an XYTriangleFragment otherwise. A source of the wrong type fails its cast only when
 * invoke runs. index selects the row or the vertex.
 */
package app.ui;

import android.os.Parcelable;

import app.analyze.AngleViewModel;
import app.geometry.CartesianPoint;
import app.geometry.EmptyAngle;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;

import com.lanledex.zalterel.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ValidationLambda extends Lambda implements Function1 {
    public final Object source;
    public final int index;

    public ValidationLambda(int index, int mode, Object source) {
        super(1);
        this.mode = mode;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // Mode 0 returns whether the angle text is acceptable; any other mode pushes a point into
        // a view and returns Unit.INSTANCE.
        switch (mode) {
            case 0: {
                final String s = (String) arg;
                EmptyAngle theta;
                if (s == null) {
                    final App instance = App.instance;
                    // A null argument becomes EmptyAngle.EMPTY2 rather than an angle parsed from
                    // text.
                    theta = EmptyAngle.EMPTY2;
                } else {
                    theta = new EmptyAngle(s);
                }
                final AngleViewModel[] angleViewModelArray = (AngleViewModel[]) this.source;
                final int index2 = this.index;
                // Units are read from the row's LiveData on every call, so the check follows the
                // current choice of units.
                final UnitSelection unitSelection = (UnitSelection) angleViewModelArray[index2].units.getValue();
                final String element = theta.text;
                boolean invalid;
                // When StringsKt.isBlank(element) is true, the field is accepted without parsing.
                if (!StringsKt.isBlank(element)) {
                    // Text that does not parse as a number is rejected without a range test.
                    if (theta.numeric) {
                        final Triangle empty = Triangle.EMPTY;
                        final Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                        double radians;
                        // Without a unit the angle becomes NaN, and that NaN is what
                        // isAngleInRange receives.
                        if (TriangleMath.hasUnit(unitSelection)) {
                            // The typed value goes in as the first component, with 0.0 for the two
                            // trailing components.
                            radians = TriangleMath.toRadians(unitSelection, theta.value, 0.0, 0.0);
                        } else {
                            radians = Double.NaN;
                        }
                        invalid = !TriangleMath.isAngleInRange(radians);
                    } else {
                        invalid = true;
                    }
                } else {
                    invalid = false;
                }
                // Returns true for blank text, or for a numeric angle whose radians pass
                // isAngleInRange.
                return !invalid;
            }
            case 1: {
                final CartesianPoint cartesianPoint = (CartesianPoint) arg;
                final RtTriangleFragment rtTriangleFragment = (RtTriangleFragment) this.source;
                // The vertex index and the new point go straight to moveVertex; no bounds are
                // checked here.
                rtTriangleFragment.getTriangleView().moveVertex(this.index, cartesianPoint);
                return Unit.INSTANCE;
            }
            default: {
                final CartesianPoint point = (CartesianPoint) arg;
                final XYTriangleFragment xyTriangleFragment = (XYTriangleFragment) this.source;
                xyTriangleFragment.getXyTriangleView().moveVertex(this.index, point);
                return Unit.INSTANCE;
            }
        }
    }

    // 0 validates an angle, 1 and above forward a point to a triangle view.
    public final int mode;
}

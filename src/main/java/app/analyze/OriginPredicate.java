/*
 * Provides the one-argument mapping functions that the view models pass to Transformations.map,
 * with one shared instance per constant. invoke switches on the stored variant number. Ten of the
 * thirteen constants test whether an Origin equals Origin.User and return a Boolean.
 * CLASSIFICATION_INDEX, ANGLE_TYPE_INDEX and TRIANGLE_TYPE_INDEX instead turn an enum's ordinal
 * into an Integer index. Every branch rejects a null argument, and Transformations.map applies the
 * function to each new value, so a mapped source that holds null makes the mapping throw.
 */
package app.analyze;

import app.geometry.AngleType;
import app.geometry.Classification;
import app.geometry.TriangleType;
import com.lanledex.zalterel.App;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.Origin;

/** Mapping functions for LiveData transformations; {@link #variant} selects the mapping. */
public final class OriginPredicate extends Lambda implements Function1 {
    public static final OriginPredicate VERTEX_RADIUS_IS_USER;
    public static final OriginPredicate VERTEX_THETA_IS_USER;
    public static final OriginPredicate CLASSIFICATION_INDEX;
    public static final OriginPredicate ANGLE_TYPE_INDEX;
    public static final OriginPredicate ALTITUDE_IS_USER;
    public static final OriginPredicate ANGLE_IS_USER;
    public static final OriginPredicate SIDE_IS_USER;
    public static final OriginPredicate MEDIAN_IS_USER;
    public static final OriginPredicate TRIANGLE_TYPE_INDEX;
    public static final OriginPredicate BISECTOR_IS_USER;
    public static final OriginPredicate AREA_IS_USER;
    public static final OriginPredicate PERIMETER_IS_USER;
    public static final OriginPredicate POINT_IS_USER;
    /**
     * Chooses the branch in invoke. The constants use 0 to 12, and any value that no case matches
     * falls to the default Origin.User test.
     */
    public final int variant;
    static {
        // The first argument is the arity handed to Lambda, so each constant is a one-argument
        // function. Each variant number is used by exactly one constant.
        VERTEX_RADIUS_IS_USER = new OriginPredicate(1, 0);
        VERTEX_THETA_IS_USER = new OriginPredicate(1, 1);
        CLASSIFICATION_INDEX = new OriginPredicate(1, 2);
        ANGLE_TYPE_INDEX = new OriginPredicate(1, 3);
        ALTITUDE_IS_USER = new OriginPredicate(1, 4);
        ANGLE_IS_USER = new OriginPredicate(1, 5);
        SIDE_IS_USER = new OriginPredicate(1, 6);
        MEDIAN_IS_USER = new OriginPredicate(1, 7);
        TRIANGLE_TYPE_INDEX = new OriginPredicate(1, 8);
        BISECTOR_IS_USER = new OriginPredicate(1, 9);
        AREA_IS_USER = new OriginPredicate(1, 10);
        PERIMETER_IS_USER = new OriginPredicate(1, 11);
        POINT_IS_USER = new OriginPredicate(1, 12);
    }

    public OriginPredicate(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Origin branches are identical, so which Boolean constant a caller picks does not
        // change the result; only the three index variants differ.
        switch (this.variant) {
            case 0:
                Origin it = (Origin) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // A Boolean is boxed on each call, and every Origin other than User, including
                // Unknown, gives false.
                return Boolean.valueOf(it == Origin.User);
            case 1:
                Origin it2 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(it2 == Origin.User);
            case 2:
                Classification it3 = (Classification) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                // This maps by ordinal, so reordering Classification changes the result. Ordinals
                // 0, 1, 2 and 3 (obtuse, acute, any, unknown) map to 2, 0, 1 and 3, the indexes of
                // the obtuse, acute and any buttons.
                int classificationIndex = it3.ordinal();
                if (classificationIndex == 0) {
                    return 2;
                }
                if (classificationIndex == 1) {
                    return 0;
                }
                if (classificationIndex == 2) {
                    return 1;
                }
                if (classificationIndex == 3) {
                    App app = App.instance;
                    Classification[] values = Classification.VALUES;
                    return 3;
                }
                // This is reached only by an ordinal above 3, so a new Classification constant
                // needs a branch here.
                throw new NoWhenBranchMatchedException();
            case 3:
                AngleType it4 = (AngleType) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Ordinal 0 maps to -1, and ordinals 1, 2 and 3 shift down by one, so ordinal 2
                // gives 1.
                int angleTypeIndex = it4.ordinal();
                if (angleTypeIndex == 0) {
                    return -1;
                }
                if (angleTypeIndex == 1) {
                    return 0;
                }
                if (angleTypeIndex == 2) {
                    return 1;
                }
                if (angleTypeIndex == 3) {
                    return 2;
                }
                // Any AngleType ordinal above 3 ends here and throws.
                throw new NoWhenBranchMatchedException();
            case 4:
                Origin it5 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return Boolean.valueOf(it5 == Origin.User);
            case 5:
                Origin it6 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return Boolean.valueOf(it6 == Origin.User);
            case 6:
                Origin it7 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return Boolean.valueOf(it7 == Origin.User);
            case 7:
                Origin it8 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return Boolean.valueOf(it8 == Origin.User);
            case 8:
                TriangleType it9 = (TriangleType) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                // Uses the same shift as the angle type case: ordinal 0 gives -1 and ordinal 3
                // gives 2.
                int triangleTypeIndex = it9.ordinal();
                if (triangleTypeIndex == 0) {
                    return -1;
                }
                if (triangleTypeIndex == 1) {
                    return 0;
                }
                if (triangleTypeIndex == 2) {
                    return 1;
                }
                if (triangleTypeIndex == 3) {
                    return 2;
                }
                // A TriangleType ordinal above 3 throws here.
                throw new NoWhenBranchMatchedException();
            case 9:
                Origin it10 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return Boolean.valueOf(it10 == Origin.User);
            case 10:
                Origin it11 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                return Boolean.valueOf(it11 == Origin.User);
            case 11:
                Origin it12 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return Boolean.valueOf(it12 == Origin.User);
            // Variant 12, POINT_IS_USER, lands here, as would any unlisted number.
            default:
                Origin it13 = (Origin) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return Boolean.valueOf(it13 == Origin.User);
        }
    }
}

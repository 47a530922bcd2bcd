package app.ui;

import app.geometry.TriangleMath;
import kotlin.text.StringsKt;

/**
 * Accepts an input when the dialog's unit format does not apply, when the wrapped predicate
 * accepts it, or when it is blank.
 */
public final class ValidityPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final RotateXYDialog dialog;
    public final kotlin.jvm.functions.Function1 predicate;

    public ValidityPredicate(RotateXYDialog dialog, kotlin.jvm.internal.Lambda predicate, int variant) {
        super(1);
        this.variant = variant;
        this.dialog = dialog;
        this.predicate = (kotlin.jvm.functions.Function1) predicate;
    }

    @Override
    public final Object invoke(Object input) {
        kotlin.jvm.functions.Function1 predicate = this.predicate;
        RotateXYDialog dialog = this.dialog;
        // Variant 0 (minutes) tests isDmsFamily and any other variant (seconds) tests isDmsExact; the rest of the
        // check is the same. A null input passes only when that unit test fails or the wrapped
        // predicate accepts null.
        switch (variant) {
            case 0:
                {
                    String it = (String) input;
                    return !TriangleMath.isDmsFamily(dialog.units) || ((Boolean) predicate.invoke(it)).booleanValue() || it != null && StringsKt.isBlank(it);
                }
            default:
                {
                    String it = (String) input;
                    return !TriangleMath.isDmsExact(dialog.units) || ((Boolean) predicate.invoke(it)).booleanValue() || it != null && StringsKt.isBlank(it);
                }
        }
    }
}

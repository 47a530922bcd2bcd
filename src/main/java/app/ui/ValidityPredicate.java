package app.ui;

import app.geometry.TriangleMath;
import app.parse.NumberParser;

/**
 * Accepts an input when the dialog's unit format does not apply, when the wrapped predicate
 * accepts it, or when it is a number.
 */
public final class ValidityPredicate extends o1.f_2 implements n1.l_2 {
    public final int variant;
    public final ValueInputDialog dialog;
    public final n1.l_2 predicate;

    public ValidityPredicate(ValueInputDialog dialog, o1.f_2 predicate, int variant) {
        super(1);
        this.variant = variant;
        this.dialog = dialog;
        this.predicate = (n1.l_2) predicate;
    }

    @Override
    public final Object g(Object input) {
        n1.l_2 predicate = this.predicate;
        ValueInputDialog dialog = this.dialog;
        // Variant 0 tests isDmsExact and any other variant tests isDmsFormat; the rest of the
        // check is the same. A null input passes only when that unit test fails or the wrapped
        // predicate accepts null.
        switch (variant) {
            case 0:
                {
                    String it = (String) input;
                    return !TriangleMath.isDmsExact(dialog.unitSelection) || ((Boolean) predicate.g(it)).booleanValue() || it != null && NumberParser.isNumber(it);
                }
            default:
                {
                    String it = (String) input;
                    return !TriangleMath.isDmsFormat(dialog.unitSelection) || ((Boolean) predicate.g(it)).booleanValue() || it != null && NumberParser.isNumber(it);
                }
        }
    }
}

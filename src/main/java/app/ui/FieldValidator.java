/*
 * Wraps a field predicate so that a minutes or seconds field is checked only when the dialog's
 * units show that field. kind 0 gates on TriangleMath.isDmsFamily, and any other kind gates on
 * isDmsExact. In both cases the result is true when the gate is off, when the wrapped predicate
 * accepts the text, or when non-null text is blank, so blank text never fails.
 */
package app.ui;

import android.os.Parcelable;

import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldValidator extends Lambda implements Function1 {
    public final int kind;
    public final TranslateDialog dialog;
    public final Function1 function;

    public FieldValidator(TranslateDialog translateDialog, Lambda lambda, int i) {
        super(1);
        this.kind = i;
        this.dialog = translateDialog;
        // The lambda is stored as a Function1 and invoked with the field text; its result is cast
        // to Boolean, so it must return one.
        this.function = (Function1) lambda;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        Function1 predicate = this.function;
        TranslateDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                // The field passes if it is not used by the dialog's units, if the wrapped
                // predicate accepts it, or if the non-null text is blank.
                if (!TriangleMath.isDmsFamily(dialog.units) || ((Boolean) predicate.invoke(str)).booleanValue() || (str != null && StringsKt.isBlank(str))) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                String str2 = (String) obj;
                Parcelable.Creator<UnitSelection> creator2 = UnitSelection.CREATOR;
                // Same rule as kind 0 but gated on isDmsExact, the condition TranslateDialog uses
                // to show its fourth input and its hint.
                if (!TriangleMath.isDmsExact(dialog.units) || ((Boolean) predicate.invoke(str2)).booleanValue() || (str2 != null && StringsKt.isBlank(str2))) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}

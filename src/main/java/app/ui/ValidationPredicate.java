/*
 * Gates a wrapped text validator on the unit selection of a DilateRtDialog. invoke reads the
 * dialog's units at call time; variant 0 consults the validator only when TriangleMath.isDmsFamily
 * accepts them, any other variant only when isDmsExact does, and otherwise every text passes.
 */
package app.ui;

import android.os.Parcelable;

import kotlin.jvm.functions.Function1;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class ValidationPredicate extends Lambda implements Function1 {
    public final int variant;
    public final DilateRtDialog viewModel;
    public final Function1 validator;

    public ValidationPredicate(DilateRtDialog dilateRtDialog, Lambda functionBase, int variant) {
        super(1);
        this.variant = variant;
        this.viewModel = dilateRtDialog;
        // The Lambda is cast to Function1 at construction, so one that does not implement
        // Function1 throws ClassCastException here.
        this.validator = (Function1) functionBase;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String str = (String) obj;
                UnitSelection units = this.viewModel.units;
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                if (TriangleMath.isDmsFamily(units)) {
                    // The validator must return a Boolean; null or another type throws on the cast
                    // or the unboxing.
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    // Text the wrapped validator rejects still passes if it is blank.
                    // Rejected null text fails. The validator itself may receive null.
                    if (!accepted && (str == null || !StringsKt.isBlank(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            default: {
                String str = (String) obj;
                UnitSelection units = this.viewModel.units;
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                // Units accepted by isDmsFamily but not by isDmsExact make every text pass in this
                // branch while variant 0 still validates.
                if (TriangleMath.isDmsExact(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    if (!accepted && (str == null || !StringsKt.isBlank(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
        }
    }
}

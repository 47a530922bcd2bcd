/*
 * Wraps a one-argument function around a LiveData. Variants 0 and 1 are predicates: when
 * TriangleMath.isDmsFamily (variant 0) or isDmsExact (variant 1) accepts the current
 * UnitSelection, text the wrapped validator rejects fails unless it is non-null and blank; with
 * other units everything passes. Any other variant applies the function to the argument, stores
 * its result in the LiveData and returns Unit.
 */
package app.ui;

import android.os.Parcelable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Lambda;

public final class ValidatedSetter extends Lambda implements Function1 {
    public final int variant;
    public final MutableLiveData state;
    public final Function1 validator;

    public ValidatedSetter(MutableLiveData b_2, Function1 oneArgFunction, int variant) {
        super(1);
        this.variant = variant;
        this.state = b_2;
        this.validator = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String str = (String) obj;
                // Units are read at each call; the cast expects the LiveData to hold a
                // UnitSelection or null.
                UnitSelection units = (UnitSelection) this.state.getValue();
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                if (TriangleMath.isDmsFamily(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    // Example with a rejecting validator: "  " passes as blank, "7x" fails, null
                    // fails.
                    if (!accepted && (str == null || !kotlin.text.StringsKt.isBlank(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 1: {
                String str = (String) obj;
                UnitSelection units = (UnitSelection) this.state.getValue();
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                if (TriangleMath.isDmsExact(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    if (!accepted && (str == null || !kotlin.text.StringsKt.isBlank(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            default: {
                // The next line casts the LiveData to MediatorLiveData, so this variant needs one;
                // a plain MutableLiveData throws ClassCastException.
                Object result = this.validator.invoke(obj);
                ((MediatorLiveData) this.state).setValue(result);
                return Unit.INSTANCE;
            }
        }
    }
}

package app.ui;

import android.os.Parcelable;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;

import app.core.ActionKey;
import app.function.OneArgFunction;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.number.NumberParser;
import app.runtime.FunctionBase;

/**
 * Variants 0 and 1 are DMS-gated validators that read units from the live state. Every other
 * variant stores the function's result into the state.
 */
public final class ValidatedSetter extends FunctionBase implements OneArgFunction {
    public final int variant;
    public final B_2 state;
    public final OneArgFunction validator;

    public ValidatedSetter(B_2 b_2, OneArgFunction oneArgFunction, int variant) {
        super(1);
        this.variant = variant;
        this.state = b_2;
        this.validator = oneArgFunction;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String str = (String) obj;
                // The state's current value is cast to UnitSelection on each call, so the latest
                // selection applies.
                UnitSelection units = (UnitSelection) this.state.d();
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                if (TriangleMath.isDmsFamily(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    if (!accepted && (str == null || !NumberParser.isNumeric(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 1: {
                String str = (String) obj;
                UnitSelection units = (UnitSelection) this.state.d();
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                boolean valid = true;
                if (TriangleMath.isDmsExact(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    if (!accepted && (str == null || !NumberParser.isNumeric(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            default: {
                // Any variant above 1 needs state to be an A_2, or the cast below throws
                // ClassCastException. The caller gets the fixed ActionKey.INSTANCE, not the stored
                // result.
                Object result = this.validator.invoke(obj);
                ((A_2) this.state).j(result);
                return ActionKey.INSTANCE;
            }
        }
    }
}

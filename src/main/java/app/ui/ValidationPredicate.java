package app.ui;

import android.os.Parcelable;

import app.function.OneArgFunction;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.number.NumberParser;
import app.runtime.FunctionBase;

/**
 * Applies the wrapped validator only when the dialog's units are in the DMS family (variant 0) or
 * are exactly DMS (other variants). Under any other units every input passes.
 */
public final class ValidationPredicate extends FunctionBase implements OneArgFunction {
    public final int variant;
    public final DilateRtDialog viewModel;
    public final OneArgFunction validator;

    public ValidationPredicate(DilateRtDialog dilateRtDialog, FunctionBase functionBase, int variant) {
        super(1);
        this.variant = variant;
        this.viewModel = dilateRtDialog;
        // The given function must also implement OneArgFunction, or this cast throws
        // ClassCastException during construction.
        this.validator = (OneArgFunction) functionBase;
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
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    // Text the wrapped validator rejects still passes if it is a plain number.
                    // Rejected null text fails. The validator itself may receive null.
                    if (!accepted && (str == null || !NumberParser.isNumeric(str))) {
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
                if (TriangleMath.isDmsExact(units)) {
                    boolean accepted = ((Boolean) this.validator.invoke(str)).booleanValue();
                    if (!accepted && (str == null || !NumberParser.isNumeric(str))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
        }
    }
}

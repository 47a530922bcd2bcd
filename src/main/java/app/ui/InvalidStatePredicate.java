package app.ui;

import androidx.lifecycle.B_2;

import app.function.OneArgFunction;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.runtime.FunctionBase;

/**
 * Returns true when the parsed minutes (variant 0) or seconds (any other variant) agree with the
 * unit selection held in state.
 */
public final class InvalidStatePredicate extends FunctionBase implements OneArgFunction {
    public final int variant;
    public final B_2 state;

    public InvalidStatePredicate(B_2 state, int variant) {
        super(1);
        this.variant = variant;
        this.state = state;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        switch (variant) {
            case 0: {
                // Units are read on each call, so a changed selection applies from the next
                // validation.
                UnitSelection units = (UnitSelection) this.state.d();
                return !TriangleMath.hasMinutesMismatch(units, TriangleMath.parseMinutes(units, str));
            }
            default: {
                UnitSelection units = (UnitSelection) this.state.d();
                return !TriangleMath.hasSecondsMismatch(units, TriangleMath.parseSeconds(units, str));
            }
        }
    }
}

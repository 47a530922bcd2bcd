/*
 * Checks minutes or seconds text against the UnitSelection held in a LiveData. Variant 0 parses
 * the text as minutes under the current units and returns true when TriangleMath reports no
 * minutes mismatch; any other variant does the same for seconds.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Lambda;

public final class InvalidStatePredicate extends Lambda implements Function1 {
    public final int variant;
    public final MutableLiveData state;

    public InvalidStatePredicate(MutableLiveData state, int variant) {
        super(1);
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        switch (variant) {
            case 0: {
                // The value is read at each call and may be null, which is passed on as is.
                UnitSelection units = (UnitSelection) this.state.getValue();
                return !TriangleMath.hasMinutesMismatch(units, TriangleMath.parseMinutes(units, str));
            }
            default: {
                UnitSelection units = (UnitSelection) this.state.getValue();
                return !TriangleMath.hasSecondsMismatch(units, TriangleMath.parseSeconds(units, str));
            }
        }
    }
}

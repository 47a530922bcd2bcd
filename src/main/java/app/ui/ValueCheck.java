/*
 * Tests one text entry for its DilateRtDialog owner, with mode choosing the test. Mode 0 checks a
 * scale value, mode 1 checks minutes, and any other mode checks seconds, the last two against the
 * owner's units.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import app.geometry.TriangleMath;
import app.number.NumberParser;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.zalterel.math.ViewUtils;

public final class ValueCheck extends Lambda implements Function1 {
    public final DilateRtDialog owner;
    public final int mode;
    @Override
    public Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                var $this$dilationValueInvalid = owner;
                var s = (String)p1;
                // an empty entry is accepted, an unparsable one is not
                if (s == null || StringsKt.isBlank(s))
                    return true;
                // Text that parses to NaN or infinity returns false. Otherwise the number must be
                // non-negative, unless signedScaleAllowed is set, and it must be neither near zero
                // nor within the precision setting of 1, so an entry of 1 fails.
                var doubleValue = NumberParser.parse(s, Double.NaN);
                {
                    var arg = doubleValue;
                    if (Double.isInfinite(arg) || Double.isNaN(arg))
                        return false;
                }
                return (ViewUtils.isNonNegativeFinite(doubleValue) || $this$dilationValueInvalid.signedScaleAllowed) &&
                        !ViewUtils.isNearZero(doubleValue) &&
                        !ViewUtils.isApproxEqual(doubleValue, 1.0, $this$dilationValueInvalid.settings.getGeneralPrecisionValue());
            }
            case 1:
                // Returns true when the parsed minutes show no TriangleMath.hasMinutesMismatch for the owner's
                // units.
                return !TriangleMath.hasMinutesMismatch(owner.units,
                        TriangleMath.parseMinutes(owner.units, (String)p1));
            // Any mode other than 0 and 1 runs the seconds test.
            default:
                return !TriangleMath.hasSecondsMismatch(owner.units,
                        TriangleMath.parseSeconds(owner.units, (String)p1));
        }
    }
    public ValueCheck(DilateRtDialog owner, int mode) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.mode = mode;
        this.owner = owner;
    }
}

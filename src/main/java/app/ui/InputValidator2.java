/*
 * Validates numeric text fields with one-argument predicates that return a Boolean. Each shared
 * instance fixes a variant, and invoke chooses its rule by that variant. Null and blank text pass
 * in every branch; other text must usually parse to a finite number, and some variants add a range
 * syntax check, a lower bound taken from the app settings, a near-zero rejection or a
 * greater-than-one test.
 */
package app.ui;

import app.text.StringUtils;
import com.lanledex.zalterel.App;

import kotlin.jvm.functions.Function1;
import app.geometry.RangeInput;
import app.number.NumberParser;
import kotlin.jvm.internal.Lambda;
import app.settings.SettingsStore;
import kotlin.text.StringsKt;
import app.zalterel.math.ViewUtils;

public final class InputValidator2 extends Lambda implements Function1 {
    /**
     * Shared instances for variants 0 to 19, each with arity 1 to match Function1; variant 20 and
     * the default branch are reached only through the public constructor.
     */
    public static final InputValidator2 INSTANCE = new InputValidator2(1, 0);
    public static final InputValidator2 INSTANCE_1 = new InputValidator2(1, 1);
    public static final InputValidator2 INSTANCE_2 = new InputValidator2(1, 2);
    public static final InputValidator2 INSTANCE_3 = new InputValidator2(1, 3);
    public static final InputValidator2 INSTANCE_4 = new InputValidator2(1, 4);
    public static final InputValidator2 INSTANCE_5 = new InputValidator2(1, 5);
    public static final InputValidator2 INSTANCE_6 = new InputValidator2(1, 6);
    public static final InputValidator2 INSTANCE_7 = new InputValidator2(1, 7);
    public static final InputValidator2 INSTANCE_8 = new InputValidator2(1, 8);
    public static final InputValidator2 INSTANCE_9 = new InputValidator2(1, 9);
    public static final InputValidator2 INSTANCE_10 = new InputValidator2(1, 10);
    public static final InputValidator2 INSTANCE_11 = new InputValidator2(1, 11);
    public static final InputValidator2 INSTANCE_12 = new InputValidator2(1, 12);
    public static final InputValidator2 INSTANCE_13 = new InputValidator2(1, 13);
    public static final InputValidator2 INSTANCE_14 = new InputValidator2(1, 14);
    public static final InputValidator2 INSTANCE_15 = new InputValidator2(1, 15);
    public static final InputValidator2 INSTANCE_16 = new InputValidator2(1, 16);
    public static final InputValidator2 INSTANCE_17 = new InputValidator2(1, 17);
    public static final InputValidator2 INSTANCE_18 = new InputValidator2(1, 18);
    public static final InputValidator2 INSTANCE_19 = new InputValidator2(1, 19);
    /**
     * Chooses the branch in invoke; any value other than 0 to 20 takes the default rule.
     */
    public final int variant;

    public InputValidator2(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here; null is cast without error and
        // then passes.
        String str = (String) obj;
        switch (this.variant) {
            // Variants 0, 1, 6, 7, 9, 10, 12, 13, 16, 18 and 19 apply the same rule: non-blank
            // text passes only when its parse is neither infinite nor NaN.
            case 0: {
                boolean valid = true;
                // Null text keeps valid true and skips parsing, as blank text does in the next
                // test.
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    // NaN is the fallback, so text for which the parser returns the fallback fails
                    // the finiteness test, while a parse of 2.5 passes.
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    // Infinity and NaN both fail; any finite value, including 0 and negatives,
                    // passes.
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 1: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 2: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else {
                    int defaultValue = RangeInput.index;
                    // Range syntax is left to RangeInput. Non-blank text passes only if isInRange
                    // accepts it.
                    if (!StringsKt.isBlank(str) && !new RangeInput(str).isInRange()) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 3: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    // Finiteness is computed first, but the settings below are read regardless and
                    // both feed one combined test.
                    boolean finite = !Double.isInfinite(value) && !Double.isNaN(value);
                    App app = App.instance;
                    // Settings are read at each call, so the rule follows the settings at
                    // validation time without rebuilding the instance.
                    SettingsStore settings = ViewUtils.getApp().getSettings();
                    boolean zeroAllowed = settings.isZeroAllowed();
                    // In this variant negatives count as allowed when either negative sides or
                    // negative altitudes are allowed; variants 4 and 5 look at negative sides
                    // only.
                    boolean negativeAllowed = settings.isNegativeSideAllowed() || settings.isNegativeAltitudeAllowed();
                    // With zero and negatives both allowed the bound is negative infinity; in
                    // every other combination it is 0. Example: zero allowed but negatives not
                    // gives 0, so -2 is compared against 0.
                    double lowerBound = zeroAllowed && negativeAllowed ? Double.NEGATIVE_INFINITY : 0.0;
                    double precision = settings.getGeneralPrecisionValue();
                    // Both must hold: a finite value and a true result from isLessOrApproxEqual
                    // given the bound, the value, zeroAllowed and the general precision.
                    if (!finite || !ViewUtils.isLessOrApproxEqual(lowerBound, value, zeroAllowed, precision)) {
                        valid = false;
                    }
                }
                // A blank field passes even when zero is not allowed, since the settings are read
                // only for non-blank text.
                return Boolean.valueOf(valid);
            }
            case 4: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    boolean finite = !Double.isInfinite(value) && !Double.isNaN(value);
                    App app = App.instance;
                    SettingsStore settings = ViewUtils.getApp().getSettings();
                    boolean zeroAllowed = settings.isZeroAllowed();
                    // Same as variant 3 except that only the negative-side setting can open the
                    // lower bound.
                    boolean negativeAllowed = settings.isNegativeSideAllowed();
                    double lowerBound = zeroAllowed && negativeAllowed ? Double.NEGATIVE_INFINITY : 0.0;
                    double precision = settings.getGeneralPrecisionValue();
                    if (!finite || !ViewUtils.isLessOrApproxEqual(lowerBound, value, zeroAllowed, precision)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 5: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    boolean finite = !Double.isInfinite(value) && !Double.isNaN(value);
                    App app = App.instance;
                    SettingsStore settings = ViewUtils.getApp().getSettings();
                    boolean zeroAllowed = settings.isZeroAllowed();
                    boolean negativeAllowed = settings.isNegativeSideAllowed();
                    double lowerBound = zeroAllowed && negativeAllowed ? Double.NEGATIVE_INFINITY : 0.0;
                    double precision = settings.getGeneralPrecisionValue();
                    // Differs from variant 4 only in the third argument, zeroAllowed &&
                    // !negativeAllowed: with zero and negatives allowed it is false while the
                    // bound is negative infinity; with zero allowed and negatives not it is true
                    // with bound 0; with zero not allowed it is false with bound 0.
                    if (!finite || !ViewUtils.isLessOrApproxEqual(lowerBound, value, zeroAllowed && !negativeAllowed, precision)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 6: {
                boolean valid = true;
                if (str == null) {
                    App app = App.instance;
                } else if (!StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 7: {
                boolean valid = true;
                // From here on null and blank text are tested in one condition, with the same
                // outcome as the separate null branch above.
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 8: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    // Finiteness is delegated to ViewUtils.isFinite in variants 8, 11 and 14
                    // instead of the explicit infinity and NaN tests.
                    valid = ViewUtils.isFinite(NumberParser.parseOrDefault(str, Double.NaN));
                }
                return Boolean.valueOf(valid);
            }
            case 9: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 10: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 11: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    valid = ViewUtils.isFinite(NumberParser.parseOrDefault(str, Double.NaN));
                }
                return Boolean.valueOf(valid);
            }
            case 12: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 13: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 14: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    // Variant 14 negates isFinite in an if but reaches the same result as variants
                    // 8 and 11.
                    if (!ViewUtils.isFinite(NumberParser.parseOrDefault(str, Double.NaN))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 15: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    // The fallback here is 0.0, not NaN, so text that yields the fallback fails
                    // together with near-zero values; this variant has no finiteness test.
                    if (ViewUtils.isNearZero(NumberParser.parseOrDefault(str, 0.0d))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 16: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 17: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    // The text is parsed twice, with the NaN fallback for finiteness and with the
                    // 0.0 fallback for the near-zero test, so e.g. "0" is finite yet fails on the
                    // second test.
                    if (Double.isInfinite(value) || Double.isNaN(value) || ViewUtils.isNearZero(NumberParser.parseOrDefault(str, 0.0d))) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 18: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 19: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    if (Double.isInfinite(value) || Double.isNaN(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            case 20: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    // The negated comparison rejects 1.0 and everything below it; e.g. "1" fails
                    // and "1.5" passes.
                    if (Double.isInfinite(value) || Double.isNaN(value) || !(value > 1.0d)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
            default: {
                boolean valid = true;
                if (str != null && !StringUtils.isBlank(str)) {
                    double value = NumberParser.parseOrDefault(str, Double.NaN);
                    // Combines the finiteness test with a near-zero rejection on one parse, unlike
                    // variant 17 which parses twice.
                    if (Double.isInfinite(value) || Double.isNaN(value) || ViewUtils.isNearZero(value)) {
                        valid = false;
                    }
                }
                return Boolean.valueOf(valid);
            }
        }
    }
}

package app.ui;

import app.number.NumberParser;
import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Field validators of the SA panel's length fields. Each takes the field's text (null for a field
 * that is not shown) and returns whether it is acceptable: blank text, or a finite number that the
 * sign settings allow. Zero is allowed when the settings allow it; a negative value only when the
 * settings allow negatives for that kind of length. The kind selects the check (0 side, 1 altitude,
 * 2 perimeter, 3 area); other areas' validators share this class with kinds of their own.
 */
public final class InputMode extends Lambda implements Function1 {
    public static final InputMode side = new InputMode(1, 0);
    public static final InputMode altitude = new InputMode(1, 1);
    public static final InputMode perimeter = new InputMode(1, 2);
    public static final InputMode area = new InputMode(1, 3);

    public final int kind;

    public InputMode(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        if (text == null || kotlin.text.StringsKt.isBlank(text)) {
            return Boolean.TRUE;
        }
        double value = NumberParser.parseOrDefault(text, Double.NaN);
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return Boolean.FALSE;
        }
        SettingsStore settings = ViewUtils.getApp().getSettings();
        boolean negativeAllowed;
        switch (kind) {
            case 1:
                negativeAllowed = settings.isNegativeAltitudeAllowed();
                break;
            case 3:
                // The area is a product of a side and an altitude, so either may make it negative.
                negativeAllowed = settings.isNegativeSideAllowed() || settings.isNegativeAltitudeAllowed();
                break;
            default:
                // Sides, and the perimeter as a sum of sides.
                negativeAllowed = settings.isNegativeSideAllowed();
                break;
        }
        boolean valid;
        if (value > 0.0) {
            valid = true;
        } else if (value == 0.0) {
            valid = settings.isZeroAllowed();
        } else {
            valid = negativeAllowed;
        }
        return Boolean.valueOf(valid);
    }
}

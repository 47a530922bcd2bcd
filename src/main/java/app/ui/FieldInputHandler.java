package app.ui;

import app.number.NumberParser;
import app.zalterel.math.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Field validators of the RT panel's radius and direction fields. Each takes the field's text (null
 * for a field that is not shown) and returns whether it is acceptable: blank text, or a finite
 * number. A radius may be zero (a point at the pole) and is negative only when the settings allow
 * negative lengths; a direction may be any finite angle.
 */
public final class FieldInputHandler extends Lambda implements Function1 {
    public static final FieldInputHandler RADIUS = new FieldInputHandler(0);
    public static final FieldInputHandler THETA = new FieldInputHandler(1);

    public final int kind;

    public FieldInputHandler(int kind) {
        super(1);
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
        if (kind == 0 && value < 0.0) {
            return Boolean.valueOf(ViewUtils.getApp().getSettings().isNegativeSideAllowed());
        }
        return Boolean.TRUE;
    }
}

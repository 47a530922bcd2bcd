package app.ui;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows an observed text, such as a unit label, in a TextView. kind only tells the bindings apart.
 */
public final class TextViewSetter extends Lambda implements Function1 {
    public final TextView view;

    public TextViewSetter(TextView view, int kind) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object value) {
        view.setText(value == null ? null : value.toString());
        return Unit.INSTANCE;
    }
}

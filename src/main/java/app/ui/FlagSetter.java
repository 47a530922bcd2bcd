/*
 * Forwards text-change events to a ThetaViewModel as a five-argument function. invoke casts the
 * arguments into onTextChanged, which passes on only the text and the validity flag: variant 0 to
 * onMinutesChanged, 1 to onSecondsChanged, any other to onThetaChanged.
 */
package app.ui;

import app.analyze.ThetaViewModel;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class FlagSetter extends Lambda implements Function5 {
    public final int variant;
    public final ThetaViewModel settings;

    public FlagSetter(ThetaViewModel settings, int variant) {
        super(5);
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object text, Object start, Object before, Object count, Object flag) {
        onTextChanged((String) text, (Integer) start, (Integer) before, (Integer) count, (Boolean) flag);
        return kotlin.Unit.INSTANCE;
    }

    public final void onTextChanged(String text, Integer start, Integer before, Integer count, Boolean isValid) {
        switch (variant) {
            case 0: {
                // Unboxing throws NullPointerException when the flag is null; start, before and
                // count are ignored in every branch.
                boolean valid = isValid;
                settings.onMinutesChanged(text, valid);
                return;
            }
            case 1: {
                boolean valid = isValid;
                settings.onSecondsChanged(text, valid);
                return;
            }
            default: {
                boolean valid = isValid;
                settings.onThetaChanged(text, valid);
                return;
            }
        }
    }
}

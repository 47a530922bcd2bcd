/*
 * Predicate for the dialog's minutes text (kind 0) or seconds text (other kinds). It parses the
 * text under the dialog's current units and returns true when TriangleMath reports no mismatch for
 * the parsed value. The units are read on each call, so a unit change affects the next check.
 */
package app.ui;

import app.geometry.SideInput;

public final class ValidityCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ReflectDialog2 owner;
    public ValidityCheck(ReflectDialog2 viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                String minutesText = (String) obj;
                ReflectDialog2 dialog = owner;
                SideInput parsedMinutes = app.geometry.TriangleMath.parseMinutes(dialog.units, minutesText);
                // Inverts the mismatch test, so true means the text is accepted.
                return !(app.geometry.TriangleMath.hasMinutesMismatch(dialog.units, parsedMinutes));
        }
        String secondsText = (String) obj;
        ReflectDialog2 dialog = owner;
        SideInput parsedSeconds = app.geometry.TriangleMath.parseSeconds(dialog.units, secondsText);
        return !(app.geometry.TriangleMath.hasSecondsMismatch(dialog.units, parsedSeconds));
    }

}

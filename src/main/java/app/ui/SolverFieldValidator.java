/*
 * Checks the minutes or seconds text of TranslateDialog as a one-argument Kotlin function
 * returning a Boolean. The text is parsed against the dialog's units and accepted when
 * TriangleMath reports no mismatch. units is read on each call, so a change of units applies to
 * the next check.
 */
package app.ui;

import app.geometry.TriangleMath;

public final class SolverFieldValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TranslateDialog owner;

    public SolverFieldValidator(TranslateDialog owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        // Mode 0 checks minutes, and any other mode checks seconds.
        switch (mode) {
            case 0: {
                final String s = (String) arg;
                final TranslateDialog translateDialog = this.owner;
                return !TriangleMath.hasMinutesMismatch(translateDialog.units, TriangleMath.parseMinutes(translateDialog.units, s));
            }
            default: {
                final String s2 = (String) arg;
                final TranslateDialog translateDialog2 = this.owner;
                return !TriangleMath.hasSecondsMismatch(translateDialog2.units, TriangleMath.parseSeconds(translateDialog2.units, s2));
            }
        }
    }

    public final int mode;
}

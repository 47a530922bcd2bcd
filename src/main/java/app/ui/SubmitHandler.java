/*
 * A five-argument callback for the rotate dialog whose behavior depends only on the kind given at
 * construction. The arguments are cast and handed to i, which branches on kind alone. Kinds 0–2
 * refresh the direction indicator and then the OK button, and every other kind refreshes only the
 * OK button.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;

public final class SubmitHandler extends Lambda implements kotlin.jvm.functions.Function5 {
    public final int kind;
    public final RotateDialog host;

    public SubmitHandler(RotateDialog rotateDialog, int i) {
        // Arity five for the Kotlin Lambda base, matching the five-parameter invoke.
        super(5);
        this.kind = i;
        this.host = rotateDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Each argument must be null or of the cast type, or ClassCastException is thrown before i
        // runs.
        i((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void i(String value, Integer precision, Integer editTextId, Integer end, Boolean setOrigin) {
        int i = this.kind;
        RotateDialog rotateDialog = this.host;
        switch (i) {
            case 0:
                // Kinds 0, 1 and 2 share this pair of calls, with the direction updated before the
                // OK button.
                RotateDialog.updateDirection(rotateDialog);
                rotateDialog.updateOkButton();
                return;
            case 1:
                RotateDialog.updateDirection(rotateDialog);
                rotateDialog.updateOkButton();
                return;
            case 2:
                RotateDialog.updateDirection(rotateDialog);
                rotateDialog.updateOkButton();
                return;
            // Kinds 3 and above, and any negative kind, only refresh the OK button.
            case 3:
                rotateDialog.updateOkButton();
                return;
            case 4:
                rotateDialog.updateOkButton();
                return;
            case 5:
                rotateDialog.updateOkButton();
                return;
            default:
                rotateDialog.updateOkButton();
                return;
        }
    }
}

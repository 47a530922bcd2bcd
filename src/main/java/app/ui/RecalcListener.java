package app.ui;

import n1.r_2;
import o1.Lambda;

/**
 * Text-change callback for the four TranslateDialog fields. Every kind does the same thing and
 * ignores all five arguments, so any edit re-evaluates the OK button.
 */
public final class RecalcListener extends Lambda implements r_2 {
    public final int kind;
    public final TranslateDialog dialog;

    public RecalcListener(TranslateDialog translateDialog, int i) {
        super(5);
        this.kind = i;
        this.dialog = translateDialog;
    }

    @Override
    public final void i(String str, Integer num, Integer num2, Integer num3, Boolean bool) {
        switch (this.kind) {
            case 0:
                this.dialog.updateOkButton();
                return;
            case 1:
                this.dialog.updateOkButton();
                return;
            case 2:
                this.dialog.updateOkButton();
                return;
            default:
                this.dialog.updateOkButton();
                return;
        }
    }
}

/*
 * Adapts a five-argument text-change callback into a call to TranslateDialog.updateOkButton, so
 * every edit in a watched field refreshes the dialog's OK state. The arguments are cast and then
 * ignored. Every kind does the same thing; TranslateDialog only uses kinds 0 to 3 to create one
 * instance per field.
 */
package app.ui;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class RecalcListener extends Lambda implements Function5 {
    public final int kind;
    public final TranslateDialog dialog;

    public RecalcListener(TranslateDialog translateDialog, int i) {
        super(5);
        this.kind = i;
        this.dialog = translateDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // The arguments are cast to their expected types before i runs, even though i never reads
        // them.
        i((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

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

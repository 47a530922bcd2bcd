/*
 * Serves as a five-argument callback for RotateXYDialog: kinds 0 to 2 pass the edit to
 * RotateXYDialog.onValueEdited and then refresh the OK button, while any other kind only refreshes
 * the OK button.
 */
package app.ui;

public final class SelectionChangeListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {

    public final int kind;

    public final RotateXYDialog host;

    public SelectionChangeListener(RotateXYDialog rotateXYDialog, int i) {
        super(5);
        this.kind = i;
        this.host = rotateXYDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // The casts run even though i ignores its arguments, so an argument of another type throws
        // ClassCastException.
        i((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void i(String str, Integer num, Integer num2, Integer num3, Boolean bool) {
        switch (this.kind) {
            case 0:
                // onValueEdited runs first, so the OK button is refreshed after the edit has been
                // handled.
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateOkButton();
                return;
            case 1:
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateOkButton();
                return;
            case 2:
                RotateXYDialog.onValueEdited(this.host);
                this.host.updateOkButton();
                return;
            case 3:
                this.host.updateOkButton();
                return;
            default:
                this.host.updateOkButton();
                return;
        }
    }
}

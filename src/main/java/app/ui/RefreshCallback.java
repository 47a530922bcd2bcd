/*
 * Five-argument callback that ignores its arguments and refreshes the owning ReflectDialog2. Kinds
 * 0 to 2 call updateDirection and then updateOkButton. Every other kind only calls updateOkButton.
 * The arguments are still cast to String, Integer, Integer, Integer and Boolean first, so a caller
 * passing other types gets a ClassCastException.
 */
package app.ui;

public final class RefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public final int kind;
    public final ReflectDialog2 owner;
    public RefreshCallback(ReflectDialog2 owner, int kind) {
        super(5);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Unit.INSTANCE is returned because the Function5 contract needs an Object result.
        i((String) p1, (Integer) p2, (Integer) p3, (Integer) p4, (Boolean) p5);
        return kotlin.Unit.INSTANCE;
    }

    public final void i(String p1, Integer p2, Integer p3, Integer p4, Boolean p5) {
        switch (kind) {
            case 0:
                ReflectDialog2 dialog = owner;
                // Direction is refreshed before the OK button, so updateOkButton runs against the
                // updated direction.
                ReflectDialog2.updateDirection(dialog);
                dialog.updateOkButton();
                break;
            case 1:
                ReflectDialog2 dialog1 = owner;
                ReflectDialog2.updateDirection(dialog1);
                dialog1.updateOkButton();
                break;
            case 2:
                ReflectDialog2 dialog2 = owner;
                ReflectDialog2.updateDirection(dialog2);
                dialog2.updateOkButton();
                break;
            case 3:
                // Kind 3 and higher skip the direction refresh.
                owner.updateOkButton();
                break;
            case 4:
                owner.updateOkButton();
                break;
            case 5:
                owner.updateOkButton();
                break;
            case 6:
                owner.updateOkButton();
                break;
            case 7:
                owner.updateOkButton();
                break;
            default:
                owner.updateOkButton();
        }
    }

}

/*
 * Runs the action stored in target when a dialog button is clicked: kinds 0 and 1 invoke it as a
 * Function0, and any other kind calls onAccept on an InputDialogFragment. The clicked button index
 * is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    /**
     * Its type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            default:
                InputDialogFragment inputDialogFragment = (InputDialogFragment) this.target;
                inputDialogFragment.onAccept();
                return;
        }
    }
}

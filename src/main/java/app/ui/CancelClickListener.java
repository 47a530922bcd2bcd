/*
 * Dialog button listener whose action is fixed by the mode passed at construction: mode 0 does
 * nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelClickListener(int i) {
        this.mode = i;
    }

    private final void doNothing(DialogInterface dialog, int which) {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                break;
            }
            // Any mode other than 0 cancels the dialog, which also runs its cancel listener.
            default: {
                dialogInterface.cancel();
                break;
            }
        }
    }
}

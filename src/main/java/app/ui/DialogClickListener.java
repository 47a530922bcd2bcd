package app.ui;

import android.content.DialogInterface;

import com.lanledex.zalterel.ui.main.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 need an n1.a_2 target and run it whatever button index i was clicked. Any
        // other kind needs an InputDialogFragment. A target of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                int i2 = MainActivity.COMPANION;
                o1.e_2.e((n1.a_2) this.target, "$actionNo");
                ((n1.a_2) this.target).c();
                return;
            case 1:
                int i3 = MainActivity.COMPANION;
                o1.e_2.e((n1.a_2) this.target, "$actionYes");
                ((n1.a_2) this.target).c();
                return;
            default:
                InputDialogFragment inputDialogFragment = (InputDialogFragment) this.target;
                o1.e_2.e(inputDialogFragment, "this$0");
                inputDialogFragment.onAccept();
                return;
        }
    }
}

package app.click;

import android.view.View;

import app.ui.DilateSaDialog;

/**
 * Click handler for the radio buttons of DilateSaDialog (kind 4): a click refreshes the dialog's
 * selection, which moves the focus to its factor field.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((DilateSaDialog) this.target).refreshSelection();
    }
}

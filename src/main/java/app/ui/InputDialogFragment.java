/*
 * Base for dialogs that collect input in an inflated layout and let OK be enabled only while the
 * subclass's validation passes. onCreateDialog inflates the layout into dialogView, builds a
 * Material alert with cancel and OK buttons, and attaches a show listener. onCreateView returns
 * that same dialogView, so it relies on onCreateDialog having run first. Subclasses supply
 * isValid, getDialogTitle and onAccept, and updateOkButton applies the current isValid result to
 * okButton.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanledex.zalterel.App;

public abstract class InputDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Stays null until something assigns it; while null, updateOkButton changes nothing.
     */
    public Button okButton;
    public View dialogView;

    public final String title;
    public final int dialogResId;

    /**
     * True when onCreateDialog received a saved-state bundle, so the dialog is being recreated
     * rather than shown for the first time.
     */
    public boolean restored;

    public InputDialogFragment(String title, int dialogResId) {
        this.dialogResId = dialogResId;
        this.title = title;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App instance = App.instance;
        return dialogView;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        restored = savedInstanceState != null;

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container; the view is
        // kept so onCreateView can return it.
        dialogView = layoutInflater.inflate(dialogResId, null);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(title);
        builder.setView(dialogView);
        String cancelText = App.strCancel;
        CancelClickListener cancelListener = new CancelClickListener(0);
        builder.setNegativeButton(cancelText, cancelListener);
        // The positive button's listener is given this fragment, which links the OK click back to
        // this object.
        builder.setPositiveButton(App.okText, new DialogClickListener(2, this));

        Dialog dialog = builder.create();

        dialog.setOnShowListener(new DialogShowListener(this));
        return dialog;
    }

    public abstract boolean isValid();
    public abstract String getDialogTitle();
    public abstract void onAccept();

    // The fragment-manager tag the dialog is shown under: the string getDialogTitle returns.
    public String getDialogTag() {
        return getDialogTitle();
    }

    public void updateOkButton() {
        // isValid is evaluated even when there is no button to update.
        boolean isValid = isValid();
        if (okButton != null) {
            okButton.setEnabled(isValid);
        }
    }
}

/*
 * Builds a Material alert dialog showing an inflated message layout under a fixed title, with one
 * positive button labelled from App.okText.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

public final class InfoDialogFragment extends DialogFragment {
    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached.
        Context context = requireContext();
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        // A null parent is given because the dialog supplies the container, so layout parameters
        // on the layout's root are not applied.
        View view = layoutInflater.inflate(R.layout.everything_you_wanted_to_know_message, (ViewGroup) null);
        dialogBuilder.setView(view);
        dialogBuilder.setTitle(R.string.everything_you_wanted_to_know);
        String str = App.okText;
        // App.okText must be set before the dialog is built. Otherwise the method throws an
        // UninitializedPropertyAccessException.
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("strOk");
            throw null;
        }
        // The CancelClickListener in mode 0 takes no action of its own on click.
        dialogBuilder.setPositiveButton(str, new CancelClickListener(0));
        return dialogBuilder.create();
    }
}

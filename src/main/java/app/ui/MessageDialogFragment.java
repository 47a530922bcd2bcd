/*
 * Builds a Material alert dialog whose body is an inflated layout, with a fixed title and a single
 * positive button labelled App.okText, whose listener is a CancelClickListener created with 0.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanledex.zalterel.App;

public final class MessageDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater layoutInflaterFrom = requireActivity().getLayoutInflater();
        // The layout is inflated with no parent because the dialog builder hosts the view through
        // setView.
        View view = layoutInflaterFrom.inflate(2131492915, null);
        builder.setView(view);
        builder.setTitle(2131886175);
        builder.setPositiveButton(App.okText, new CancelClickListener(0));
        return builder.create();
    }
}

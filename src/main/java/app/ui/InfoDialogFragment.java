package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;

public final class InfoDialogFragment extends a0.s_2 {
    @Override // a0.s_2
    public final Dialog U(Bundle bundle) {
        Context context = O();
        H0.f_2 dialogBuilder = new H0.f_2(context);
        LayoutInflater layoutInflater = N().getLayoutInflater();
        o1.e_2.d(layoutInflater, "requireActivity().layoutInflater");
        View view = layoutInflater.inflate(R.layout.everything_you_wanted_to_know_message, (ViewGroup) null);
        g.d_2 dVar = (g.d_2) dialogBuilder.b;
        dVar.o = view;
        dVar.f = dVar.a.getText(R.string.everything_you_wanted_to_know);
        String str = App.okText;
        // App.okText must be set before the dialog is built. Otherwise the method ends in throw
        // null, which raises a NullPointerException.
        if (str == null) {
            o1.e_2.g("strOk");
            throw null;
        }
        // Mode 0 means the button's listener does nothing itself.
        dialogBuilder.b(str, new CancelClickListener(0));
        return dialogBuilder.a();
    }
}

package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanledex.zalterel.App;

public final class MessageDialogFragment extends a0.s_2 {
    @Override
    public final Dialog U(Bundle savedInstanceState) {
        Context context = O();
        H0.f_2 builder = new H0.f_2(context);
        LayoutInflater layoutInflaterFrom = N().getLayoutInflater();
        // The layout is inflated with no parent, so layout attributes on its root element are not
        // applied.
        View view = layoutInflaterFrom.inflate(2131492915, null);
        g.d_2 params = (g.d_2) builder.b;
        params.o = view;
        params.f = params.a.getText(2131886175);
        builder.b(App.strOk, new CancelClickListener(0));
        return builder.a();
    }
}

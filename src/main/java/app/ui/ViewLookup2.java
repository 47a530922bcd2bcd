/*
 * Lazy view lookup for TranslateDialog: each kind resolves one view id in the dialog's root view,
 * with kinds 0 to 3 cast to EditTextComplete and kinds 4, 5 and any other to TextView. requireView
 * throws when the fragment has no view, so the lazies that wrap this must be read only while the
 * view exists. The kind mapping must stay in step with TranslateDialog's constructor, or a cast
 * fails or the wrong view is returned.
 */
package app.ui;

import android.widget.TextView;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewLookup2 extends Lambda implements Function0 {
    public final int kind;
    public final TranslateDialog dialog;

    public ViewLookup2(TranslateDialog translateDialog, int i) {
        super(0);
        this.kind = i;
        this.dialog = translateDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (EditTextComplete) this.dialog.requireView().findViewById(2131296527);
            case 1:
                return (EditTextComplete) this.dialog.requireView().findViewById(2131296542);
            case 2:
                return (EditTextComplete) this.dialog.requireView().findViewById(2131296554);
            case 3:
                return (EditTextComplete) this.dialog.requireView().findViewById(2131296560);
            case 4:
                return (TextView) this.dialog.requireView().findViewById(2131297091);
            case 5:
                return (TextView) this.dialog.requireView().findViewById(2131297114);
            default:
                return (TextView) this.dialog.requireView().findViewById(2131297121);
        }
    }
}

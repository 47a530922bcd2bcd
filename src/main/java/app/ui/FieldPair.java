/*
 * Holds the two value inputs of a ReflectDialog2, each found in its view by id once, at
 * construction.
 */
package app.ui;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class FieldPair {

    public final EditTextComplete leftInput;
    public final EditTextComplete rightInput;

    public FieldPair(ReflectDialog2 dialog) {
        // A null parent throws here before any view lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "parent");
        this.leftInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r1_edit_value_1);
        this.rightInput = (EditTextComplete) dialog.requireView().findViewById(R.id.r1_edit_value_2);
    }
}

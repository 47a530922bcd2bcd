/*
 * Enables or disables the dialog's OK button when a radio button becomes checked, based on whether
 * the input group tied to that radio is valid. kind 0 validates against radioAngle0, and any other
 * kind validates against radioAngle1. Unchecking does nothing, so the button keeps its last state
 * until the other radio's listener fires.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.lanledex.zalterel.R;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ReflectDialog2 dialog;

    public CheckedChangeListener(ReflectDialog2 reflectDialog2, int i) {
        this.kind = i;
        this.dialog = reflectDialog2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                ReflectDialog2 dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Only the newly checked radio updates the button; the unchecked event of the
                // other radio is ignored.
                if (z) {
                    boolean valid = dialog.isValidInput(R.id.radioAngle0);
                    View okButton = dialog.okButton;
                    // When okButton is null, the validity result is computed but not applied.
                    if (okButton != null) {
                        okButton.setEnabled(valid);
                    }
                }
                return;
            default:
                ReflectDialog2 dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                if (z) {
                    boolean valid2 = dialog2.isValidInput(R.id.radioAngle1);
                    View okButton2 = dialog2.okButton;
                    if (okButton2 != null) {
                        okButton2.setEnabled(valid2);
                    }
                }
                return;
        }
    }
}

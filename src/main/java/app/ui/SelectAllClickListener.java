/*
 * On click, moves focus to the first field of one of ReflectDialog2's input groups and selects its
 * whole text, so typing replaces it. kind 0 targets leftInput of the rectangular inputs, and any
 * other kind targets firstInput of the polar inputs. Nothing happens when the field's text is null
 * or blank.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.zalterel.math.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final ReflectDialog2 fragment;

    public SelectAllClickListener(ReflectDialog2 reflectDialog2, int i) {
        this.kind = i;
        this.fragment = reflectDialog2;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ReflectDialog2 dialog = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Editable text = dialog.getRectangularInputs().leftInput.getText();
                if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                    EditText editTextX = dialog.getRectangularInputs().leftInput;
                    Intrinsics.checkNotNullExpressionValue(editTextX, "cartesian.editTextX");
                    // Focus is requested through ViewUtils.requestFocusWhenReady first, and the
                    // whole text of the same EditText is selected right after.
                    ViewUtils.requestFocusWhenReady(editTextX);
                    editTextX.selectAll();
                    return;
                }
                return;
            default:
                ReflectDialog2 dialog2 = this.fragment;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                Editable text2 = dialog2.getPolarInputs().firstInput.getText();
                if (text2 != null && !kotlin.text.StringsKt.isBlank(text2)) {
                    EditText editTextRadius = dialog2.getPolarInputs().firstInput;
                    Intrinsics.checkNotNullExpressionValue(editTextRadius, "polar.editTextRadius");
                    ViewUtils.requestFocusWhenReady(editTextRadius);
                    editTextRadius.selectAll();
                    return;
                }
                return;
        }
    }
}

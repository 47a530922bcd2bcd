/*
 * Handles clicks for a ReflectDialog by moving focus to an input field or by dropping focus.
 * Variants 0, 1, 4 and default fetch one EditText from the dialog's input views, request focus on
 * it through ViewUtils and select all its text; variants 2 and 3 clear whatever view holds focus
 * in the dialog and ask the app to hide the keyboard for it.
 */
package app.ui;

import runtime.Checks;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lanledex.zalterel.App;

import kotlin.jvm.internal.Intrinsics;
import app.zalterel.math.ViewUtils;

public final class SelectTextClickListener implements View.OnClickListener {
    public final int variant;
    public final ReflectDialog owner;

    public SelectTextClickListener(ReflectDialog owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only by variants 2 and 3; it stays null when there is no dialog or no focused view.
        View currentFocus;
        ReflectDialog self = this.owner;
        switch (variant) {
            case 0: {
                Checks.checkNotNullParameter(self, "this$0");
                EditText editText = self.slopeInterceptInputsView().slope;
                Checks.checkNotNullExpressionValue(editText, "slopeIntercept.editTextSlope");
                ViewUtils.requestFocusWhenReady(editText);
                // Selecting all after the focus request lets the next keystroke replace the
                // current slope text.
                editText.selectAll();
                return;
            }
            case 1: {
                Checks.checkNotNullParameter(self, "this$0");
                // Index 0 picks the first point of the two-points inputs.
                EditText editText = self.twoPointsInputsView().point(0).xInput;
                Checks.checkNotNullExpressionValue(editText, "twoPoints[0].editTextX");
                ViewUtils.requestFocusWhenReady(editText);
                editText.selectAll();
                return;
            }
            case 2: {
                Checks.checkNotNullParameter(self, "this$0");
                Dialog dialog = self.getDialog();
                if (dialog != null) {
                    currentFocus = dialog.getCurrentFocus();
                } else {
                    currentFocus = null;
                }
                if (currentFocus != null) {
                    // Focus is cleared before the keyboard call, and the same view reference is
                    // then passed to hideKeyboard.
                    currentFocus.clearFocus();
                }
                App app = App.instance;
                // hideKeyboard is called even when currentFocus is null.
                ViewUtils.getApp().hideKeyboard(currentFocus);
                return;
            }
            case 3: {
                Checks.checkNotNullParameter(self, "this$0");
                Dialog dialog = self.getDialog();
                if (dialog != null) {
                    currentFocus = dialog.getCurrentFocus();
                } else {
                    currentFocus = null;
                }
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                App app = App.instance;
                ViewUtils.getApp().hideKeyboard(currentFocus);
                return;
            }
            case 4: {
                Checks.checkNotNullParameter(self, "this$0");
                // Targets the x field of the ray's direction input.
                EditText editText = self.rayInputsView().direction.xInput;
                Checks.checkNotNullExpressionValue(editText, "ray.delta.editTextX");
                ViewUtils.requestFocusWhenReady(editText);
                editText.selectAll();
                return;
            }
            default: {
                Checks.checkNotNullParameter(self, "this$0");
                // Any variant other than 0 to 4 lands here and targets the y field of the
                // point-slope point.
                EditText editText = self.pointSlopeInputsView().point.yInput;
                Checks.checkNotNullExpressionValue(editText, "pointSlope.point.editTextY");
                ViewUtils.requestFocusWhenReady(editText);
                editText.selectAll();
                return;
            }
        }
    }
}

/*
 * Hides the soft keyboard when a TriangleSolveFragment field gains focus. Kind 0 passes the
 * fragment's lazily found angle label to the app's hideKeyboard, and any other kind passes the
 * side label.
 */
package app.ui;

import runtime.Checks;
import android.view.View;
import android.widget.TextView;

import com.lanledex.zalterel.App;

import kotlin.jvm.internal.Intrinsics;
import app.zalterel.math.ViewUtils;

public final class SideFocusListener implements View.OnFocusChangeListener {
   public final int kind;
   public final TriangleSolveFragment fragment;

   public SideFocusListener(TriangleSolveFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      TriangleSolveFragment fragment = this.fragment;
      switch (this.kind) {
         case 0:
            Checks.checkNotNullParameter(fragment, "this$0");
            // Only gaining focus acts, so moving focus away leaves the keyboard as it is.
            if (hasFocus) {
               App app = App.instance;
               ViewUtils.getApp().hideKeyboard((TextView) fragment.angleLabelLazy.getValue());
            }
            return;
         default:
            Checks.checkNotNullParameter(fragment, "this$0");
            if (hasFocus) {
               App app = App.instance;
               ViewUtils.getApp().hideKeyboard((TextView) fragment.sideLabelLazy.getValue());
            }
            return;
      }
   }
}

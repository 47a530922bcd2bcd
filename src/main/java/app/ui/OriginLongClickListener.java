/*
 * Opens an anchor menu for one of two measurement inputs on a TriangleSolveFragment when a view is
 * long-pressed. The kind given at construction picks the pair. Kind 0 uses the perimeter origin
 * toggle and perimeter input, and any other value uses the area toggle and area input. Both
 * branches pass the pair to the static TriangleSolveFragment.showAnchorMenu and return its result.
 */
package app.ui;

import runtime.Checks;
import android.view.View;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.jvm.internal.Intrinsics;

public final class OriginLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final TriangleSolveFragment fragment;

   public OriginLongClickListener(TriangleSolveFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onLongClick(View v) {
      // The returned boolean tells Android whether the long press was consumed; true stops a click
      // from also firing for the same press.
      switch (this.kind) {
         case 0: {
            TriangleSolveFragment fragment = this.fragment;
            // Every lookup is checked for null, so a missing view fails here under the given name
            // instead of inside showAnchorMenu.
            Checks.checkNotNullParameter(fragment, "this$0");
            ToggleButtonOrigin origin = fragment.getOriginToggle();
            Checks.checkNotNullExpressionValue(origin, "toggleButtonLabelPerimeterOrigin");
            EditTextComplete complete = fragment.getPerimeterInput();
            Checks.checkNotNullExpressionValue(complete, "editTextPerimeterLength");
            return TriangleSolveFragment.showAnchorMenu(origin, complete);
         }
         default: {
            TriangleSolveFragment fragment = this.fragment;
            Checks.checkNotNullParameter(fragment, "this$0");
            ToggleButtonOrigin origin = fragment.getAreaToggle();
            Checks.checkNotNullExpressionValue(origin, "toggleButtonLabelAreaOrigin");
            EditTextComplete complete = fragment.getAreaInput();
            Checks.checkNotNullExpressionValue(complete, "editTextAreaSqLength");
            return TriangleSolveFragment.showAnchorMenu(origin, complete);
         }
      }
   }
}

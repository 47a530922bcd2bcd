/*
 * Looks up the views that RotateDialogViews' owner, RotateSADialog, holds lazily, choosing by
 * kind. Kind 0 gives the two rotate radio buttons, kind 1 the radio group, and any other value the
 * two side labels. Each lookup goes through requireView, which throws while the dialog has no
 * view, so invoke must run only after the view exists.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RotateDialogViews extends Lambda implements Function0 {
   public final int kind;
   public final RotateSADialog owner;

   public RotateDialogViews(RotateSADialog owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0: {
            RadioButton[] buttons = new RadioButton[2];

            // The loop count of two matches the length of both id tables in RotateSADialog, so
            // button i and label i share an index.
            for (int i = 0; i < 2; ++i) {
               ((Object[]) buttons)[i] = owner.requireView().findViewById(RotateSADialog.rotateButtonIds[i]);
            }

            return buttons;
         }
         case 1: {
            return (RadioGroup) owner.requireView().findViewById(2131296854);
         }
         default: {
            TextView[] views = new TextView[2];

            for (int i = 0; i < 2; ++i) {
               ((Object[]) views)[i] = owner.requireView().findViewById(RotateSADialog.sideLabelIds[i]);
            }

            return views;
         }
      }
   }
}

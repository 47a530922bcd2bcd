/*
 * Resolves views of an SATriangleFragment by kind. Kind 0 gives the drawing view, 1 an image
 * button, 2 a group, and 3 an array of three toggles from vertexButtonIds; any other kind gives
 * three toggles from originButtonIds. Each call looks the views up again through requireView.
 */
package app.ui;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ViewLookup extends Lambda implements Function0 {

   public final int kind;
   public final SATriangleFragment host;

   public ViewLookup(SATriangleFragment host, int kind) {
      super(0);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return (DrawSATriangleView)this.host.requireView().findViewById(2131296866);
         case 1:
            return (AppCompatImageButton)this.host.requireView().findViewById(2131296639);
         case 2:
            return (Group)this.host.requireView().findViewById(2131296624);
         case 3: {
            ToggleButtonOrigin[] buttons = new ToggleButtonOrigin[3];
            for (int index = 0; index < 3; index++) {
               // The generic findViewById infers ToggleButtonOrigin, so a view of another type
               // throws ClassCastException here. An id missing from the tree leaves null in that
               // slot, and the id array must hold at least three entries.
               buttons[index] = this.host.requireView().findViewById(SATriangleFragment.vertexButtonIds[index]);
            }

            return buttons;
         }
         default: {
            ToggleButtonOrigin[] buttons = new ToggleButtonOrigin[3];
            for (int index = 0; index < 3; index++) {
               buttons[index] = this.host.requireView().findViewById(SATriangleFragment.originButtonIds[index]);
            }

            return buttons;
         }
      }
   }
}

/*
 * Resolves the views that XYTriangleFragment holds lazily, chosen by kind. Kind 0 gives the
 * drawing, 1 the switch group, 2 the switch, and any other value an array of the three vertex
 * origin buttons. Lookups use requireView, which throws while the fragment has no view, so invoke
 * must run only after onCreateView.
 */
package app.ui;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.ui.component.DrawXYTriangleView;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.widget.SwitchCompat;

public final class XYTriangleViews extends Lambda implements Function0 {
   public final int kind;
   public final XYTriangleFragment owner;

   public XYTriangleViews(XYTriangleFragment owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return (DrawXYTriangleView) owner.requireView().findViewById(2131297183);
         case 1:
            return (Group) owner.requireView().findViewById(2131296624);
         case 2:
            return (SwitchCompat) owner.requireView().findViewById(2131296991);
         default: {
            ToggleButtonOrigin[] origins = new ToggleButtonOrigin[3];

            // Button i comes from originButtonIds[i], which keeps the vertex A to C order.
            for (int i = 0; i < 3; ++i) {
               ((Object[]) origins)[i] = owner.requireView().findViewById(XYTriangleFragment.originButtonIds[i]);
            }

            return origins;
         }
      }
   }
}

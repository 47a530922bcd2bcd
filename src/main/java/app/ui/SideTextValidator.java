package app.ui;

import kotlin.jvm.functions.Function1;
import app.geometry.SideInput;
import app.geometry.TriangleMath;
import kotlin.jvm.internal.Lambda;

/**
 * Returns true when the parsed text agrees with the RotateXYDialog's current units; kind 0 checks
 * minutes, any other kind checks seconds.
 */
public final class SideTextValidator extends Lambda implements Function1 {

   public final int kind;
   public final RotateXYDialog dialog;

   public SideTextValidator(RotateXYDialog dialog, int kind) {
      super(1);
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object text) {
      switch (this.kind) {
         case 0: {
            SideInput parsed = TriangleMath.parseMinutes(this.dialog.units, (String) text);
            return !TriangleMath.hasMinutesMismatch(this.dialog.units, parsed);
         }
         default: {
            SideInput parsed = TriangleMath.parseSeconds(this.dialog.units, (String) text);
            return !TriangleMath.hasSecondsMismatch(this.dialog.units, parsed);
         }
      }
   }
}

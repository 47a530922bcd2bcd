/*
 * Checks a fragment of angle text against the RotateDialog's current units. Kind 0 parses it as
 * minutes and returns true unless hasMinutesMismatch reports a mismatch; every other kind does the
 * same for seconds, using parseSeconds and hasSecondsMismatch. The result is a boxed Boolean, and
 * host.units is read on each call, so a units change takes effect at once.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import app.geometry.SideInput;
import app.geometry.TriangleMath;
import kotlin.jvm.internal.Lambda;

public final class TriangleCheckPredicate extends Lambda implements Function1 {

   public final int kind;
   public final RotateDialog host;

   public TriangleCheckPredicate(RotateDialog host, int kind) {
      super(1);
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke(Object text) {
      switch (this.kind) {
         case 0: {
            String input = (String) text;
            RotateDialog host = this.host;
            SideInput parsed = TriangleMath.parseMinutes(host.units, input);
            return !TriangleMath.hasMinutesMismatch(host.units, parsed);
         }
         default: {
            String input = (String) text;
            RotateDialog host = this.host;
            SideInput parsed = TriangleMath.parseSeconds(host.units, input);
            return !TriangleMath.hasSecondsMismatch(host.units, parsed);
         }
      }
   }
}

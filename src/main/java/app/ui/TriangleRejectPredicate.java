package app.ui;

import android.os.Parcelable;

import kotlin.jvm.functions.Function1;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Accepts text unless the host units are in the DMS group. Under DMS it accepts text the delegate
 * passes, or non-null blank text. Kind 0 tests isDmsFamily, other kinds test isDmsExact.
 */
public final class TriangleRejectPredicate extends Lambda implements Function1 {

   public final int kind;
   public final RotateDialog host;
   public final Function1 delegate;

   public TriangleRejectPredicate(RotateDialog host, Lambda delegate, int kind) {
      super(1);
      this.kind = kind;
      this.host = host;
      // The delegate is cast once here, so a delegate that is not a OneArgFunction fails at
      // construction rather than on first use.
      this.delegate = (Function1)delegate;
   }

   @Override
   public final Object invoke(Object text) {
      boolean result = false;
      Function1 delegate = this.delegate;
      RotateDialog host = this.host;
      switch (this.kind) {
         case 0: {
            String input = (String)text;
            Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
            // The delegate is asked before the null check, so it may get a null input.
            return !TriangleMath.isDmsFamily(host.units) || ((Boolean)delegate.invoke(input)).booleanValue() || input != null && StringsKt.isBlank(input) ? true : result;
         }
         default: {
            String input = (String)text;
            Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
            return !TriangleMath.isDmsExact(host.units) || ((Boolean)delegate.invoke(input)).booleanValue() || input != null && StringsKt.isBlank(input) ? true : result;
         }
      }
   }
}

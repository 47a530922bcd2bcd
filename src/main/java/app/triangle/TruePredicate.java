/*
 * One-argument Kotlin function that casts its argument to String and returns TRUE; a non-String
 * argument throws ClassCastException.
 */
package app.triangle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TruePredicate extends Lambda implements Function1 {
   public static final TruePredicate DEFAULT = new TruePredicate(1);

   @Override
   public final Object invoke(Object value) {
      String text = (String) value;
      return Boolean.TRUE;
   }

   public TruePredicate(int arity) {
      super(arity);
   }
}

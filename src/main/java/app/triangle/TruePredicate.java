package app.triangle;

import app.functions.OneArgFunction;
import app.runtime.FunctionBase;

public final class TruePredicate extends FunctionBase implements OneArgFunction {
   public static final TruePredicate DEFAULT = new TruePredicate(1);

   /**
    * Always returns true. The cast still throws ClassCastException unless value is a String or
    * null.
    */
   @Override
   public final Object test(Object value) {
      String text = (String) value;
      return Boolean.TRUE;
   }

   public TruePredicate(int arity) {
      super(arity);
   }
}

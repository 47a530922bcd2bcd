/*
 * Zero-argument Kotlin function object whose invoke returns the shared ActionKey.INSTANCE, with
 * DEFAULT as the prepared instance.
 */
package app.triangle;

import app.core.ActionKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function with arity 0 whose default value is always Unit.INSTANCE.
 */
public final class DefaultValueProvider extends Lambda implements Function0 {
   public static final DefaultValueProvider DEFAULT = new DefaultValueProvider(0);

   @Override
   public final Object invoke() {
      return ActionKey.INSTANCE;
   }

   /**
    * The arity goes to Lambda; DEFAULT passes 0, which matches Function0.
    */
   public DefaultValueProvider(int arity) {
      super(arity);
   }
}

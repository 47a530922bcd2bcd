package app.triangle;

import app.core.ActionKey;
import app.functions.Function0;
import app.runtime.FunctionBase;

/**
 * Function with arity 0 whose default value is always ActionKey.instance.
 */
public final class DefaultValueProvider extends FunctionBase implements Function0 {
   public static final DefaultValueProvider DEFAULT = new DefaultValueProvider(0);

   @Override
   public final Object getDefaultValue() {
      return ActionKey.instance;
   }

   public DefaultValueProvider(int arity) {
      super(arity);
   }
}

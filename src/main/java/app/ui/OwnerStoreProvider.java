package app.ui;

import app.core.Lazy;
import app.function.Function0;
import app.host.ActivityOwner;
import app.internal.FunctionBase;

/**
 * Supplies a value from the lazily resolved owner. Every kind runs the same lookup, so the kind
 * passed in does not change the result.
 */
public final class OwnerStoreProvider extends FunctionBase implements Function0 {

   public final int kind;
   public final ActivityOwner owner;
   public final Lazy ownerLazy;

   public OwnerStoreProvider(ActivityOwner owner, Lazy ownerLazy, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
      this.ownerLazy = ownerLazy;
   }

   // Uses the lazily resolved owner's value, falling back to the host's own one.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Reading ownerLazy here may resolve it for the first time. The cast throws
            // ClassCastException if the value is not an a0_2.
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            // An owner that is not an i, or whose f() gives null, falls through to the host, so
            // the result never depends on that owner alone.
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            // Fallback is the host owner's f(); whatever it returns, including null, is passed
            // back unchanged.
            result = this.owner.f();
            return result;
         }
         case 1: {
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.f();
            return result;
         }
         case 2: {
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.f();
            return result;
         }
         case 3: {
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.f();
            return result;
         }
         case 4: {
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.f();
            return result;
         }
         default: {
            androidx.lifecycle.a0_2 storeOwner = (androidx.lifecycle.a0_2)this.ownerLazy.getValue();
            androidx.lifecycle.i factoryOwner;
            if (storeOwner instanceof androidx.lifecycle.i) {
               factoryOwner = (androidx.lifecycle.i)storeOwner;
            } else {
               factoryOwner = null;
            }

            androidx.lifecycle.X_2 result;
            if (factoryOwner != null) {
               result = factoryOwner.f();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.f();
            return result;
         }
      }
   }
}

/*
 * Supplies the ViewModelProvider.Factory that a ViewModelLazy asks for when it first builds its
 * model. It resolves the owner held in ownerLazy and returns that owner's default factory when the
 * owner exposes a non-null one; otherwise it returns the host fragment's default factory.
 * RtTriangleFragment passes the same Lazy to its store and extras getters, so the factory, store
 * and extras all come from one resolved owner. The kind field only picks a switch branch, and
 * every branch runs the same lookup.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda and implements Function0 so it can be passed where a no-argument
 * producer is expected. invoke is its only entry point, and it keeps no state beyond the three
 * final fields.
 */
public final class OwnerStoreProvider extends Lambda implements Function0 {

   /**
    * Branch selector, set once at construction. Kinds 0 to 4 and any other value reach identical
    * code, so a different number does not change the returned factory.
    */
   public final int kind;
   /**
    * Fallback owner whose default factory is returned whenever the resolved owner yields none.
    */
   public final Fragment owner;
   /**
    * Yields the candidate owner. It is read inside invoke, not in the constructor, so building
    * this object does not resolve the owner.
    */
   public final Lazy ownerLazy;

   public OwnerStoreProvider(Fragment owner, Lazy ownerLazy, int kind) {
      // Arity 0 matches Function0's no-argument invoke.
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
            // ClassCastException if the value is not a ViewModelStoreOwner.
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            // An owner without a default factory, or whose factory is null, falls through to the
            // host, so the result never depends on that owner alone.
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            // Worked cases: if the resolved owner is a HasDefaultViewModelProviderFactory that
            // returns factory F, F comes back at once. If it is a plain ViewModelStoreOwner,
            // factoryOwner is null and this block is skipped, so control reaches the host lookup
            // below.
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            // Fallback is the host owner's default factory; whatever it returns, including null, is
            // passed back unchanged.
            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
         // Cases 1 to 4 and the default repeat case 0 step for step, so a change to the lookup has
         // to be made in all six branches to keep them in line.
         case 1: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
         case 2: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
         case 3: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
         case 4: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
         // Catch-all for kinds outside 0 to 4, negative values included; it resolves the factory
         // exactly as case 0 does.
         default: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
               factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               factoryOwner = null;
            }

            ViewModelProvider.Factory result;
            if (factoryOwner != null) {
               result = factoryOwner.getDefaultViewModelProviderFactory();
               if (result != null) {
                  return result;
               }
            }

            result = this.owner.getDefaultViewModelProviderFactory();
            return result;
         }
      }
   }
}

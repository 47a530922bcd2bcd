/*
 * Supplies either the ViewModelStore or the default CreationExtras of a ViewModelStoreOwner held
 * behind a kotlin Lazy, as a zero-argument function object. The constructor records the Lazy and a
 * case index. Each call to invoke resolves the owner from the Lazy and switches on the index to
 * choose which of the two values to return. Both fields are final, so one instance can be invoked
 * any number of times and always takes the same branch.
 */
package app.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends kotlin's Lambda with arity 0, so Kotlin code that expects a no-argument producer can
 * take this object as a Function0.
 */
public final class LazyViewModelGetter extends Lambda implements Function0 {
	/**
	 * Read on every invoke rather than in the constructor, so the owner is only resolved at the
	 * first call. Its value must be a ViewModelStoreOwner, or the casts in invoke throw
	 * ClassCastException.
	 */
	public final Lazy ownerLazy;

	/**
	 * Selects the branch in invoke. Any int is accepted, and values outside 0 to 10, including
	 * negatives, fall to the default branch.
	 */
	public final int caseIndex;

	public LazyViewModelGetter(Lazy lazy1, int caseIndex) {
		super(0);
		this.caseIndex = caseIndex;
		ownerLazy = lazy1;
	}

	// Even cases yield the owner's store, odd cases its default creation extras.
	@Override
	public final Object invoke() {
		switch (caseIndex) {
			case 0: {
				// The owner is fetched from the Lazy again on each call, so the store returned is
				// whatever the owner reports at that moment.
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			case 1: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				// The instanceof test guards the cast. An owner that does not implement
				// HasDefaultViewModelProviderFactory takes the null path below instead of failing.
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					// Fallback for owners with no default factory: this branch then returns the
					// shared empty extras object.
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
			case 2: {
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			case 3: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
			case 4: {
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			case 5: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
			case 6: {
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			case 7: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
			case 8: {
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			case 9: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
			case 10: {
				ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
				ViewModelStore store = owner.getViewModelStore();
				return store;
			}
			// Reached for 11 and above and for every negative index. For example, caseIndex 12
			// lands here and returns creation extras, not a store, even though 12 is even.
			default: {
				ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ownerLazy.getValue();
				HasDefaultViewModelProviderFactory owner2;
				if (owner1 instanceof HasDefaultViewModelProviderFactory) {
					owner2 = (HasDefaultViewModelProviderFactory) owner1;
				} else {
					owner2 = null;
				}
				CreationExtras extras;
				if (owner2 != null) {
					extras = owner2.getDefaultViewModelCreationExtras();
				} else {
					extras = CreationExtras.Empty.INSTANCE;
				}
				return extras;
			}
		}
	}
}

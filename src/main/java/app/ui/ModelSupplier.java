/*
 * Returns, per kind, one of the values needed to obtain view models: the hosting activity's
 * ViewModelStore, its default creation extras, its default factory, or the fragment itself. Kinds
 * 0 to 2 and 6 to 8 give the three activity values in that order. Kinds 3 to 5 and every other
 * kind return the owner fragment. The activity branches call requireActivity, so they need the
 * fragment to be attached.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazy value supplier selected by kind
public final class ModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Fragment owner;
    public ModelSupplier(int kind, Fragment owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return owner.requireActivity().getViewModelStore();
            case 1:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return (Fragment) owner;
            case 4:
                return (Fragment) owner;
            case 5:
                return (Fragment) owner;
            case 6:
                // Kinds 6 to 8 repeat kinds 0 to 2 exactly, so two separate suppliers can read the
                // same activity store.
                return owner.requireActivity().getViewModelStore();
            case 7:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
        return (Fragment) owner;
    }

}

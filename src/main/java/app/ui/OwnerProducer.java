package app.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Yields the ViewModelStoreOwner that a fragment's view model lazy resolves against: whatever its
 * supplier returns (the fragment itself, its activity or its parent), read when the lazy is first
 * used. The kind only tells the callers' lambdas apart; every kind does the same.
 */
public final class OwnerProducer extends Lambda implements Function0 {
    public final Function0 supplier;

    public OwnerProducer(Function0 supplier, int kind) {
        super(0);
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) supplier.invoke();
    }
}

package app.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store owner of a fragment's view model: the value of the wrapped
 * supplier, as a ViewModelStoreOwner. kind only tells the fragments apart.
 */
public final class OwnerProducer extends Lambda implements Function0 {
    public final Function0 supplier;
    public final int kind;

    public OwnerProducer(Function0 supplier, int kind) {
        super(0);
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) supplier.invoke();
    }
}

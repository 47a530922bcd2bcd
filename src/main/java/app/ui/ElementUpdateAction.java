/*
 * Wraps a call to TriangleSolveFragment.validateRow for one fixed row as a zero-argument Kotlin
 * function that returns Unit; all three branches of invoke make the same call, so mode does not
 * change the behavior.
 */
package app.ui;

public final class ElementUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final TriangleSolveFragment owner;
    /**
     * Row passed to validateRow on each call; it is not range-checked here.
     */
    public final int index;

    public ElementUpdateAction(TriangleSolveFragment updater, int index, int mode) {
        super(0);
        this.mode = mode;
        this.owner = updater;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every mode calls updateElement with the stored index and returns kotlin.Unit.INSTANCE.
        switch (mode) {
            case 0: {
                this.owner.validateRow(index);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.owner.validateRow(index);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.owner.validateRow(index);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public final int mode;
}

/*
 * Wraps an OriginViewModel in a Kotlin function object declared with arity three.
 */
package app.ui;

import app.analyze.OriginViewModel;

public final class RotatePresenter extends kotlin.jvm.internal.Lambda implements kotlin.Function {
    public final OriginViewModel viewModel;

    public RotatePresenter(OriginViewModel viewModel) {
        super(3);
        this.viewModel = viewModel;
    }
}

package app.ui;

import app.analyze.OriginViewModel;

public final class RotatePresenter extends o1.f_2 implements d1.a_2 {
    public final OriginViewModel viewModel;

    public RotatePresenter(OriginViewModel viewModel) {
        // Arity 3, in line with the arity that SettingsResultListener passes to the same
        // superclass.
        super(3);
        this.viewModel = viewModel;
    }
}

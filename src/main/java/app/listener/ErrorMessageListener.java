package app.listener;

import app.analyze.AngleViewModel;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;

/**
 * Error-message listener of an angle's theta field on the SA panel: the field's own validation
 * message (or null once it is valid again) is written into the angle's state, beside the solver's
 * message, so that the angle's error text observers show it, as SideFieldListener does for sides.
 * Kind 7 is the one the SA panel uses.
 */
public final class ErrorMessageListener implements StringListener {
    public final AngleViewModel viewModel;

    public ErrorMessageListener(int kind, AngleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onText(String text) {
        ViewUtils.setValueIfChanged(viewModel.state.angleValue, text);
    }
}

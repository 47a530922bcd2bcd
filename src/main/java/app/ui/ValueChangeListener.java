/*
 * Relays each text change to the model's postSecondary. Every order, including any value other
 * than 0 and 1, makes the same call, so order has no effect on the result.
 */
package app.ui;

import app.analyze.ThetaInputViewModel;
import app.triangle.StringListener;

public final class ValueChangeListener implements StringListener {
    public final int order;
    public final ThetaInputViewModel presenter;

    public ValueChangeListener(ThetaInputViewModel thetaInputViewModel, int o) {
        order = o;
        presenter = thetaInputViewModel;
    }

    @Override
    public final void onText(String str) {
        switch (order) {
            case 0:
            case 1:
                presenter.postSecondary(str);
                return;
            default:
                presenter.postSecondary(str);
                return;
        }
    }
}

package app.ui;

import android.view.View;
import android.widget.RadioButton;

/**
 * Click on the second (kind 0) or third (kind 1) radio button of the RT drawing: a click on the
 * button that was already checked unchecks it by checking the first one; otherwise the clicked
 * button becomes the checked one.
 */
public final class RtRadioClickListener implements View.OnClickListener {
    public final RtTriangleFragment host;

    public RtRadioClickListener(RtTriangleFragment host, int kind) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (host.checkedId == view.getId()) {
            ((RadioButton) host.radioFirst.getValue()).setChecked(true);
        } else {
            host.checkedId = view.getId();
        }
    }
}

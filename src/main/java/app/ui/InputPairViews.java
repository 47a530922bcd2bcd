/*
 * Holds the two solution input fields of a ReflectDialog, found once in the constructor through
 * requireView, so it must be built only after that dialog's view exists.
 */
package app.ui;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class InputPairViews {
    public final EditTextComplete slope;
    public final EditTextComplete intercept;

    public InputPairViews(ReflectDialog dialog) {
        this.slope = (EditTextComplete) dialog.requireView().findViewById(R.id.triangle_first_solution);
        this.intercept = (EditTextComplete) dialog.requireView().findViewById(R.id.triangle_second_solution);
    }
}

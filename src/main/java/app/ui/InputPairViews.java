package app.ui;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class InputPairViews {
    public final EditTextComplete firstInput;
    public final EditTextComplete secondInput;

    /**
     * Binds the first and second solution fields found through dialog.P().
     */
    public InputPairViews(ReflectDialog dialog) {
        this.firstInput = (EditTextComplete) dialog.P().findViewById(R.id.triangle_first_solution);
        this.secondInput = (EditTextComplete) dialog.P().findViewById(R.id.triangle_second_solution);
    }
}

package task;

import com.lanledex.zalterel.ui.component.EditTextComplete;

/**
 * Posted by EditTextComplete after a state restore: applies the saved input type as the field's
 * default input type. kind only tells the posts apart.
 */
public final class InputTypeRestorer implements Runnable {
    public final int inputType;
    public final EditTextComplete editText;

    public InputTypeRestorer(int inputType, int kind, EditTextComplete editText) {
        this.inputType = inputType;
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.setDefaultInputType(inputType);
    }
}

package app.ui;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

/**
 * Text-change callback for the ReflectDialog fields. Kinds 2 and 3 serve the horizontal and vertical
 * fields, whose value also picks the label, so they refresh the label and the OK button; every other
 * kind only refreshes the OK button.
 */
public final class DialogTextChangeHandler extends Lambda implements Function5 {
    public final int kind;
    public final ReflectDialog dialog;

    public DialogTextChangeHandler(ReflectDialog dialog, int kind) {
        super(5);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object text, Object start, Object before, Object count, Object fromUser) {
        switch (this.kind) {
            case 2:
            case 3:
                this.dialog.showSelection(this.dialog.selectedKind());
                break;
            default:
                this.dialog.updateOkButton();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

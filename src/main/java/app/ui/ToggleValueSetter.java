/*
 * Callback that pushes one value into an origin toggle button, with caseId picking how the
 * argument is read. Cases 0, 1, 3 and 5 treat it as a Boolean checked state and set it as the
 * value. Cases 2, 4, 6 and any unlisted id treat it as a String passed to setErrorIcon. Every
 * branch returns ActionKey.INSTANCE as the function result.
 */
package app.ui;

import app.core.ActionKey;
import runtime.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ToggleValueSetter extends Lambda implements Function1 {
    public final int caseId;
    public final ToggleButtonOrigin toggleButton;

    /**
     * caseId is fixed at construction. The caller must pick one whose argument type matches what
     * it will pass, since a mismatch fails with ClassCastException.
     */
    public ToggleValueSetter(ToggleButtonOrigin toggleButton, int caseId) {
        super(1);
        this.caseId = caseId;
        this.toggleButton = toggleButton;
    }

    @Override
    public final Object invoke(Object instance) {
        final int checked = caseId;
        String newValue;
        switch (checked) {
            // The default branch is written first, but it runs only for ids outside 0 to 6;
            // position in a switch does not affect matching.
            default:
                ToggleButtonOrigin tbOrigin = toggleButton;
                newValue = (String) instance;
                tbOrigin.setErrorIcon(newValue);
                return ActionKey.INSTANCE;
            case 1:
                Boolean checkedState = (Boolean) instance;
                // Boolean cases reject null through checkValueNotNull, while String cases hand a
                // null straight to setErrorIcon.
                Checks.checkValueNotNull(checkedState, "checked");
                ToggleButtonOrigin tbOrigin2 = toggleButton;
                tbOrigin2.setValue(checkedState);
                return ActionKey.INSTANCE;
            case 0:
                Boolean checkedState2 = (Boolean) instance;
                Checks.checkValueNotNull(checkedState2, "checked");
                ToggleButtonOrigin tbOrigin3 = toggleButton;
                tbOrigin3.setValue(checkedState2);
                return ActionKey.INSTANCE;
            case 2:
                ToggleButtonOrigin tbOrigin4 = toggleButton;
                newValue = (String) instance;
                tbOrigin4.setErrorIcon(newValue);
                return ActionKey.INSTANCE;
            case 3:
                Boolean checkedState3 = (Boolean) instance;
                Checks.checkValueNotNull(checkedState3, "it");
                ToggleButtonOrigin tbOrigin5 = toggleButton;
                tbOrigin5.setValue(checkedState3);
                return ActionKey.INSTANCE;
            case 4:
                ToggleButtonOrigin tbOrigin6 = toggleButton;
                newValue = (String) instance;
                tbOrigin6.setErrorIcon(newValue);
                return ActionKey.INSTANCE;
            case 5:
                Boolean checkedState4 = (Boolean) instance;
                Checks.checkValueNotNull(checkedState4, "it");
                ToggleButtonOrigin tbOrigin7 = toggleButton;
                tbOrigin7.setValue(checkedState4);
                return ActionKey.INSTANCE;
            case 6:
                ToggleButtonOrigin tbOrigin8 = toggleButton;
                newValue = (String) instance;
                tbOrigin8.setErrorIcon(newValue);
                return ActionKey.INSTANCE;
        }
    }
}

/*
 * One-argument callback bound to a single EditTextComplete that sets either the field's value or
 * its error icon from a String, depending on the order chosen at construction; each call returns
 * ActionKey.INSTANCE.
 */
package app.ui;

import app.core.ActionKey;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class TextFieldSetter extends Lambda implements Function1 {
    /**
     * Fixed per instance; it alone selects the action, since every branch writes to the same
     * field.
     */
    public final int order;
    public final EditTextComplete input;

    public TextFieldSetter(EditTextComplete editTextComplete, int i) {
        super(1);
        this.order = i;
        this.input = editTextComplete;
    }

    @Override
    public final Object invoke(Object obj) {
        // Even orders 0 to 8 set the value and odd orders 1 to 7 set the error icon; any other
        // order, such as 9, also sets the error icon. For example, order 4 writes the text and
        // order 5 the error.
        switch (this.order) {
            case 0:
                String str = (String) obj;
                input.setValue(str);
                return ActionKey.INSTANCE;
            case 1:
                String str2 = (String) obj;
                input.setErrorIcon(str2);
                return ActionKey.INSTANCE;
            case 2:
                String str3 = (String) obj;
                input.setValue(str3);
                return ActionKey.INSTANCE;
            case 3:
                String str4 = (String) obj;
                input.setErrorIcon(str4);
                return ActionKey.INSTANCE;
            case 4:
                String str5 = (String) obj;
                input.setValue(str5);
                return ActionKey.INSTANCE;
            case 5:
                String str6 = (String) obj;
                input.setErrorIcon(str6);
                return ActionKey.INSTANCE;
            case 6:
                String str7 = (String) obj;
                input.setValue(str7);
                return ActionKey.INSTANCE;
            case 7:
                String str8 = (String) obj;
                input.setErrorIcon(str8);
                return ActionKey.INSTANCE;
            case 8:
                String str9 = (String) obj;
                input.setValue(str9);
                return ActionKey.INSTANCE;
            default:
                String str10 = (String) obj;
                input.setErrorIcon(str10);
                return ActionKey.INSTANCE;
        }
    }
}

/*
 * Handles the popup menu that changes the input type of edit fields tied to a label toggle. The
 * force-decimal item sets each target field to input type 1, and the force-default item restores
 * each field's own defaultInputType; either one then clicks the label. Kinds 0 and 1 expect an
 * array of fields as the target, and any other kind a single field. Item ids other than these two
 * change nothing.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import android.view.View;
import android.widget.ToggleButton;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class InputTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final ToggleButton label;
    public final Object target;
    public InputTypeMenuListener(Object target, ToggleButton label, int kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        handleMenuItemClick(item);
        // True is returned even for items that were not handled, so every click counts as
        // consumed.
        return true;
    }

    public final void handleMenuItemClick(MenuItem item) {
        View view;
        switch (kind) {
            case 0:
                // The target is cast without a check: kinds 0 and 1 need an EditTextComplete[],
                // and the default kind a single EditTextComplete, or a ClassCastException is
                // thrown.
                EditTextComplete[] fields = (EditTextComplete[]) target;
                view = label;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fields, "$etArray");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$tbLabel");
                switch (item.getItemId()) {
                    case R.id.mi_force_decimal:
                        // With an empty array no field changes, but the label is still clicked.
                        for (EditTextComplete field : fields) field.setInputType(1);
                        // The label is clicked only after every field has its new input type, so
                        // its click handling runs against the updated fields.
                        view.performClick();
                        break;
                    case R.id.mi_force_default:
                        for (EditTextComplete field : fields) field.setInputType(field.defaultInputType);
                        view.performClick();
                        break;
                    default:
                        // Unknown item ids only read App.instance and leave the fields and label
                        // untouched.
                        App app = App.instance;
                        break;
                }
                break;
            case 1:
                EditTextComplete[] entries = (EditTextComplete[]) target;
                view = label;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entries, "$etArray");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$tbLabel");
                switch (item.getItemId()) {
                    case R.id.mi_force_decimal:
                        for (EditTextComplete entry : entries) entry.setInputType(1);
                        view.performClick();
                        break;
                    case R.id.mi_force_default:
                        for (EditTextComplete entry : entries) entry.setInputType(entry.defaultInputType);
                        view.performClick();
                        break;
                    default:
                        App app = App.instance;
                        break;
                }
                break;
            default:
                // Same two menu actions as above, applied to one field instead of a loop.
                EditTextComplete editText = (EditTextComplete) target;
                view = label;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$tbLabel");
                switch (item.getItemId()) {
                    case R.id.mi_force_decimal:
                        editText.setInputType(1);
                        view.performClick();
                        break;
                    case R.id.mi_force_default:
                        editText.setInputType(editText.defaultInputType);
                        view.performClick();
                        break;
                    default:
                        App appInstance = App.instance;
                        break;
                }
        }
    }

}

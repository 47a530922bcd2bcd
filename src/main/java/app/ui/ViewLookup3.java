/*
 * View lookup for TranslateXYDialog's lazy fields: index chooses the view found by id in the
 * dialog's view. 0 is the X field, 1 the Y field, 2 the X arrow, 3 the Y arrow, and any other
 * index the X label. Each call searches again; the lazy wrapper keeps the first result.
 */
package app.ui;

import android.widget.TextView;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class ViewLookup3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final TranslateXYDialog dialog;

    public ViewLookup3(TranslateXYDialog dialog, int i) {
        super(0);
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return (EditTextComplete) this.dialog.requireView().findViewById(R.id.dialog_1_inner_field_a);
            }
            case 1: {
                return (EditTextComplete) this.dialog.requireView().findViewById(R.id.dialog_1_inner_field_b);
            }
            case 2: {
                return (ImageViewDirection) this.dialog.requireView().findViewById(R.id.dialog_translate_inner_img_1);
            }
            case 3: {
                return (ImageViewDirection) this.dialog.requireView().findViewById(R.id.dialog_1_inner_img_2);
            }
            // Index 4 is what the dialog passes for its X label, but any unmatched index returns
            // this view.
            default: {
                return (TextView) this.dialog.requireView().findViewById(R.id.dialog_translate_inner_field_y_direction_label);
            }
        }
    }
}

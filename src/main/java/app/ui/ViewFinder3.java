/*
 * Deferred view lookup for DilateXyDialog's lazy fields, where each index names one view in the
 * dialog's layout. Views are found through requireView, so invoking a lookup before the view
 * exists fails.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

public final class ViewFinder3 extends Lambda implements Function0 {
    public final int index;
    public final DilateXyDialog dialog;

    public ViewFinder3(DilateXyDialog dialogXy, int i) {
        super(0);
        this.index = i;
        this.dialog = dialogXy;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 are the centre's x and y fields, 2 the scale factor, 3 the direction
        // icon, 4 the negative-scaling layout and 5 a hint label; any other index returns the
        // negative section as a plain View.
        switch (this.index) {
            case 0:
                return (EditTextComplete) dialog.requireView().findViewById(R.id.origin_x);
            case 1:
                return (EditTextComplete) dialog.requireView().findViewById(R.id.origin_y);
            case 2:
                return (EditTextComplete) dialog.requireView().findViewById(R.id.scale_factor);
            case 3:
                return (ImageViewDirection) dialog.requireView().findViewById(R.id.scale_sign_icon);
            case 4:
                return (LinearLayout) dialog.requireView().findViewById(R.id.negative_scaling);
            case 5:
                return (TextView) dialog.requireView().findViewById(R.id.label_angle_bisector);
            default:
                return dialog.requireView().findViewById(R.id.negative_section);
        }
    }
}

package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.check.FunctionBase;
import app.function.NoArgFunction;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

/**
 * Finds one of DilateXyDialog's views by index: 0 origin x, 1 origin y, 2 scale factor, 3 sign
 * icon, 4 negative-scaling layout, 5 bisector label.
 */
public final class ViewFinder3 extends FunctionBase implements NoArgFunction {
    public final int index;
    public final DilateXyDialog dialog;

    public ViewFinder3(DilateXyDialog dialogXy, int i) {
        super(0);
        this.index = i;
        this.dialog = dialogXy;
    }

    @Override
    public final Object find() {
        switch (this.index) {
            case 0:
                return (EditTextComplete) dialog.P().findViewById(R.id.origin_x);
            case 1:
                return (EditTextComplete) dialog.P().findViewById(R.id.origin_y);
            case 2:
                return (EditTextComplete) dialog.P().findViewById(R.id.scale_factor);
            case 3:
                return (ImageViewDirection) dialog.P().findViewById(R.id.scale_sign_icon);
            case 4:
                return (LinearLayout) dialog.P().findViewById(R.id.negative_scaling);
            case 5:
                return (TextView) dialog.P().findViewById(R.id.label_angle_bisector);
            default:
                // Any other index gives the negative section as a plain View, without a cast.
                return dialog.P().findViewById(R.id.negative_section);
        }
    }
}

/*
 * Returns one view of the dialog each time it is called, picked by the index fixed at
 * construction.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ImageViewDirection;

/**
 * Finds a widget of the [RotateXYDialog] by its ID.
 */
public final class ViewFinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Values 0 to 9 each map to their own view ID; any other value, negative included, yields the
     * rotation text view.
     */
    public final int index;

    public final RotateXYDialog host;

    public ViewFinder(RotateXYDialog rotateXYDialog, int i) {
        super(0);
        this.index = i;
        this.host = rotateXYDialog;
    }

    @Override
    public final Object invoke() {
        // Each call looks the view up again through requireView, which throws
        // IllegalStateException when the dialog has no view, for example before its view is
        // created or after it is destroyed. A missing ID gives null, which the cast passes on; a
        // view of another class throws ClassCastException.
        switch (this.index) {
            case 0:
                return (EditTextComplete) this.host.requireView().findViewById(R.id.edit_text_h);
            case 1:
                return (EditTextComplete) this.host.requireView().findViewById(R.id.edit_text_q);
            case 2:
                return (EditTextComplete) this.host.requireView().findViewById(R.id.edit_text_x);
            case 3:
                return (EditTextComplete) this.host.requireView().findViewById(R.id.edit_text_y);
            case 4:
                return (EditTextComplete) this.host.requireView().findViewById(R.id.edit_text_z);
            case 5:
                return (Group) this.host.requireView().findViewById(R.id.group_check_boxes);
            case 6:
                return (Group) this.host.requireView().findViewById(R.id.group_text_boxes);
            case 7:
                return (ImageViewDirection) this.host.requireView().findViewById(R.id.image_view_direction);
            case 8:
                return (LinearLayout) this.host.requireView().findViewById(R.id.linear_layout_rotation);
            case 9:
                return (TextView) this.host.requireView().findViewById(R.id.text_view_direction);
            default:
                return (TextView) this.host.requireView().findViewById(R.id.text_view_rotation);
        }
    }
}

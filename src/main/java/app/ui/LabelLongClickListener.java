/*
 * Long-click handler that opens the anchor menu for one row, pairing a ToggleButtonOrigin with the
 * altitude field or the side field at a fixed index. The field array is fetched from the fragment
 * at click time, not at construction. The Boolean from showAnchorMenu is returned to Android to
 * report whether the long click was consumed.
 */
package app.ui;

import android.view.View;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class LabelLongClickListener implements View.OnLongClickListener {
    public final TriangleSolveFragment fragment;
    public final int index;
    public final ToggleButtonOrigin origin;

    public LabelLongClickListener(TriangleSolveFragment fragment, int index, ToggleButtonOrigin origin, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.index = index;
        this.origin = origin;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 uses the altitude field, and any other mode uses the side field.
        switch (mode) {
            case 0: {
                final EditTextComplete editTextComplete = fragment.getAltitudeEdits()[index];
                final ToggleButtonOrigin origin = this.origin;
                return TriangleSolveFragment.showAnchorMenu(origin, editTextComplete);
            }
            default: {
                final EditTextComplete editTextComplete = fragment.getSideEdits()[index];
                final ToggleButtonOrigin origin = this.origin;
                return TriangleSolveFragment.showAnchorMenu(origin, editTextComplete);
            }
        }
    }

    // 0 handles altitude labels, any other value side labels.
    public final int mode;
}

package listener;

import android.widget.CompoundButton;

import app.analyze.CartesianViewModel;
import app.analyze.CoordinateViewModel;

/**
 * Checked-change listener of an origin toggle. An unchecked toggle means the value is to be
 * computed, so no user origin is pending for its fields any more: kind 9 drops the pending origin
 * of one coordinate of the Analyze XY panel, kind 10 those of both coordinates of a centre. The
 * toggles of the drawings (kinds 11 to 14: vertex, side and angle items) keep no pending origin;
 * their item's origin follows the click listener and their checked state follows the item.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object item;

    public CheckChangeListener(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            return;
        }
        switch (kind) {
            case 9:
                ((CoordinateViewModel) item).lastOrigin = null;
                return;
            case 10:
                for (CoordinateViewModel coordinate : ((CartesianViewModel) item).coordinates) {
                    coordinate.lastOrigin = null;
                }
                return;
            default:
                return;
        }
    }
}

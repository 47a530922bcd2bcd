package listener;

import android.widget.CompoundButton;

/**
 * Checked-change listener of an origin toggle bound to a side, angle or vertex item. The item's
 * origin follows the click listener and the toggle's checked state follows the item's label, so a
 * change of the checked state itself needs nothing more; kind and item only tell the bindings
 * apart.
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
    }
}

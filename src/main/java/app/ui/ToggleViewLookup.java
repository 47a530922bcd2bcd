/*
 * Looks up TriangleSolveFragment views on demand: kind 0 gives one oblique toggle, kind 1 an array
 * of three toggle buttons from angleInputIds, and any other kind the view switcher. Each call
 * searches requireView afresh, with no caching.
 */
package app.ui;

import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.ToggleButtonOblique;

public final class ToggleViewLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TriangleSolveFragment owner;
    public ToggleViewLookup(TriangleSolveFragment activity, int kind) {
        super(0);
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (ToggleButtonOblique) owner.requireView().findViewById(R.id.triangle_toggle_group);
            case 1:
                ToggleButton tbArray[] = new ToggleButton[3];
                for (int i = 0; i < 3; i++)
                    tbArray[i] = owner.requireView().findViewById(TriangleSolveFragment.angleInputIds[i]);
                return tbArray;
        }
        return (ViewSwitcher) owner.requireView().findViewById(R.id.triangle_view_switcher);
    }

}

/*
 * Long-click handler shared by two cases chosen by mode. Case 0 toggles the origin button for a
 * single field with the flag always true. Any other mode toggles it for a theta field, with the
 * flag true only when the current unit selection is decimal. The return value of toggleOrigin
 * becomes the long-click result, telling Android whether the event was consumed.
 */
package app.ui;

import runtime.Checks;
import android.os.Parcelable;
import android.view.View;

import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import kotlin.jvm.internal.Intrinsics;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ToggleLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final TriangleInputFragment owner;
    public final ToggleButtonOrigin toggleButton;
    public final EditTextComplete editText;

    /**
     * The parameter order differs from the field order: fragment, button, field, then mode.
     */
    public ToggleLongClickListener(TriangleInputFragment viewPresenter2, ToggleButtonOrigin toggleButtonCenter, EditTextComplete radiusEdit, int mode) {
        this.mode = mode;
        this.owner = viewPresenter2;
        this.toggleButton = toggleButtonCenter;
        this.editText = radiusEdit;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean isDecimal;
        EditTextComplete editText = this.editText;
        ToggleButtonOrigin toggleButton = this.toggleButton;
        TriangleInputFragment viewPresenter = this.owner;
        // Only 0 is matched; every other mode takes the default branch.
        switch (mode) {
            case 0:
                Checks.checkParameterNotNull(viewPresenter, "this$0");
                Checks.checkParameterNotNull(toggleButton, "$toggleButton");
                Checks.checkParameterNotNull(editText, "$editText");
                return TriangleInputFragment.toggleOrigin(toggleButton, new EditTextComplete[]{editText}, true);
            default:
                Checks.checkParameterNotNull(viewPresenter, "this$0");
                Checks.checkParameterNotNull(toggleButton, "$toggleButton");
                Checks.checkParameterNotNull(editText, "$editTextTheta");
                App app = App.instance;
                // Settings are read on every long click, so a later change of units applies to the
                // next click.
                UnitSelection unitSelection = ViewUtils.getApp().getSettings().getUnitSelection();
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                isDecimal = TriangleMath.isDecimal(unitSelection);
                return TriangleInputFragment.toggleOrigin(toggleButton, new EditTextComplete[]{editText}, isDecimal);
        }
    }
}

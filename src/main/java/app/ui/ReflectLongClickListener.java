/*
 * Long-click handler that toggles an origin button for a radius and theta pair. It reads the unit
 * selection from app settings on each click, so a settings change applies without a new listener.
 * With decimal units both fields go to toggleOrigin; otherwise only the radius does.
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

public final class ReflectLongClickListener implements View.OnLongClickListener {

    public final EditTextComplete radiusEdit;
    public final EditTextComplete thetaEdit;
    public final TriangleInputFragment owner;
    public final ToggleButtonOrigin toggleButtonCenter;

    public ReflectLongClickListener(EditTextComplete radiusEdit, EditTextComplete thetaEdit, TriangleInputFragment owner, ToggleButtonOrigin toggleButtonCenter) {
        this.radiusEdit = radiusEdit;
        this.thetaEdit = thetaEdit;
        this.owner = owner;
        this.toggleButtonCenter = toggleButtonCenter;
    }

    @Override
    public final boolean onLongClick(View it) {
        final EditTextComplete editTextRadius = radiusEdit;
        // The captured fields are null-checked before use, so a missing one fails at once.
        Checks.checkParameterNotNull(editTextRadius, "$editTextRadius");
        final EditTextComplete editTextTheta = thetaEdit;
        Checks.checkParameterNotNull(editTextTheta, "$editTextTheta");
        Checks.checkParameterNotNull(owner, "this$0");
        final ToggleButtonOrigin tbCenter = toggleButtonCenter;
        Checks.checkParameterNotNull(tbCenter, "$tbCenter");
        App app = App.instance;
        UnitSelection unitSpec = ViewUtils.getApp().getSettings().getUnitSelection();
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // The flag is true in both cases. The value from toggleOrigin becomes the long-click
        // result, which tells Android whether the event was consumed.
        return TriangleInputFragment.toggleOrigin(tbCenter, TriangleMath.isDecimal(unitSpec) ? new EditTextComplete[]{editTextRadius, editTextTheta} : new EditTextComplete[]{editTextRadius}, true);
    }
}

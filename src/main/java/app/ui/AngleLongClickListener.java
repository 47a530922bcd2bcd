/*
 * Shows a popup menu of actions when an angle's origin toggle is long-pressed, but only while that
 * toggle is unchecked. Before showing the menu, it enables or disables two items from the state of
 * the triangle's angles and from the unit settings. It then hands the angle, the entered-angle
 * sum, the unit, the fragment, the index and the toggle to a MenuItemListener, which handles the
 * chosen item.
 */
package app.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.analyze.AngleViewModel;
import app.geometry.AngleUnit;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class AngleLongClickListener implements View.OnLongClickListener {
    public final ToggleButtonOrigin toggle;
    public final AngleViewModel angle;
    public final TriangleSolveFragment owner;
    public final AngleViewModel[] angles;
    public final int index;

    @Override
    public final boolean onLongClick(View view) {
        AngleViewModel angle = this.angle;
        TriangleSolveFragment owner = this.owner;
        AngleViewModel[] angles = this.angles;
        ToggleButtonOrigin toggle = this.toggle;
        // Returning false leaves the long press unconsumed, so a checked toggle never opens the
        // menu.
        if (toggle.isChecked()) {
            return false;
        }
        UnitSelection unitSelection = (UnitSelection) angle.units.getValue();
        AngleUnit unit = unitSelection != null ? unitSelection.unit : null;
        // With no unit selected the press is consumed, but no menu is built or shown.
        if (unit == null) {
            return true;
        }
        Context context = view.getContext();
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(2131623936, menu);
        popupMenu.setForceShowIcon(true);
        MenuItem itemFindItem = menu.findItem(2131296458);
        itemFindItem.setVisible(true);
        owner.clearEditFocus();
        // Sum of the angles entered by the user; a non-finite entry makes the sum NaN
        AngleState[] angleStates = TriangleRepository.angles;
        int length = angleStates.length;
        double d = 0.0d;
        int i = 0;
        while (i < length) {
            TriangleValueState triangleValueState = angleStates[i];
            if (triangleValueState.isUserEntered()) {
                double valueRadians = triangleValueState.getValueRadians();
                if (Double.isInfinite(valueRadians) || Double.isNaN(valueRadians)) {
                    valueRadians = Double.NaN;
                }
                d += valueRadians;
            }
            i++;
        }
        boolean z = false;
        // The first found item is enabled only when all of these hold: this angle is not user
        // origin, at most one entry of angles is user origin, the unit is not percent_grade, and
        // the sum's magnitude modulo 2π is below π/2 or above 3π/2. For example, one entered angle
        // of 1.0 rad gives dAbs 1.0 and enables it, while 2.0 rad lies between the bounds and
        // disables it. A NaN sum fails both comparisons.
        if (!angle.isUserOrigin()) {
            int length2 = angles.length;
            int userCount = 0;
            for (int i2 = 0; i2 < length2; i2++) {
                if (angles[i2].isUserOrigin()) {
                    userCount++;
                }
            }
            if (userCount <= 1) {
                double dAbs = Math.abs(d) % 6.283185307179586d;
                if ((dAbs < 1.5707963267948966d || 4.71238898038469d < dAbs) && unit != AngleUnit.percent_grade) {
                    z = true;
                }
            }
        }
        itemFindItem.setEnabled(z);
        MenuItem menuItemFindItem = menu.findItem(2131296448);
        UnitSelection unitSelection2 = ViewUtils.getApp().getSettings().getUnitSelection();
        // This item follows the app-wide unit selection from settings, not this angle's own unit.
        menuItemFindItem.setEnabled(TriangleMath.isDecimal(unitSelection2));
        // d is passed by value, so the listener keeps the sum as it was when the menu opened.
        popupMenu.setOnMenuItemClickListener(new MenuItemListener(angle, d, unit, owner, index, toggle));
        popupMenu.show();
        return true;
    }

    public AngleLongClickListener(ToggleButtonOrigin toggleButtonOrigin, AngleViewModel viewModelAngle, TriangleSolveFragment activityView, AngleViewModel[] angles, int index) {
        this.toggle = toggleButtonOrigin;
        this.angle = viewModelAngle;
        this.owner = activityView;
        this.angles = angles;
        this.index = index;
    }
}

/*
 * Handles clicks on one popup menu for a single angle row, using values captured when the menu was
 * built. Two items change the input type of the row's edit in the owning fragment and then click
 * the anchor toggle. The third sets the angle model to a right-angle value whose sign follows the
 * captured angle.
 */
package app.ui;

import runtime.Checks;
import android.text.InputType;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import android.view.View;

import app.analyze.AngleViewModel;
import app.geometry.AngleUnit;
import kotlin.jvm.internal.Intrinsics;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AngleViewModel angleRef;
    /**
     * Only the sign of this value is read, when the angle is set to a right angle.
     */
    public final double angleValue;
    public final AngleUnit unitType;
    public final TriangleSolveFragment owner;
    /**
     * Index into the fragment's primary edit array, picking the edit whose input type the first
     * two items change.
     */
    public final int itemIndex;
    public final ToggleButtonOrigin anchorView;

    public MenuItemListener(AngleViewModel angle, double value, final AngleUnit unitType, final TriangleSolveFragment owner, final int itemIndex, final ToggleButtonOrigin anchorView) {
        this.angleRef = angle;
        this.angleValue = value;
        this.unitType = unitType;
        this.owner = owner;
        this.itemIndex = itemIndex;
        this.anchorView = anchorView;
    }

    /**
     * Reports every click as consumed, whatever the item id, so the menu does no further handling.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        handleMenuItemClick(item);
        return true;
    }

    public final void handleMenuItemClick(final MenuItem item) {
        final AngleViewModel angle = this.angleRef;
        Checks.checkNotNullParameter(angle, "$angle");
        final TriangleSolveFragment fragment = this.owner;
        Checks.checkNotNullParameter(fragment, "this$0");
        final View anchor = this.anchorView;
        switch (item.getItemId()) {
            case R.id.mi_force_decimal:
                // Plain text class replaces the numeric keyboard on this edit, and the anchor
                // click then re-runs the toggle's own click handling.
                fragment.getPrimaryEdits()[itemIndex].setInputType(InputType.TYPE_CLASS_TEXT);
                anchor.performClick();
                break;
            case R.id.mi_force_default:
                final EditTextComplete editText = fragment.getPrimaryEdits()[itemIndex];
                // Restores the edit's own default input type rather than a fixed constant.
                editText.setInputType(editText.defaultInputType);
                anchor.performClick();
                break;
            case R.id.menu_fix_angle:
                boolean isNegative = ViewUtils.isNegative(angleValue);
                Checks.checkNotNullParameter(unitType, "angleUnitType");
                // Percent grade gets signed infinity and every other unit gets ±π/2. For example,
                // angleValue -0.4 gives -π/2 in degrees and negative infinity in percent grade.
                double fixed = unitType == AngleUnit.percent_grade   ? (isNegative ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY)   : (isNegative ? -Math.PI / 2.0 : Math.PI / 2.0);
                angle.state.setAngle(fixed, angle.coordinate);
                break;
            default:
                App app = App.instance;
        }
    }
}

/*
 * One class implements three triangle listener interfaces for the SA triangle fragment, and its
 * kind picks side handling (1) or angle handling (any other value) in onPosition and onTarget.
 * setActive hides the help button while active. onPosition clamps an incoming number to the app's
 * settings and writes it into the view model's side or angle record. onTarget writes a mode,
 * vertex index, direction flag and vector into the repository's shared reset state. onReset resets
 * that same state.
 */
package app.ui;

import androidx.appcompat.widget.AppCompatImageButton;

import app.analyze.AngleItem;
import app.analyze.SideItem;
import app.analyze.Tracer;
import app.analyze.TriangleSolverViewModel;
import app.geometry.CartesianPoint;
import app.geometry.TriangleMath;
import app.settings.SettingsStore;
import app.triangle.SelectionCallback;
import app.triangle.SelectionListener;
import app.triangle.ToggleListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

import model.Origin;
import state.Mode;

public final class TriangleActions implements ToggleListener, SelectionListener, SelectionCallback {
    public final int kind;
    public final SATriangleFragment host;

    public TriangleActions(SATriangleFragment sATriangleFragment, int i) {
        this.kind = i;
        this.host = sATriangleFragment;
    }

    /**
     * Active hides the help button as INVISIBLE (4), which keeps its layout space. Inactive shows
     * it again.
     */
    @Override
    public void setActive(boolean z) {
        ((AppCompatImageButton) this.host.AppCompatImageButtonHelp$delegate.getValue()).setVisibility(z ? 4 : 0);
    }

    @Override
    public void onReset() {
        TriangleSolverViewModel viewModel;
        int i = this.kind;
        viewModel = this.host.getViewModel();
        viewModel.getClass();
        // Both kinds make the same reset call. The view model is fetched first, so a null view
        // model throws before anything is reset.
        switch (i) {
            case 1:
                TriangleRepository.resetState.reset();
                return;
            default:
                TriangleRepository.resetState.reset();
                return;
        }
    }

    @Override
    public void onPosition(int index, double value) {
        double minAngle = 0.0d;
        TriangleSolverViewModel viewModel;
        int i = this.kind;
        switch (i) {
            case 1:
                viewModel = this.host.getViewModel();
                // For an index outside the side items array, nothing is written and the method
                // returns.
                if (index >= 0) {
                    SideItem[] sideItemArr = viewModel.sideItems;
                    if (index < sideItemArr.length) {
                        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                            App app = App.instance;
                            SettingsStore settings = ViewUtils.getApp().getSettings();
                            double generalPrecisionValue = settings.getGeneralPrecisionValue();
                            // A side below the general precision is only clamped when negative
                            // sides are disallowed. In that case it becomes 0 if zero is allowed,
                            // and the precision itself if not. For example, with precision 0.001,
                            // value -2 and both flags off, the side becomes 0.001.
                            if (!(generalPrecisionValue <= value) && !settings.isNegativeSideAllowed()) {
                                value = settings.isZeroAllowed() ? 0.0d : generalPrecisionValue;
                            }
                        } else {
                            App app2 = App.instance;
                            // A NaN or infinite side is replaced by the triangle's default scale.
                            value = 1.0d * Triangle.Companion.getDefaultScale();
                        }
                        SideItem sideItem = sideItemArr[index];
                        // The origin is marked User before the value changes.
                        sideItem.sideRecord.setOrigin(Origin.User);
                        SideRepository sideRecord = sideItem.sideRecord;
                        sideRecord.getClass();
                        // A value that is still non-finite at this point clears the record instead
                        // of writing text.
                        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                            sideRecord.setValueText(ViewUtils.toSideValue(value));
                        } else {
                            sideRecord.clear();
                        }
                        // The triangle is solved for the changed side only after the record is
                        // updated.
                        TriangleRepository.solveStatusView(sideItem.sideType);
                        return;
                    }
                }
                App app3 = App.instance;
                return;
            default:
                viewModel = this.host.getViewModel();
                if (index >= 0) {
                    AngleItem[] angleItemArr = viewModel.angleItems;
                    if (index < angleItemArr.length) {
                        if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                            App app4 = App.instance;
                            SettingsStore settings2 = ViewUtils.getApp().getSettings();
                            // Angles are clamped only when negative angles are disallowed.
                            // Otherwise a finite value is stored exactly as given, without
                            // normalization.
                            if (!settings2.isNegativeAngleAllowed()) {
                                double scaledPrecision = settings2.getScaledPrecision();
                                boolean zeroAllowed = settings2.isZeroAllowed();
                                // The allowed open range is (0, π) when zero is allowed. Otherwise
                                // it is (p, π − p), where p is the scaled precision.
                                double maxAngle = 3.141592653589793d;
                                if (!zeroAllowed) {
                                    maxAngle = 3.141592653589793d - scaledPrecision;
                                    minAngle = scaledPrecision;
                                }
                                value = TriangleMath.normalizeAngle(value);
                                // The bounds are strict, so a value equal to a bound is clamped
                                // too. An out-of-range value goes to maxAngle when |value| mod 2π
                                // lies in [π/2, 3π/2], and to minAngle otherwise. For example, a
                                // normalized 3.2 with zero allowed becomes π, and -0.1 becomes 0.
                                if (!(minAngle < value) || !(value < maxAngle)) {
                                    double abs = Math.abs(value) % 6.283185307179586d;
                                    value = (!(abs < 1.5707963267948966d) && !(4.71238898038469d < abs)) ? maxAngle : minAngle;
                                }
                            }
                        } else {
                            App app5 = App.instance;
                            // A NaN or infinite angle becomes π/3.
                            value = 1.0471975511965976d;
                        }
                        AngleItem angleItem = angleItemArr[index];
                        // The record receives the angle type along with the value.
                        angleItem.angleRecord.setAngle(value, angleItem.angleType);
                        return;
                    }
                }
                App app6 = App.instance;
                return;
        }
    }

    @Override
    public void onTarget(int index, boolean origin, CartesianPoint target) {
        int i = this.kind;
        switch (i) {
            case 1:
                this.host.getViewModel();
                // Only vertex indices 0, 1 and 2 change the reset state. Any other index leaves it
                // as it was.
                if (index >= 0 && index < 3) {
                    Mode resetState = TriangleRepository.resetState;
                    resetState.getClass();
                    Tracer.trace("newSAV", 2);
                    // Kind 1 sets mode 2 with clockwise = !origin, and the default branch sets
                    // mode 3 with clockwise = origin. Each branch traces the mode number before
                    // storing it.
                    resetState.mode = 2;
                    if (index != -1 && (index < 0 || index >= 3)) {
                        App app = App.instance;
                    } else {
                        resetState.index = index;
                    }
                    resetState.clockwise = !origin;
                    // The target is passed to the existing unitVector's copyFrom, so no new vector
                    // is assigned to the field.
                    resetState.unitVector.copyFrom(target);
                } else {
                    App app2 = App.instance;
                }
                return;
            default:
                this.host.getViewModel();
                if (index >= 0 && index < 3) {
                    Mode resetState2 = TriangleRepository.resetState;
                    resetState2.getClass();
                    Tracer.trace("newSAV", 3);
                    resetState2.mode = 3;
                    if (index != -1 && (index < 0 || index >= 3)) {
                        App app3 = App.instance;
                    } else {
                        resetState2.index = index;
                    }
                    // This is the inverse of the kind 1 branch: here origin maps directly to
                    // clockwise.
                    resetState2.clockwise = origin;
                    resetState2.unitVector.copyFrom(target);
                } else {
                    App app4 = App.instance;
                }
                return;
        }
    }
}

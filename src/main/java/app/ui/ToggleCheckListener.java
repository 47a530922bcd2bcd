/*
 * Click handler for origin toggles on coordinate inputs. It reads the toggle's checked state and
 * sets the linked view model's origin to User when checked or Unknown when unchecked. It then
 * either focuses and selects the edit field, or hides the keyboard and clears focus. Kind 0 drives
 * a radius model, kind 1 a theta model, and any other kind a Cartesian model with two coordinates
 * and two fields. On uncheck, the repository's solveStatusView runs after the origin change. Each
 * branch ends by refreshing the error icons of its fields.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.analyze.CartesianViewModel;
import app.analyze.CoordinateViewModel;
import app.analyze.RadiusInputViewModel;
import app.analyze.VertexThetaViewModel;
import app.geometry.CoordinateId;
import model.Origin;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.CartesianState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ToggleCheckListener implements View.OnClickListener {
    public final int kind;
    public final ToggleButtonOrigin toggleButton;
    /**
     * coordinate, editText and owner hold different types per kind; each branch casts them back,
     * and a mismatch throws ClassCastException.
     */
    public final Object coordinate;
    public final Object editText;
    public final androidx.fragment.app.Fragment owner;
    public ToggleCheckListener(ToggleButtonOrigin toggleButton, Object coordinate, Object editText,
            androidx.fragment.app.Fragment owner, int kind) {
        this.kind = kind;
        this.toggleButton = toggleButton;
        this.coordinate = coordinate;
        this.editText = editText;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        View activityView;
        switch (kind) {
            case 0:
                ToggleButtonOrigin toggle = toggleButton;
                RadiusInputViewModel radius = (RadiusInputViewModel) coordinate;
                EditTextComplete editText = (EditTextComplete) this.editText;
                TriangleInputFragment fragment = (TriangleInputFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggle, "$toggleButton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radius, "$radiusCoordinate");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$editText");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // CompoundButton flips its state before calling the click listener, so this is the
                // new state: going from unchecked to checked gives true and origin User.
                boolean isChecked = toggle.isChecked();
                // The model is updated before the repository call and the focus work, so those
                // later steps run after the origin has changed.
                radius.lastOrigin = isChecked ? Origin.Unknown : null;
                radius.applyOrigin(isChecked ? Origin.User : Origin.Unknown, false);
                if (!isChecked) {
                    TriangleRepository repository = TriangleRepository.instance;
                    // Only on uncheck, after the origin has become Unknown, solveStatusView is
                    // called with this radius model's coordinateId.
                    TriangleRepository.solveStatusView(radius.coordinateId);
                }
                if (isChecked) {
                    // Checked: the field takes focus once it is ready and its whole text is
                    // selected, so typing replaces it.
                    ViewUtils.requestFocusWhenReady(editText);
                    editText.selectAll();
                } else {
                    // When the fragment has no activity, no focused view is found: hideKeyboard
                    // receives null and clearFocus is skipped.
                    Activity activity = fragment.getActivity();
                    activityView = activity != null ? activity.getCurrentFocus() : null;
                    App appInstance = App.instance;
                    ViewUtils.getApp().hideKeyboard(activityView);
                    if (activityView != null) activityView.clearFocus();
                }
                // Runs whether or not the toggle is checked, after the origin change.
                editText.updateErrorIcon();
                break;
            case 1:
                ToggleButtonOrigin thetaToggle = toggleButton;
                VertexThetaViewModel thetaViewModel = (VertexThetaViewModel) coordinate;
                EditTextComplete thetaText = (EditTextComplete) this.editText;
                TriangleInputFragment fragment2 = (TriangleInputFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thetaToggle, "$toggleButton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thetaViewModel, "$thetaCoordinate");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thetaText, "$editTextTheta");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                boolean isChecked2 = thetaToggle.isChecked();
                // Same sequence as kind 0, but the theta model uses pendingOrigin and updateOrigin
                // instead of lastOrigin and applyOrigin.
                thetaViewModel.pendingOrigin = isChecked2 ? Origin.Unknown : null;
                thetaViewModel.updateOrigin(isChecked2 ? Origin.User : Origin.Unknown, false);
                if (!isChecked2) {
                    TriangleRepository repository = TriangleRepository.instance;
                    CoordinateId coordinateId = thetaViewModel.coordinateId;
                    TriangleRepository.solveStatusView(coordinateId);
                }
                if (isChecked2) {
                    ViewUtils.requestFocusWhenReady(thetaText);
                    thetaText.selectAll();
                } else {
                    Activity activity2 = fragment2.getActivity();
                    activityView = activity2 != null ? activity2.getCurrentFocus() : null;
                    App appInstance2 = App.instance;
                    ViewUtils.getApp().hideKeyboard(activityView);
                    if (activityView != null) activityView.clearFocus();
                }
                thetaText.updateErrorIcon();
                break;
            default:
                ToggleButtonOrigin centerToggle = toggleButton;
                CartesianViewModel cartesian = (CartesianViewModel) coordinate;
                // Indexes 0 and 1 are read below, so this array needs at least two fields.
                EditTextComplete[] centerFields = (EditTextComplete[]) this.editText;
                TriangleFragment activityFragment = (TriangleFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerToggle, "$toggleButtonLabelCenter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartesian, "$viewModelCenter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(centerFields, "$editTextCenter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityFragment, "this$0");
                // The branch only acts when the clicked view is a ToggleButtonOrigin; any other
                // view, or null, only reads App.instance.
                ToggleButtonOrigin clickedToggle = view instanceof ToggleButtonOrigin ? (ToggleButtonOrigin) view : null;
                if (clickedToggle != null) {
                    // The state is read from the captured toggle, not from the clicked view, so
                    // the type check above only gates the action.
                    boolean isChecked3 = centerToggle.isChecked();
                    Origin nextOrigin = isChecked3 ? Origin.User : Origin.Unknown;
                    CoordinateViewModel[] vertexLabels = cartesian.coordinates;
                    // Within this branch the first coordinate always takes the new origin, while
                    // the second depends on its text and the checked state.
                    vertexLabels[0].applyOrigin(nextOrigin, false);
                    CoordinateViewModel labelViewModel = vertexLabels[1];
                    Origin labelOrigin = Origin.Unknown;
                    // The second coordinate only follows when it already holds text
                    if (isChecked3) {
                        // For example, checked with text "3" makes the second coordinate User,
                        // while checked with blank or null text leaves its origin unchanged.
                        CharSequence labelText = (CharSequence) ((CartesianState) labelViewModel.pendingCoordinate).valueTextSource.getValue();
                        if (labelText != null && !kotlin.text.StringsKt.isBlank(labelText))
                            labelViewModel.applyOrigin(nextOrigin, false);
                    } else {
                        // Unchecked resets the second coordinate to Unknown whatever its text.
                        labelViewModel.applyOrigin(labelOrigin, false);
                    }
                    if (!isChecked3) {
                        CoordinateId labelCoordinateId = cartesian.vertices[0];
                        TriangleRepository repository = TriangleRepository.instance;
                        CoordinateId.Companion.getClass();
                        TriangleRepository.solveStatusView(null);
                    }
                    // Only the first field takes focus and selection, but both fields get their
                    // error icons refreshed at the end.
                    EditTextComplete etPrimary = centerFields[0];
                    EditTextComplete etSecondary = centerFields[1];
                    if (isChecked3) {
                        ViewUtils.requestFocusWhenReady(etPrimary);
                        etPrimary.selectAll();
                    } else {
                        Activity activity3 = activityFragment.getActivity();
                        activityView = activity3 != null ? activity3.getCurrentFocus() : null;
                        App appInstance3 = App.instance;
                        ViewUtils.getApp().hideKeyboard(activityView);
                        if (activityView != null) activityView.clearFocus();
                    }
                    etPrimary.updateErrorIcon();
                    etSecondary.updateErrorIcon();
                } else {
                    App appInstance2 = App.instance;
                }
        }
    }
}

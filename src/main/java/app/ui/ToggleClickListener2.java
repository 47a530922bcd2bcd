/*
 * Click handler that sets a User or Unknown origin on coordinate view models from a toggle's
 * checked state, then moves focus and refreshes error icons. The two constructors fix the kind.
 * Kind 0 handles a radius and theta pair: the radius always takes the origin, and theta takes it
 * depending on its text. Kind 1 handles one coordinate with its vertex field. The center,
 * thetaEdit and owner fields hold different types per kind and are cast back in onClick. On
 * uncheck, the repository's solveStatusView runs with the relevant id before the keyboard is
 * hidden.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.view.View;

import app.analyze.CoordinateViewModel;
import app.analyze.PolarViewModels;
import app.analyze.ThetaViewModel;
import app.geometry.CoordinateId;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import model.Origin;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class ToggleClickListener2 implements View.OnClickListener {
    /**
     * Only the two constructors set this, so it is always 0 or 1.
     */
    public final int kind;
    public final ToggleButtonOrigin toggleButton;
    public final Object center;
    public final EditTextComplete editText;
    public final Object thetaEdit;
    public final ComponentCallbacks owner;
    public ToggleClickListener2(ToggleButtonOrigin toggleButton, PolarViewModels center, EditTextComplete editText,
            TriangleInputFragment owner, EditTextComplete thetaEdit) {
        this.kind = 0;
        this.toggleButton = toggleButton;
        this.center = center;
        this.editText = editText;
        this.owner = owner;
        this.thetaEdit = thetaEdit;
    }

    /**
     * For kind 1, the fragment is kept in thetaEdit and the App in owner, and the casts in onClick
     * rely on that placement.
     */
    public ToggleClickListener2(ToggleButtonOrigin toggleButton, CoordinateViewModel center, EditTextComplete editText,
            TriangleFragment fragment, App app) {
        this.kind = 1;
        this.toggleButton = toggleButton;
        this.center = center;
        this.editText = editText;
        this.thetaEdit = fragment;
        this.owner = app;
    }

    @Override
    public final void onClick(View view) {
        Origin pendingOrigin;
        View activityView;
        switch (kind) {
            case 0: {
                ToggleButtonOrigin toggle = toggleButton;
                PolarViewModels center = (PolarViewModels) this.center;
                EditTextComplete radiusEdit = editText;
                TriangleInputFragment fragment = (TriangleInputFragment) owner;
                EditTextComplete editTextTheta = (EditTextComplete) thetaEdit;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toggle, "$toggleButton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(center, "$center");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(radiusEdit, "$editTextRadius");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editTextTheta, "$editTextTheta");
                // CompoundButton flips its state before calling the listener, so this is the new
                // checked value.
                boolean isChecked = toggle.isChecked();
                pendingOrigin = isChecked ? Origin.User : Origin.Unknown;
                center.radiusViewModel.applyOrigin(pendingOrigin, false);
                ThetaViewModel thetaViewModel = center.thetaViewModel;
                // Unchecked skips every text test and sets theta to Unknown unconditionally.
                if (isChecked) {
                    TriangleValueState state = thetaViewModel.thetaCoordinate;
                    UnitSelection units = state.getUnitsOrDefault();
                    String thetaText = (String) state.thetaSource.getValue();
                    // Null theta text becomes an empty string, so the blank test never sees null;
                    // minutes and seconds may still be null and are tested for that.
                    String thetaValue = thetaText == null ? "" : thetaText;
                    String minutesValue = (String) state.minutesSource.getValue();
                    String secondsValue = (String) state.secondsSource.getValue();
                    boolean isBlank = kotlin.text.StringsKt.isBlank(thetaValue);
                    UnitSelection.CREATOR.getClass();
                    // With an empty theta, the origin only follows when minutes or seconds are given
                    if (isBlank) {
                        // For example, blank theta with isDmsFamily units and minutes "30" makes
                        // theta User; blank theta with only seconds given needs isDmsExact units
                        // instead.
                        if ((TriangleMath.isDmsFamily(units) && !(minutesValue == null || kotlin.text.StringsKt.isBlank(minutesValue)))
                                || (TriangleMath.isDmsExact(units) && !(secondsValue == null || kotlin.text.StringsKt.isBlank(secondsValue))))
                            thetaViewModel.updateOrigin(pendingOrigin, false);
                    } else
                        thetaViewModel.updateOrigin(pendingOrigin, false);
                } else
                    thetaViewModel.updateOrigin(pendingOrigin, false);
                // On uncheck, the triangle is solved again for the centre's first id.
                if (!isChecked) {
                    // center.ids must hold at least one id; only the first is passed on.
                    CoordinateId coordinateId = center.ids[0];
                    TriangleRepository repository = TriangleRepository.instance;
                    TriangleRepository.solveStatusView(coordinateId);
                }
                if (isChecked) {
                    // Only the radius field takes focus, even when theta's origin also changed.
                    ViewUtils.requestFocusWhenReady(radiusEdit);
                    radiusEdit.selectAll();
                } else {
                    Activity activity = fragment.getActivity();
                    activityView = activity != null ? activity.getCurrentFocus() : null;
                    App appInstance = App.instance;
                    ViewUtils.getApp().hideKeyboard(activityView);
                    if (activityView != null) activityView.clearFocus();
                }
                // Both icons refresh, because both the radius and theta origins may have changed.
                radiusEdit.updateErrorIcon();
                editTextTheta.updateErrorIcon();
                break;
            }
            case 1: {
                ToggleButtonOrigin toggle1 = toggleButton;
                CoordinateViewModel coordinate = (CoordinateViewModel) this.center;
                TriangleFragment fragment1 = (TriangleFragment) thetaEdit;
                App app = (App) owner;
                EditTextComplete editText_ = editText;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinate, "$coordinate");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "$app");
                // Same flow as kind 0 for a single coordinate: lastOrigin is Unknown when checking
                // and null when unchecking, before applyOrigin runs.
                boolean isChecked1 = toggle1.isChecked();
                coordinate.lastOrigin = isChecked1 ? Origin.Unknown : null;
                pendingOrigin = isChecked1 ? Origin.User : Origin.Unknown;
                coordinate.applyOrigin(pendingOrigin, false);
                if (!isChecked1) {
                    TriangleRepository repository = TriangleRepository.instance;
                    // solveStatusView is called with this coordinate's vertex id after its origin
                    // became Unknown.
                    TriangleRepository.solveStatusView(coordinate.vertex);
                }
                if (isChecked1) {
                    // Only the checked path asserts the field is non-null; on uncheck, a null
                    // field fails at updateErrorIcon with NullPointerException.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText_, "etVertex");
                    ViewUtils.requestFocusWhenReady(editText_);
                    editText_.selectAll();
                } else {
                    Activity activity = fragment1.getActivity();
                    activityView = activity != null ? activity.getCurrentFocus() : null;
                    // The captured App hides the keyboard here, where kind 0 goes through
                    // ViewUtils.getApp().
                    app.hideKeyboard(activityView);
                    if (activityView != null) activityView.clearFocus();
                }
                editText_.updateErrorIcon();
            }
        }
    }
}

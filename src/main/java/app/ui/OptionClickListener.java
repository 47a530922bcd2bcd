/*
 * Handles clicks for three kinds of option control on a TriangleSolveFragment. The kind given to
 * the constructor picks the branch, and payload holds whatever that branch needs. Kinds 1 and 0
 * follow the area toggle and the origin toggle. They set the AnalyzeViewModel's origin and release
 * its measure through RepositoryViewModel when the toggle is off. They then either focus the
 * matching input or hide the keyboard. Any other kind treats payload as a Classification, writes
 * it into the view model's apex state and releases that state's coordinate.
 */
package app.ui;

import runtime.Checks;
import android.app.Activity;
import android.view.View;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import app.analyze.AnalyzeViewModel;
import app.analyze.OriginState;
import app.analyze.RepositoryViewModel;
import app.geometry.Classification;
import app.zalterel.math.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import model.Origin;

/**
 * One listener class serves several controls: kind decides the branch in onClick and also which
 * type payload must have, so a mismatched pair fails with a ClassCastException at the cast.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final TriangleSolveFragment fragment;
    public final Object payload;

    public OptionClickListener(TriangleSolveFragment fragment, Object payload, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        Origin userOrigin = Origin.User;
        Origin unknownOrigin = Origin.Unknown;
        TriangleSolveFragment fragment = this.fragment;
        android.view.View currentFocus = null;
        switch (this.kind) {
            case 1: {
                Checks.checkNotNullParameter(fragment, "this$0");
                AnalyzeViewModel modelArea = (AnalyzeViewModel)this.payload;
                Checks.checkNotNullParameter(modelArea, "$viewModelArea");
                // Checked means the user supplies the area, so selectedOrigin becomes Unknown and
                // the origin becomes User; unchecked clears selectedOrigin to null and sets the
                // origin to Unknown.
                boolean isAreaChecked = fragment.getAreaToggle().isChecked();
                modelArea.selectedOrigin = isAreaChecked ? unknownOrigin : null;
                modelArea.setOrigin(isAreaChecked ? userOrigin : unknownOrigin, false);
                if (!isAreaChecked) {
                    // Dereferencing parent makes a null parent throw before the measure reaches
                    // the static releaseTriangle, which runs only when the toggle is off.
                    modelArea.parent.getClass();
                    RepositoryViewModel.releaseTriangle(modelArea.measure);
                }
                EditTextComplete areaInput = fragment.getAreaInput();
                if (isAreaChecked) {
                    Checks.checkNotNullExpressionValue(areaInput, "editText");
                    ViewUtils.requestFocusWhenReady(areaInput);
                    areaInput.selectAll();
                } else {
                    // getActivity can return null, so currentFocus may stay null; hideKeyboard
                    // still receives that value, but clearFocus runs only on a real view.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        currentFocus = activity.getCurrentFocus();
                    }
                    ViewUtils.getApp().hideKeyboard(currentFocus);
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
                // Runs after both branches so the error icon is refreshed for the new toggle
                // state.
                areaInput.updateErrorIcon();
                return;
            }
            case 0: {
                Checks.checkNotNullParameter(fragment, "this$0");
                AnalyzeViewModel modelPerimeter = (AnalyzeViewModel)this.payload;
                Checks.checkNotNullParameter(modelPerimeter, "$viewModelPerimeter");
                // The App is fetched once up front because only the unchecked path below needs it
                // for hideKeyboard.
                App app = ViewUtils.getApp();
                // Same steps as the area branch, but reading the origin toggle and driving the
                // perimeter input.
                boolean isPerimeterChecked = fragment.getOriginToggle().isChecked();
                modelPerimeter.selectedOrigin = isPerimeterChecked ? unknownOrigin : null;
                modelPerimeter.setOrigin(isPerimeterChecked ? userOrigin : unknownOrigin, false);
                if (!isPerimeterChecked) {
                    modelPerimeter.parent.getClass();
                    RepositoryViewModel.releaseTriangle(modelPerimeter.measure);
                }
                EditTextComplete perimeterInput = fragment.getPerimeterInput();
                if (isPerimeterChecked) {
                    Checks.checkNotNullExpressionValue(perimeterInput, "editText");
                    ViewUtils.requestFocusWhenReady(perimeterInput);
                    perimeterInput.selectAll();
                } else {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        currentFocus = activity.getCurrentFocus();
                    }
                    app.hideKeyboard(currentFocus);
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
                perimeterInput.updateErrorIcon();
                return;
            }
            // Every kind other than 0 and 1 lands here, so payload must be a Classification.
            default: {
                Checks.checkNotNullParameter(fragment, "this$0");
                Classification category = (Classification)this.payload;
                Checks.checkNotNullParameter(category, "$category");
                OriginState originState = fragment.getViewModel().apexState;
                originState.getClass();
                // The chosen category goes into the apex state's category holder, and then the
                // apex coordinate is handed to the static releaseTriangle.
                ViewUtils.setValueIfChanged(originState.state.category, category);
                originState.parent.getClass();
                RepositoryViewModel.releaseTriangle(originState.coordinate);
            }
        }
    }
}

/*
 * Links an input field to AltitudeViewModel. Every text change is copied into state.value, and a
 * finished edit sets the origin and, when allowed, state.valueText. With the flag set, savedOrigin
 * is reapplied with false and the text is left alone. Otherwise non-blank text counts as User, and
 * blank or null text as Unknown. Every finished edit ends by releasing the coordinate and
 * validating the parent's altitudes.
 */
package app.ui;

import app.analyze.AltitudeViewModel;
import app.analyze.RepositoryViewModel;
import app.analyze.TriangleViewModel4;
import model.Origin;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.internal.Intrinsics;

public final class ValueTextListener implements EditCompleteListener, StringListener {
    public final AltitudeViewModel presenter;

    public ValueTextListener(AltitudeViewModel altitudeViewModel) {
        this.presenter = altitudeViewModel;
    }

    @Override
    public void onText(String str) {
        ViewUtils.setValueIfChanged(this.presenter.state.value, str);
    }

    @Override
    public void onEditComplete(EditTextComplete editTextComplete, boolean z) {
        boolean z2;
        Intrinsics.checkNotNullParameter(editTextComplete, "editTextComplete");
        String value = editTextComplete.getValue();
        AltitudeViewModel altitudeViewModel = this.presenter;
        if (z) {
            altitudeViewModel.setOrigin(altitudeViewModel.savedOrigin, false);
        } else {
            altitudeViewModel.getClass();
            if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                z2 = false;
            } else {
                z2 = true;
            }
            altitudeViewModel.setOrigin(!z2 ? Origin.User : Origin.Unknown, true);
            // A null value is stored as empty text.
            String obj = value == null ? "" : value;
            // While updating is set, valueText is left unchanged.
            if (!altitudeViewModel.updating) {
                ViewUtils.setValueIfChanged(altitudeViewModel.state.valueText, obj);
            }
        }
        TriangleViewModel4 triangleModel = altitudeViewModel.parent;
        triangleModel.getClass();
        // The coordinate is released before the parent TriangleViewModel4 validates its altitudes.
        RepositoryViewModel.releaseTriangle(altitudeViewModel.coordinate);
        TriangleViewModel4.validateAltitudes(triangleModel);
    }
}

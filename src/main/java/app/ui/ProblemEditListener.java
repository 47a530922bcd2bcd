/*
 * Forwards text and edit-completion events from one field into a RadiusInputViewModel, then asks
 * TriangleRepository to refresh the status view for that model's coordinate.
 */
package app.ui;

import runtime.Checks;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;

import app.analyze.RadiusInputViewModel;
import kotlin.jvm.internal.Intrinsics;
import model.Origin;
import app.zalterel.math.ViewUtils;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;

public final class ProblemEditListener implements EditCompleteListener, StringListener {
    public final RadiusInputViewModel state;

    public ProblemEditListener(RadiusInputViewModel state) {
        this.state = state;
    }

    @Override
    public void onText(String s) {
        // Writes the text into textSource2 only when it differs.
        ViewUtils.setValueIfChanged(state.textSource2, s);
    }

    @Override
    public void onEditComplete(EditTextComplete editTextComplete, boolean z) {
        Checks.checkParameter(editTextComplete, "editTextComplete");
        String value = editTextComplete.getValue();
        // When the flag is set, the last origin is reapplied with false; with a null value, only
        // the status refresh below runs.
        if (z) {
            state.applyOrigin(state.lastOrigin, false);
        } else if (value == null) {
            App app = App.instance;
        } else {
            // A non-blank entry counts as user input, a blank one as unknown.
            state.applyOrigin(!kotlin.text.StringsKt.isBlank(value) ? Origin.User : Origin.Unknown, true);
            // While the model is updating, the typed value is not copied back into the coordinate
            // text.
            if (!state.updating) {
                String s = value.toString();
                ViewUtils.setValueIfChanged(state.radiusCoordinate.valueText, s);
            }
        }
        // Runs on every path, including the null-value one.
        TriangleRepository repository = TriangleRepository.instance;
        TriangleRepository.solveStatusView(state.coordinateId);
    }
}

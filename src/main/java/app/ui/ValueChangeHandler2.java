/*
 * Forwards edits of a coordinate field to a CoordinateViewModel. Typed text goes to textSource as
 * it changes. On edit completion it sets the value's origin and coordinate text, then has the
 * repository refresh the solve status of the model's vertex.
 */
package app.ui;

import app.text.StringUtils;
import runtime.Checks;
import app.analyze.CoordinateViewModel;
import model.Origin;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class ValueChangeHandler2 implements EditCompleteListener, StringListener {
    public final CoordinateViewModel viewModel;

    public ValueChangeHandler2(CoordinateViewModel coordinateViewModel) {
        this.viewModel = coordinateViewModel;
    }

    @Override
    public void onText(String text) {
        ViewUtils.setValueIfChanged(this.viewModel.textSource, text);
    }

    @Override
    public void onEditComplete(EditTextComplete editTextComplete, boolean setDefault) {
        Checks.checkParameterNotNull(editTextComplete, "editTextComplete");
        String value = editTextComplete.getValue();
        CoordinateViewModel coordinateViewModel = this.viewModel;
        boolean isOK = false;
        // When setDefault is true, origin2 is applied with false and the field text is not copied
        // into the coordinate.
        if (setDefault) {
            coordinateViewModel.applyOrigin(coordinateViewModel.origin2, false);
        } else {
            if (value != null) {
                if (!StringUtils.isBlank(value)) {
                    isOK = true;
                }
            }
            // Non-blank text marks the value as user-entered; blank or null marks it unknown.
            Origin origin = isOK ? Origin.User : Origin.Unknown;
            coordinateViewModel.applyOrigin(origin, true);
            // A null value becomes empty text, so update is never handed
            // null.
            String vertexCoordinate = value == null ? "" : value;
            // While the model is analyzing, the coordinate text is left alone, though the origin
            // has already been applied.
            if (!coordinateViewModel.analyzing) {
                coordinateViewModel.coordinate.setValueText(vertexCoordinate);
            }
        }
        TriangleRepository repository = TriangleRepository.instance;
        // Runs on both branches, so the status view refreshes after every completed edit.
        TriangleRepository.solveStatusView(coordinateViewModel.vertex);
    }
}

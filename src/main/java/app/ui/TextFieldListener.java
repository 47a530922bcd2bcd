/*
 * Connects an input field to AnalyzeViewModel. Every text change is mirrored into inputValue. A
 * finished edit updates the value's origin and, when allowed, the repository's valueText. Every
 * finished edit ends by releasing the view model's measure through RepositoryViewModel.
 */
package app.ui;

import app.analyze.AnalyzeViewModel;
import app.analyze.RepositoryViewModel;
import model.Origin;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.AreaState;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldListener implements EditCompleteListener, StringListener {
    public final AnalyzeViewModel presenter;

    public TextFieldListener(AnalyzeViewModel analyzeViewModel) {
        this.presenter = analyzeViewModel;
    }

    @Override
    public void onText(String str) {
        ViewUtils.setValueIfChanged(this.presenter.inputValue, str);
    }

    @Override
    public void onEditComplete(EditTextComplete editTextComplete, boolean z) {
        boolean z2;
        Intrinsics.checkNotNullParameter(editTextComplete, "editTextComplete");
        String value = editTextComplete.getValue();
        AnalyzeViewModel analyzeViewModel = this.presenter;
        // With the flag set, the stored origin is reapplied with false and the text is not written
        // back.
        if (z) {
            analyzeViewModel.setOrigin(analyzeViewModel.origin, false);
        } else {
            analyzeViewModel.getClass();
            if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                z2 = false;
            } else {
                z2 = true;
            }
            // Non-blank text marks the value as User; blank or null text marks it Unknown.
            analyzeViewModel.setOrigin(!z2 ? Origin.User : Origin.Unknown, true);
            // A null value is stored as empty text.
            String obj = value == null ? "" : value;
            // While updatingOrigin is set, the repository's valueText is left unchanged; the
            // repository is cast to AreaState to reach it.
            if (!analyzeViewModel.updatingOrigin) {
                ViewUtils.setValueIfChanged(((AreaState) analyzeViewModel.repository).valueText, obj);
            }
        }
        analyzeViewModel.parent.getClass();
        RepositoryViewModel.releaseTriangle(analyzeViewModel.measure);
    }
}

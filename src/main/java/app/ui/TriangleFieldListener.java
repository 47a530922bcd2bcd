/*
 * Connects a measure input to its AnalyzeViewModel. Text updates go to inputValue. Finishing an
 * edit updates the origin, stores the text in the repository's value when allowed, then releases
 * the measure's triangle; unlike SideFieldListener, no side re-validation follows.
 */
package app.ui;

import app.analyze.AnalyzeViewModel;
import app.analyze.RepositoryViewModel;
import model.Origin;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.PerimeterState;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class TriangleFieldListener implements EditCompleteListener, StringListener {

    public final AnalyzeViewModel state;

    public TriangleFieldListener(AnalyzeViewModel analyzeViewModel) {
        this.state = analyzeViewModel;
    }

    @Override
    public void onText(String text) {
        ViewUtils.setValueIfChanged(state.inputValue, text);
    }

    @Override
    public void onEditComplete(EditTextComplete editor, boolean restoring) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editTextComplete");
        String inputText = editor.getValue();
        AnalyzeViewModel state = this.state;
        if (restoring) {
            // On restore the stored origin is reapplied with false and nothing is written.
            state.setOrigin(state.origin, false);
        } else {
            state.getClass();
            boolean inputReceived = (inputText == null || kotlin.text.StringsKt.isBlank(inputText)) ? false : true;
            // Null text, or blank text, counts as no input, so the origin becomes
            // Unknown instead of User.
            state.setOrigin(inputReceived ? Origin.User : Origin.Unknown, true);
            String text = inputText == null ? "" : inputText;
            // Skipped while updatingOrigin is set; null text was turned into "" above. The
            // repository must be a PerimeterState, or the cast throws ClassCastException.
            if (!state.updatingOrigin) {
                ViewUtils.setValueIfChanged(((PerimeterState) state.repository).valueText, text);
            }
        }
        state.parent.getClass();
        RepositoryViewModel.releaseTriangle(state.measure);
    }
}

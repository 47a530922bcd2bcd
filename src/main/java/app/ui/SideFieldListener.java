/*
 * Connects a side input to its SideViewModel. Text updates go to the side repository's error text.
 * Finishing an edit sets the side's origin, stores the value when allowed, then releases the
 * side's triangle and re-validates the parent's sides.
 */
package app.ui;

import app.analyze.RepositoryViewModel;
import app.analyze.SideViewModel;
import app.analyze.TriangleViewModel4;
import model.Origin;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class SideFieldListener implements EditCompleteListener, StringListener {

    public final SideViewModel state;

    public SideFieldListener(SideViewModel sideViewModel) {
        this.state = sideViewModel;
    }

    @Override
    public void onText(String text) {
        ViewUtils.setValueIfChanged(state.sideRepo.errorText, text);
    }

    @Override
    public void onEditComplete(EditTextComplete editor, boolean restoring) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editTextComplete");
        String inputText = editor.getValue();
        SideViewModel state = this.state;
        // On restore the current origin is set again with false, and no value is written.
        if (restoring) {
            state.setOrigin(state.origin, false);
        } else {
            state.getClass();
            // Non-blank text marks the side as user-entered; null or blank resets it to Unknown.
            boolean inputReceived = (inputText == null || kotlin.text.StringsKt.isBlank(inputText)) ? false : true;
            state.setOrigin(inputReceived ? Origin.User : Origin.Unknown, true);
            String str = inputText;
            if (inputText == null) {
                str = "";
            }
            // While updatingOrigin is set the value is not written back; null text is stored as
            // the empty string.
            if (!state.updatingOrigin) {
                ViewUtils.setValueIfChanged(state.sideRepo.valueText, str);
            }
        }
        TriangleViewModel4 triangleState = state.parent;
        triangleState.getClass();
        // These two steps run on every completion, restored or not.
        RepositoryViewModel.releaseTriangle(state.side);
        TriangleViewModel4.validateSides(triangleState);
    }
}

/*
 * Connects one text field to a RadiusViewModel. Each typed string is posted to textSource2 if it
 * changed, and on edit completion the origin is updated and the solve status view for the model's
 * coordinate is refreshed.
 */
package app.ui;

import app.analyze.RadiusViewModel;
import model.Origin;
import app.triangle.EditCompleteListener;
import app.triangle.StringListener;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class EditInputListener implements EditCompleteListener, StringListener {

  public final RadiusViewModel viewModel;

  public EditInputListener(RadiusViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onText(String t) {
    ViewUtils.setValueIfChanged(this.viewModel.textSource2, t);
  }

  @Override
  public void onEditComplete(EditTextComplete editTextComplete, boolean formatSuccess) {
    String value = editTextComplete.getValue();
    RadiusViewModel viewModel = this.viewModel;
    // A successful format keeps the current origin with flag false. Otherwise non-blank text sets
    // origin User and blank text sets Unknown, both with flag true, and the raw text is copied to
    // the coordinate unless the model is already updating.
    if (formatSuccess) {
      viewModel.applyOrigin(viewModel.currentOrigin, false);
    } else if (value == null) {
      App app = App.instance;
    } else {
      viewModel.applyOrigin(!kotlin.text.StringsKt.isBlank(value) ? Origin.User : Origin.Unknown, true);
      if (!viewModel.updating) {
        String text = value.toString();
        ViewUtils.setValueIfChanged(viewModel.radiusCoordinate.valueText, text);
      }
    }

    TriangleRepository repository = TriangleRepository.INSTANCE;
    // Runs after every completion, including when the value is null.
    TriangleRepository.solveStatusView(viewModel.coordinateId);
  }
}

/*
 * Forwards each text change of an angle field to the view model's postSecondary. Every index takes
 * the same path, so the index does not change the result.
 */
package app.ui;

import app.analyze.ThetaViewModel;
import app.triangle.StringListener;

public final class EditTextChangeListener implements StringListener {

  public final int       index;

  public final ThetaViewModel viewModel;

  public EditTextChangeListener(ThetaViewModel viewModel, int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final void onText(String t) {
    switch (this.index) {
      case 0:
          this.viewModel.postSecondary(t);
          return;
      case 1:
          this.viewModel.postSecondary(t);
          return;
      default:
          this.viewModel.postSecondary(t);
          return;
    }

  }
}

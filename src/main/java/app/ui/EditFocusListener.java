/*
 * Commits the three parts of an angle to the view model when one of three linked fields finishes
 * editing. On completion it reads the finished field and the two stored fields, then calls
 * commitInput with the unit selection current at that moment and the format flag.
 */
package app.ui;

import app.analyze.ThetaInputViewModel;
import app.analyze.ThetaViewModel;
import app.geometry.UnitSelection;
import app.triangle.EditCompleteListener;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class EditFocusListener implements EditCompleteListener {

  public final int index;

  public final ThetaViewModel viewModel;

  public final EditTextComplete firstField;

  public final EditTextComplete secondField;

  public EditFocusListener(ThetaViewModel viewModel, EditTextComplete firstField,
      EditTextComplete secondField, int index) {
    this.index = index;
    this.viewModel = viewModel;
    this.firstField = firstField;
    this.secondField = secondField;
  }

  @Override
  public final void onEditComplete(EditTextComplete editTextComplete, boolean formatSuccess) {
    // index says which argument slot the finished field takes: 0 puts it second, 1 puts it third,
    // and any other value puts it first. The two stored fields fill the remaining slots in their
    // order.
    switch (this.index) {
      case 0: {
        String first = this.firstField.getValue();
        String second = editTextComplete.getValue();
        String third = this.secondField.getValue();
        ThetaInputViewModel model = this.viewModel;
        // Units are read from unitsSource at commit time, so a unit change made before completion
        // is the one used.
        model.commitInput((UnitSelection) model.unitsSource.getValue(), first, second, third, formatSuccess);
        return;
      }
      case 1: {
        String first = this.firstField.getValue();
        String second = this.secondField.getValue();
        String third = editTextComplete.getValue();
        ThetaInputViewModel model = this.viewModel;
        model.commitInput((UnitSelection) model.unitsSource.getValue(), first, second, third, formatSuccess);
        return;
      }
      default: {
        String first = editTextComplete.getValue();
        String second = this.firstField.getValue();
        String third = this.secondField.getValue();
        ThetaInputViewModel model = this.viewModel;
        model.commitInput((UnitSelection) model.unitsSource.getValue(), first, second, third, formatSuccess);
        return;
      }
    }

  }
}

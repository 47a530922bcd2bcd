/*
 * Click handler that checks the radio button at position in the dialog's lazily built button
 * array. Index 0 targets a DilateSaDialog and then calls refreshSelection. Any other index targets
 * a RotateSADialog.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

public final class RadioClickListener implements View.OnClickListener {

  public final int index;

  public final InputDialogFragment       dialog;

  public final int                       position;

  public RadioClickListener(InputDialogFragment dialog, int position, int index) {
    this.index = index;
    this.dialog = dialog;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0: {
        DilateSaDialog dilateDialog = (DilateSaDialog) this.dialog;
        ((RadioButton[]) dilateDialog.radioButtons.getValue())[this.position].setChecked(true);
        dilateDialog.refreshSelection();
        return;
      }
      default: {
        RotateSADialog rotateDialog = (RotateSADialog) this.dialog;
        ((RadioButton[]) rotateDialog.radioButtons.getValue())[this.position].setChecked(true);
        return;
      }
    }

  }
}

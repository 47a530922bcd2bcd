/*
 * One checked-change listener shared by three dialogs, where switchingField picks the cast: 0 for
 * DilateSaDialog, 1 for ReflectSADialog, any other value for RotateSADialog. An owner of the wrong
 * type fails at the cast. For dilate and rotate it highlights the label that belongs to the
 * checked button. Every branch ends by refreshing the OK button.
 */
package app.ui;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.core.content.res.ResourcesCompat;
import com.lanledex.zalterel.App;

public final class RadioCheckListener2 implements RadioGroup.OnCheckedChangeListener {

  public final int switchingField;
  public final InputDialogFragment owner;

  public RadioCheckListener2(InputDialogFragment owner, int switchingField) {
    this.switchingField = switchingField;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    InputDialogFragment owner = this.owner;
    switch (this.switchingField) {
      case 0: {
          DilateSaDialog dialog = (DilateSaDialog) owner;
          // Recoloring runs only when exactly two labels exist. Label i is paired with the radio
          // button id at the same index, so only the label whose id matches checkedId gets the
          // selected color.
          if (dialog.getLabels().length == 2) {
            Resources resources = dialog.getResources();

            int unselectedColor = ResourcesCompat.getColor(resources, 2131099702, null);
            int selectedColor = ResourcesCompat.getColor(dialog.getResources(), 2131099717, null);
            int length = dialog.getLabels().length;

            for (int i = 0; i < length; i++) {
              int color = DilateSaDialog.RADIO_BUTTON_IDS[i] == checkedId ? selectedColor : unselectedColor;
              dialog.getLabels()[i].setTextColor(color);
            }
          } else {
            App app = App.instance;
          }

          int gravity;
          int visibility;
          // Only checkedId 2131296825 shows the extra text view and aligns the value input to the
          // start. Any other id hides it and aligns the value to the end.
          if (checkedId != 2131296825) {
            gravity = Gravity.END;
            visibility = View.GONE;
            if (checkedId != 2131296827) {
              App app = App.instance;
            }
          } else {
            gravity = Gravity.START;
            visibility = View.VISIBLE;
          }

          ((TextView) dialog.extraLayout.getValue()).setVisibility(visibility);
          dialog.getValueInput().setGravity(gravity);
          ((Group) dialog.secondaryInput.getValue()).setVisibility(View.VISIBLE);
          // Runs after the views are updated, so the OK state is computed with the new layout in
          // place.
          dialog.updateOkButton();
          return;
      }
      case 1: {
          // Reflect needs no view changes, only the OK refresh.
          InputDialogFragment dialog = (ReflectSADialog) owner;
          dialog.updateOkButton();
          return;
      }
      default: {
          RotateSADialog dialog = (RotateSADialog) owner;
          if (dialog.getLabels().length == 2) {
            Resources resources = dialog.getResources();

            int unselectedColor = ResourcesCompat.getColor(resources, 2131099702, null);
            int selectedColor = ResourcesCompat.getColor(dialog.getResources(), 2131099717, null);
            int length = dialog.getLabels().length;

            for (int i = 0; i < length; i++) {
              int color = RotateSADialog.rotateButtonIds[i] == checkedId ? selectedColor : unselectedColor;
              dialog.getLabels()[i].setTextColor(color);
            }
          } else {
            App app = App.instance;
          }

          // Rotate recolors its labels against rotateButtonIds but changes no visibility or
          // alignment.
          dialog.updateOkButton();
          return;
      }
    }

  }
}

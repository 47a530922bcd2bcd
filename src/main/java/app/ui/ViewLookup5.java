/*
 * Lazy view finder for DilateSaDialog, where index selects which view invoke returns. Indices 2
 * and default build two-element arrays of radio buttons and labels from the dialog's id tables.
 * Each call reads the dialog's current root view, so it only works once that view exists.
 */
package app.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.lanledex.zalterel.ui.component.EditTextComplete;

public final class ViewLookup5 extends Lambda implements Function0 {

  public final int index;

  public final DilateSaDialog dialog;

  public ViewLookup5(DilateSaDialog dialog, int index) {
    super(0);
    this.index = index;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
          return (EditTextComplete) this.dialog.getView().findViewById(2131296553);
      case 1:
          return (Group) this.dialog.getView().findViewById(2131296629);
      case 2: {
        RadioButton[] buttons = new RadioButton[2];

        // The array follows the order of RADIO_BUTTON_IDS, the same id table that
        // RadioCheckListener2 matches checked ids against.
        for (int i = 0; i < 2; i++) {
          buttons[i] = this.dialog.getView().findViewById(DilateSaDialog.RADIO_BUTTON_IDS[i]);
        }

        return buttons;
      }
      case 3:
          return (RadioGroup) this.dialog.getView().findViewById(2131296847);
      case 4:
          return (TextView) this.dialog.getView().findViewById(2131297050);
      default: {
        TextView[] labels = new TextView[2];

        // The label order follows LABEL_IDS, so label i lines up with radio button i for
        // recoloring.
        for (int i = 0; i < 2; i++) {
          labels[i] = this.dialog.getView().findViewById(DilateSaDialog.LABEL_IDS[i]);
        }

        return labels;
      }
    }

  }
}

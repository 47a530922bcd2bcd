/*
 * Asks the user for a rotation direction and reports the choice to a listener. The radio buttons,
 * their group and two labels are found lazily in the inflated view through RotateDialogViews.
 * onViewCreated wires the labels and the group, isValid reports whether any button is checked, and
 * onAccept turns the checked id into a Rotation and passes it on. The lazy views must not be read
 * before the view is created.
 */
package app.ui;

import runtime.Checks;
import app.lazy.LazyValue;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanledex.zalterel.App;

import kotlin.jvm.functions.Function1;
import app.geometry.Rotation;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RotateSADialog extends InputDialogFragment {
   /**
    * Labels and rotate buttons pair by index, and each table holds two ids.
    */
   public static final int[] sideLabelIds = new int[]{2131297070, 2131297081};
   public static final int[] rotateButtonIds = new int[]{2131296824, 2131296826};
   public final Function1 listener;
   public final String title;
   public final LazyValue radioGroup$delegate;
   public final LazyValue labels$delegate;
   public final Lazy radioButtons;

   public RotateSADialog(TriangleUpdater listener) {
      super(titleOrThrow(), 2131492920);
      this.listener = listener;
      this.title = "RotateSADialog";
      this.radioGroup$delegate = new LazyValue(new RotateDialogViews(this, 1));
      this.labels$delegate = new LazyValue(new RotateDialogViews(this, 2));
      this.radioButtons = new LazyValue(new RotateDialogViews(this, 0));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Checks.checkNotNullParameter(view, "view");
      // Labels get click listeners only when their count equals the button count, so label i
      // always has a button i; each listener is given its index.
      if (this.getLabels().length == ((RadioButton[]) this.radioButtons.getValue()).length) {
         int length = this.getLabels().length;
         for (int i = 0; i < length; ++i) {
            this.getLabels()[i].setOnClickListener(new RadioClickListener(this, i, 1));
         }
      } else {
         App app = App.instance;
      }

      ((RadioGroup) this.radioGroup$delegate.getValue()).setOnCheckedChangeListener(new RadioCheckListener2(this, 2));
   }

   @Override
   public final String getDialogTitle() {
      return this.title;
   }

   @Override
   public final boolean isValid() {
      RadioButton[] buttons = (RadioButton[]) this.radioButtons.getValue();
      boolean checked = false;
      for (RadioButton button : buttons) {
         if (button.isChecked()) {
            checked = true;
            break;
         }
      }
      return checked;
   }

   @Override
   public final void onAccept() {
      // For example, the first rotate button id gives CCW and the second gives CW. Any other id,
      // including the one reported when nothing is checked, leaves side null, and the listener is
      // not called.
      int checkedId = ((RadioGroup) this.radioGroup$delegate.getValue()).getCheckedRadioButtonId();
      Rotation side;
      if (checkedId != 2131296824) {
         if (checkedId != 2131296826) {
            side = null;
         } else {
            side = Rotation.CW;
         }
      } else {
         side = Rotation.CCW;
      }

      if (side == null) {
         App app = App.instance;
      } else {
         this.listener.invoke(side);
      }
   }

   public final TextView[] getLabels() {
      return (TextView[]) this.labels$delegate.getValue();
   }

   // The title must be read before the superclass constructor runs.
   private static String titleOrThrow() {
      // If App.rotate is still null, construction fails through Checks.throwUninitialized rather
      // than building a dialog with a null title.
      String it = App.rotate;
      if (it == null) {
         Checks.throwUninitialized("strRotate");
         throw null;
      }
      return it;
   }
}

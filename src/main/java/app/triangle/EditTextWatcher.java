/*
 * Adapts Android's TextWatcher to a five-argument Kotlin function. Only onTextChanged is
 * forwarded, passing the text as a String, the start, before and count values boxed, and a flag
 * that is true unless the view is restoring state.
 */
package app.triangle;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanledex.zalterel.ui.component.EditTextComplete;

import kotlin.jvm.functions.Function5;

public final class EditTextWatcher implements TextWatcher {
   public final EditTextComplete editText;
   public final Function5 listener;

   public EditTextWatcher(Function5 listener, EditTextComplete editText) {
      super();
      this.listener = listener;
      this.editText = editText;
   }

   /**
    * Before and after hooks are empty, so only the change itself reaches the listener.
    */
   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      Boolean fromUser;
      // While the view's restoringState is set, the change is reported with false, so receivers
      // that act only on user input skip it.
      if (!this.editText.restoringState) {
         fromUser = true;
      } else {
         fromUser = false;
      }

      this.listener.invoke(String.valueOf(text), Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), fromUser);
   }
}

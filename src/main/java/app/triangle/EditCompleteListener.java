/*
 * Callback that receives an EditTextComplete view and a boolean state flag.
 */
package app.triangle;

import com.lanledex.zalterel.ui.component.EditTextComplete;

public interface EditCompleteListener {
   void onEditComplete(EditTextComplete view, boolean state);
}

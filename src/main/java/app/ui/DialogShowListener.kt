/*
 * Once the dialog is shown, stores its positive button on the owner fragment and has it refresh
 * that button.
 */
package app.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogShowListener(val owner: InputDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        owner.okButton = (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        owner.updateOkButton()
    }
}

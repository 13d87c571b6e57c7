package com.ellenix.patrioticshopping

import android.content.DialogInterface

/**
 * Dismisses the dialog whose button was clicked.
 */
object DialogDismissListener : DialogInterface.OnClickListener {
    /**
     * The button index is ignored: any button this serves only closes its dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

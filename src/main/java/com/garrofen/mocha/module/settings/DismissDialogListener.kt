/*
 * Dialog click listener that only dismisses the dialog it receives, used for cancel buttons.
 */
package com.garrofen.mocha.module.settings

import android.support.v4.app.DialogFragment
import com.garrofen.mocha.widget.dialog.OnDialogClickListener

internal object DismissDialogListener: OnDialogClickListener {
    override fun onClick(fragment: DialogFragment) {
        fragment.dismiss()
    }
}

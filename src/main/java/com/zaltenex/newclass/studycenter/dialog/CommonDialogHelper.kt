/*
 * Sets the message gravity of a given CommonDialog to the fixed value 3.
 */
package com.zaltenex.newclass.studycenter.dialog

import com.zaltenex.newclass.studycenter.mokao.questionset.time.setMessageGravity
import com.lorlanex.android.platform.widgets.CommonDialog

object CommonDialogHelper {

    fun setupDialog(dialog: CommonDialog) {
        dialog.setMessageGravity(3)
    }

}

/*
 * Handles a dialog button click by doing nothing, ignoring both the dialog and index.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import com.lorlanex.android.platform.widgets.CommonDialog

internal class AcknowledgeClickListener : CommonDialog.OnDialogButtonClickListener {
    override fun onClick(commonDialog: CommonDialog?, i: Int) {
    }
}

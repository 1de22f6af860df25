/*
 * Shows a non-cancelable dialog congratulating the user on finishing the make-up study for the
 * given course; its only way out is the confirm text, which runs the optional confirmAction before
 * dismissing.
 */
package com.zaltenex.newclass.cspro.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.MakeUpFinishDialogBinding

class CSProMakeUpFinishDialog(
    context: Context,
    courseName: String?
) : Dialog(context, R.style.common_dialog) {

    private var binding: MakeUpFinishDialogBinding? = null

    var confirmAction: (() -> Unit)? = null

    var courseName: String? = courseName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MakeUpFinishDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding?.root!!)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The text is built once in onCreate, so changing courseName after the dialog is first
        // created does not update the message.
        binding?.topMsgText?.text = "恭喜您顺利完成" + courseName + "科目的补学！"

        // The callback runs before dismiss, and a null confirmAction just closes the dialog.
        binding?.sureFinishText?.setOnClickListener {
            confirmAction?.invoke()
            dismiss()
        }

    }
}

/*
 * Shows a bottom dialog with a sale contact's QR code, loaded by Glide from the bean's qrCodeUrl.
 * A confirm tap goes back to the caller's listener along with the dialog, the clicked view and the
 * bean, so the caller decides what happens next, including whether to dismiss.
 */
package com.lorlanex.android.wechatsale

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.lorlanex.android.platform.widgets.BaseBottomDialog
import com.lorlanex.android.wechatsale.databinding.WsAddTeacherBottomDialogBinding

class AddTeacherBottomDialog(context: Context, saleBean: ISaleBean, listener: BottomDialogListener) : BaseBottomDialog(context) {
    private val binding = WsAddTeacherBottomDialogBinding.inflate(LayoutInflater.from(getContext()))

    interface BottomDialogListener {
        fun onButtonClick(dialog: AddTeacherBottomDialog, view: View, saleBean: ISaleBean);
    }

    init {
        // 设置按钮点击事件
        binding.confirmButton.setOnClickListener {
            listener.onButtonClick(this@AddTeacherBottomDialog, it, saleBean)
        }
        Glide.with(context).load(saleBean.qrCodeUrl).into(binding.qrCodeImage)
        setContentView(binding.root)
        // Stretches the dialog to the full screen width while its height follows the content.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}

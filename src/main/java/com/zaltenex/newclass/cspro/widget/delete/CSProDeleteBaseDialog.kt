/*
 * Dialog shell that hosts content supplied from outside. onCreate inflates the shared
 * CsproDeleteDialogBinding, asks the contentHolder factory for a ContentHolder, gives it a dismiss
 * callback and the binding to fill, and takes the dialog's cancelability from it.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDeleteDialogBinding

/**
 * @description : 弹窗基类， 通用弹窗的弹窗容器
 */
class CSProDeleteBaseDialog(context: Context) : Dialog(context, R.style.common_dialog) {
    /**
     * The factory is invoked once, inside onCreate, so it must be assigned before the dialog is
     * first created.
     */
    var contentHolder: (() -> ContentHolder?)? = null

    private var mBinding: CsproDeleteDialogBinding? = null

    private fun initView() {
        val contentHolder = contentHolder?.invoke()
        contentHolder?.dismissDialog = {
            this.dismiss()
        }
        this.setCancelable(contentHolder?.setCancelable() ?: true)
        contentHolder?.initView(context, mBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CsproDeleteDialogBinding.inflate(LayoutInflater.from(context))
        // initView runs before setContentView, so the holder adds its views before the root is set
        // as content. A null holder leaves the layout empty and the dialog cancelable.
        initView()
        mBinding?.let {
            setContentView(it.root)
        }
    }

    /**
     * 弹窗内容基类
     */
    abstract class ContentHolder {
        var dismissDialog: (() -> Unit)? = null
        abstract fun setCancelable(): Boolean
        abstract fun initView(context: Context, binding: CsproDeleteDialogBinding?)
    }
}

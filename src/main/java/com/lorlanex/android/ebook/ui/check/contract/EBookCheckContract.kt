/*
 * Contract for checking whether an e-book exists: the presenter's checkEbooks queries by passport,
 * goods id and type, and the view gets a boolean result or an error.
 */
package com.lorlanex.android.ebook.ui.check.contract

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface EBookCheckContract {
    interface EBookCheckView : BaseView, CheckResultCallback{

    }

    interface CheckResultCallback{
        fun onCheckResult(result: Boolean)
        fun onCheckError(throwable: Throwable)
    }

    interface EBookCheckPresenter<V : EBookCheckView> : PresenterLifecycle<V> {

        /**
         * 校验是否有该电子书
         */
        fun checkEbooks(passport: String, goodsId: Long, type: Int)
    }
}

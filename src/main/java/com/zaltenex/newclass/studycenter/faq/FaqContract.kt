/*
 * Declares the MVP contract for FAQ permission checks, where the presenter checks a goods and
 * category pair and the view receives the outcome through PermissionCallback.
 */
package com.zaltenex.newclass.studycenter.faq

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

class FaqContract {
    interface PermissionCallback {
        fun onPermissionResult(result: Boolean)
        fun onPermissionError(throwable: Throwable)
    }


    interface FaqPresenter<T : FaqView>: PresenterLifecycle<T> {
        fun checkPermission(goodsId: Long, categoryId: Int)
    }

    interface FaqView: BaseView, PermissionCallback {

    }

}

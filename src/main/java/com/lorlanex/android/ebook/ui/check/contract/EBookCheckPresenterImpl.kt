/*
 * Checks whether e-books exist for a goods id and reports the answer to the view. Type 1 queries
 * EBookApi and type 2 queries EBookAdminApi. A successful response passes its data to
 * onCheckResult. An unsuccessful response is wrapped in an ApiException with its message, and
 * stream errors go to onCheckError unchanged.
 */
package com.lorlanex.android.ebook.ui.check.contract

import com.lorlanex.android.ebook.net.EBookAdminApi
import com.lorlanex.android.ebook.net.EBookApi
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract.EBookCheckPresenter
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract.EBookCheckView
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class EBookCheckPresenterImpl <V : EBookCheckView>(private val api: EBookApi, private val adminApi: EBookAdminApi) :
        BasePresenter<V>(), EBookCheckPresenter<V> {

    override fun checkEbooks(passport: String, goodsId: Long, type: Int) {
        when (type) {
            1 -> {
                RxHelper.subscribe(
                        api.hasEbookByGoodsId(passport, goodsId),
                        compositeSubscription,
                        mvpView,
                        onNext = { res ->
                            if (res.isSuccessful) {
                                // The response's data field is passed through as the boolean
                                // answer.
                                mvpView.onCheckResult(res.data)
                            } else {
                                mvpView.onCheckError(ApiException(res.message))
                            }
                        },
                        onError = {
                            mvpView.onCheckError(it)
                        },
                        isLoading = false)
            }
            2 -> {
                RxHelper.subscribe(
                        adminApi.hasEbook(passport, goodsId),
                        compositeSubscription,
                        mvpView,
                        onNext = {
                            if (it.isSuccessful) {
                                mvpView.onCheckResult(it.data)
                            } else {
                                mvpView.onCheckError(ApiException(it.message))
                            }
                        },
                        onError = {
                            mvpView.onCheckError(it)
                        },
                        isLoading = false)
            }
            else -> {
                // Any other type answers false at once without a request, and only while
                // isActive() is true, so mvpView is not called otherwise.
                if (isActive()) mvpView.onCheckResult(false)
            }
        }
    }
}

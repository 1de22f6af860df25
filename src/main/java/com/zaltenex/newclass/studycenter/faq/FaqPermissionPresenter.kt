/*
 * Checks whether the user may view one FAQ category. It fetches the category list for a goods ID
 * on the IO scheduler and searches that list for the requested category ID. Results go to the
 * attached view through PermissionCallback. A match calls onPermissionResult(true). A null
 * response, null data or no match calls onPermissionError with an ApiException.
 */
package com.zaltenex.newclass.studycenter.faq

import com.velrono.data.DataApiFactory
import com.velrono.data.server.api.FAQApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceFactory
import rx.schedulers.Schedulers

class FaqPermissionPresenter<T : FaqContract.FaqView>(
    private val api: FAQApi
) : BasePresenter<T>(), FaqContract.FaqPresenter<T> {

    override fun checkPermission(goodsId: Long, categoryId: Int) {
        // The request sends the goods ID together with the session ID and uid, which are read from
        // the account service when the call is made.
        val faqQuestionListObservable = DataApiFactory.getInstance().resourceService.getFaqCategoryList(
            ServiceFactory.getAccountService().sessionId,
            goodsId.toInt(),
            ServiceFactory.getAccountService().uid.toString()
        ).subscribeOn(Schedulers.io())
        // Errors raised by the request go to the second lambda and are passed to the view
        // unchanged.
        RxHelper.subscribe(
            faqQuestionListObservable,
            compositeSubscription,
            mvpView,
            { faqListRes ->
                if (faqListRes?.data != null) {
                    var hasPermission = false
                    // The loop stops at the first category whose id equals categoryId. For
                    // example, ids [3, 7] with categoryId 7 grant permission, and with categoryId
                    // 5 they do not.
                    for (category in faqListRes.data) {
                        if (categoryId == category.id){
                            hasPermission = true
                            break
                        }
                    }
                    if (hasPermission) {
                        mvpView.onPermissionResult(true)
                    } else {
                        mvpView.onPermissionError(ApiException("没有权限"))
                    }
                }else{
                    mvpView.onPermissionError(ApiException("没有权限"))
                }

            }, { throwable: Throwable ->
                mvpView.onPermissionError(throwable)
            })


    }
}

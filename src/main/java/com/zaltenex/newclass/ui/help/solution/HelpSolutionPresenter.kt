/*
 * Connects HelpCenterApi to the help view. Each request is subscribed through RxHelper into the
 * inherited compositeSubscription, and its outcome goes to the matching view callback. A reply
 * counts as success only when isSuccessful is true. Otherwise its message is wrapped in
 * ApiException, so server rejections and transport errors both reach the view as a Throwable.
 */
package com.zaltenex.newclass.ui.help.solution

import com.velrono.data.server.api.HelpCenterApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class HelpSolutionPresenter<V : HelpContract.HelpView>(private val helpCenterApi: HelpCenterApi)
    : BasePresenter<V>(), HelpContract.HelpPresenter<V>{

    override fun loadSolution(id: Int) {
        // The trailing false is passed only here; submitFeedback leaves that RxHelper parameter at
        // its default.
        RxHelper.subscribe(helpCenterApi.getHotProblemDetail(id),
                compositeSubscription,
                mvpView, { res->
            if (res.isSuccessful) {
                mvpView.showSolution(res.data)
            } else {
                // A rejected reply goes to the same showLoadError as a network failure, so the
                // view tells them apart only by exception type.
                mvpView.showLoadError(ApiException(res.message))
            }
        }, {
            mvpView.showLoadError(it)
        }, false)
    }

    override fun submitFeedback(status: Int, id: Int) {
        RxHelper.subscribe(helpCenterApi.submitFeedback(status, id) ,
                compositeSubscription,
                mvpView, { res->
            if (res.isSuccessful) {
                mvpView.onFeedbackSuccess()
            } else {
                mvpView.onFeedbackError(ApiException(res.message))
            }
        }, {
            mvpView.onFeedbackError(it)
        })
    }
}

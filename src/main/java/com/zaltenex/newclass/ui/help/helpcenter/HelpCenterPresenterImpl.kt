/*
 * Loads the self-service list and the hot-problem list in parallel and combines them into one
 * HelpCenterModel for the view. Each request has its own error fallback that emits a response with
 * null data, so one failure does not fail the zip. ResultZipper then copies each response's data
 * field into the model, and subscribeWith delivers the result to showHelpCenterModel.
 */
package com.zaltenex.newclass.ui.help.helpcenter

import com.velrono.data.server.helpcenter.HelpCenterApi
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.velrono.data.server.helpcenter.response.SelfServiceListRes
import com.zaltenex.newclass.ui.help.helpcenter.HelpCenterContract.HelpCenterPresenter
import com.zaltenex.newclass.ui.help.helpcenter.HelpCenterContract.HelpCenterView
import com.zaltenex.newclass.ui.help.model.HelpCenterModel
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWith
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers

class HelpCenterPresenterImpl<V : HelpCenterView>(private val helpCenterApi: HelpCenterApi) :
    BasePresenter<V>(), HelpCenterPresenter<V> {

    /**
     * Each source subscribes on the IO scheduler on its own, so both requests run at the same
     * time. zip waits for one item from each side before it calls ResultZipper.
     */
    override fun loadData() {
        val observable = Observable.zip(
            helpCenterApi.getSelfServiceList()
                .onErrorResumeNext(SelfServiceFallback)
                .subscribeOn(Schedulers.io()),
            helpCenterApi.getHotProblemList()
                .onErrorResumeNext(HotProblemFallback)
                .subscribeOn(Schedulers.io()),
            ResultZipper
        )

        // The subscription is registered with compositeSubscription from BasePresenter. The error
        // callback runs only for failures the fallbacks do not replace, such as an exception
        // thrown inside ResultZipper.
        observable.subscribeWith(
            compositeSubscription,
            mvpView,
            { mvpView.showHelpCenterModel(it) },
            { mvpView.showError(it) }
        )
    }

    // A failed request yields an empty response so the other list is still shown
    private object SelfServiceFallback :
        Func1<Throwable, Observable<out SelfServiceListRes>> {
        override fun call(e: Throwable): Observable<out SelfServiceListRes> {
            // The null data passed here becomes a null selfServiceList in the combined model.
            return Observable.just(SelfServiceListRes(null))
        }
    }

    private object HotProblemFallback :
        Func1<Throwable, Observable<out HotProblemListRes>> {
        override fun call(e: Throwable): Observable<out HotProblemListRes> {
            return Observable.just(HotProblemListRes(null))
        }
    }

    /**
     * Only the data fields are carried over. For example, if the hot-problem request fails, the
     * model holds the self-service data and a null hotProblemList.
     */
    private object ResultZipper :
        Func2<SelfServiceListRes, HotProblemListRes, HelpCenterModel> {
        override fun call(
            selfServiceListRes: SelfServiceListRes,
            hotProblemListRes: HotProblemListRes
        ): HelpCenterModel {
            return HelpCenterModel(
                selfServiceListRes.data,
                hotProblemListRes.data
            )
        }
    }
}

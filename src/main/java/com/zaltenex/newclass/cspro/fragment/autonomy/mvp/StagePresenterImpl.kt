/*
 * Fetches stages through the admin API on an IO thread and reports back on the main thread,
 * showing a loading indicator while the request runs. Results reach the view through showStages or
 * showError, and the subscription is added to compositeSubscription from BasePresenter.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.mvp

import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * @Description    阶段
 */
class StagePresenterImpl : BasePresenter<StageContract.StageView>(),
    StageContract.StagePresenter {

    /**
     * subjectId goes before planId in the API call, followed by a literal 0. Because mvpView is
     * accessed with ?., every view call is skipped while no view is set.
     */
    override fun loadStages(planId: Int, subjectId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance()
            .adminApi
            .getStagesByProduct(AccountHelper.getToken(), subjectId, planId, 0)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Action0 { mvpView?.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 {res ->
                if (res.isSuccessful && res.data.isNotEmpty()) {
                    mvpView?.showStages(res.data)
                } else {
                    // A successful response with an empty list is reported as an error, but
                    // onCompleted still hides the loading indicator afterwards.
                    mvpView?.showError(ApiException("data is empty"))
                }
            }, Action1 {e ->
                mvpView?.hideLoading()
                mvpView?.showError(e)
            }, Action0 {
                mvpView?.hideLoading()
            }))
    }
}

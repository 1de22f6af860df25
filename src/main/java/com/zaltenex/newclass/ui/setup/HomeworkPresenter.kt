/*
 * Asks the API for the call-auth state of a passport and sends the outcome to the view. A
 * successful result is shown, while an unsuccessful response or a stream error both end in
 * showError.
 */
package com.zaltenex.newclass.ui.setup

import com.velrono.data.server.api2.ApiService2
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper

class HomeworkPresenter<V : HomeworkContract.HomeworkView>(private val iOtherjApi: ApiService2) : BasePresenter<V>(),
    HomeworkContract.HomeworkPresenterContract<V> {
    public override fun loadCallAuthState(passport: String) {
        val userObserver = iOtherjApi.getCallAuthStateByUid(passport)
        RxHelper.subscribe(userObserver, compositeSubscription, mvpView,
            { result ->
                if (result.isSuccessful) {
                    mvpView.showCallAuthState(result)
                } else {
                    // A failed response is wrapped with its message, so the view gets the same
                    // error path as a thrown error.
                    mvpView.showError(ApiException(result.message))
                }
            }
        , { throwable: Throwable -> mvpView.showError(throwable) })
    }
}

package com.zaltenex.newclass.ui.setup

import com.velrono.data.server.user.CallAuthStateRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * The call-authorisation state of the notification settings: one load, answered by the state or an
 * error.
 */
interface HomeworkContract {

    interface HomeworkView : BaseView {
        fun showCallAuthState(res: CallAuthStateRes)
        fun showError(throwable: Throwable)
    }

    interface HomeworkPresenterContract<V : HomeworkView> : PresenterLifecycle<V> {
        fun loadCallAuthState(passport: String)
    }
}

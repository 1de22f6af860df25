/*
 * Declares a view/presenter pair for call authorization. The presenter fetches the state for a
 * token and reports either a CallAuthStateRes or a Throwable back to the view.
 */
package com.zaltenex.newclass.ui.setup

import com.velrono.data.server.user.CallAuthStateRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface CallAuthContract {

	interface CallAuthView : BaseView {

		fun onCallAuthState(res: CallAuthStateRes)

		fun onCallAuthStateFailure(throwable: Throwable)
	}

	interface CallAuthPresenter<V : BaseView> : PresenterLifecycle<V> {
		fun fetchCallAuthState(token: String)
	}
}

/*
 * Pairs a view that receives either a loaded HelpCenterModel or an error with a presenter whose
 * loadData starts the loading.
 */
package com.zaltenex.newclass.ui.help.helpcenter

import com.zaltenex.newclass.ui.help.model.HelpCenterModel
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface HelpCenterContract {

    interface HelpCenterView : BaseView {
        fun showError(throwable: Throwable)

        fun showHelpCenterModel(helpCenterModel: HelpCenterModel)
    }

    interface HelpCenterPresenter<V : BaseView> : PresenterLifecycle<V> {
        fun loadData()
    }
}

/*
 * Defines the presenter and view pair for loading distribution tabs for a passport. The view
 * receives the tab models as a list and also implements ResultCallback.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.bean.DistributionTabModel
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle
import com.lorlanex.android.platform.mvp.ResultCallback

interface TabContract {

    interface TabPresenter<V : BaseView> : PresenterLifecycle<V> {
        fun loadTabs(passport: String)
    }

    interface TabView : ResultCallback {
        fun showTabs(tabs: List<DistributionTabModel>)
    }
}

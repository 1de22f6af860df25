/*
 * Loads the user's exam tabs and shows them. Any successful non-empty list gets a selected "全部"
 * tab with id 0 prepended before the view sees it. A successful empty list ends with onComplete,
 * and a failed response or stream error goes to onError.
 */
package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.distribution.data.bean.DistributionTabModel
import com.lorlanex.android.distribution.data.response.DistributionTabRes
import com.lorlanex.android.platform.exception.ApiException as HqException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.result.CallbackResult
import com.lorlanex.android.platform.rx.subscribe

/**
 * Tab列表
 */
class TabListPresenter<V : TabContract.TabView>
constructor(private val distributionApi: DistributionApi) : BasePresenter<V>(), TabContract.TabPresenter<V> {
    override fun loadTabs(token: String) {
        // doOnNext runs before the subscriber, so the extra tab is already at index 0 when
        // showTabs is called. For example, tabs [A, B] arrive as ["全部", A, B].
        val ob = distributionApi.getUserRelatedExams(token).doOnNext { userCategoryRes: DistributionTabRes? ->
            if (userCategoryRes != null && userCategoryRes.isSuccessful) {
                // 列表非空时在首位插入“全部”
                if (userCategoryRes.data.isNotEmpty()) {
                    val tab = DistributionTabModel()
                    tab.secondCategoryName = "全部"
                    tab.categoryAlias = "全部"
                    tab.secondCategoryId = 0
                    tab.setSelected(true)
                    userCategoryRes.data.add(0, tab)
                }
            }
        }
        ob.subscribe(compositeSubscription, mvpView, { result: DistributionTabRes ->
            if (!isActive) return@subscribe
            if (result.isSuccessful) {
                // The CallbackResult only decides between calling onComplete and doing nothing
                // more; the ResultValue branch just evaluates its Unit value.
                val callbackResult = if (!result.data.isNullOrEmpty()) {
                    mvpView.showTabs(result.data)
                    CallbackResult.ResultValue(Unit)
                } else {
                    CallbackResult.Empty
                }
                when (callbackResult) {
                    is CallbackResult.Empty -> mvpView.onComplete()
                    is CallbackResult.ResultValue -> callbackResult.value
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                mvpView.onError(HqException(result.statusCode, result.message))
            }
        }, { throwable: Throwable -> mvpView.onError(throwable) })
    }
}

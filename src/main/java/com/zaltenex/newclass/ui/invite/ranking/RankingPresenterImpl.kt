/*
 * Loads the invite leaderboard for a passport through ApiService2 and reports the result to the
 * attached RankingView.
 */
package com.zaltenex.newclass.ui.invite.ranking

import com.velrono.data.server.api2.ApiService2
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe

/**
 * 邀请有礼排行榜
 */
class RankingPresenterImpl<V : RankingContract.RankingView>(val api: ApiService2) :
    BasePresenter<V>(), RankingContract.RankingPresenter<V> {

    override fun loadUserRanking(passport: String) {
        api.getUserIntroduceRank(passport).subscribe(
            compositeSubscription,
            mvpView,
            {
                // An unsuccessful response has its message wrapped in ApiException. The view
                // therefore gets rejected responses and request failures through the same
                // showRankingError.
                if (it.isSuccessful) mvpView.showRankingList(it.data)
                else mvpView.showRankingError(ApiException(it.message))
            },
            { mvpView.showRankingError(it) })
    }

}

/*
 * Declares both sides of the leaderboard screen. The view receives either the ranked list or an
 * error, and the presenter starts loading for a passport.
 */
package com.zaltenex.newclass.ui.invite.ranking

import com.velrono.data.server.invite.entity.RankingBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 邀请好友排行榜视图接口
 */
interface RankingContract {
    interface RankingView : BaseView {
        fun showRankingList(rankingBeanList: List<RankingBean>)
        fun showRankingError(throwable: Throwable)
    }

    interface RankingPresenter<V : BaseView?> : PresenterLifecycle<V> {
        fun loadUserRanking(passport: String)
    }
}

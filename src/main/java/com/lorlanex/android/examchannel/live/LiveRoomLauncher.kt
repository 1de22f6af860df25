/*
 * Decides where a tap on a live card leads. Outside the live window, or inside it for a paid
 * lesson that is not subscribed, it opens the goods detail page by the bean's id. A free or
 * subscribed lesson inside the window may first be diverted to one-key login. Otherwise the click
 * is reported and the live room is started with LiveParams built from the bean. launchLive is the
 * only entry point and is @JvmStatic, so Java code can call it on the class.
 */
package com.lorlanex.android.examchannel.live

import android.view.View
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.mall.bean.StrategyBean
import com.lorlanex.android.account.auth.CallAuthStore
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity
import com.lorlanex.android.liveplatform.LiveActivityProxy
import com.lorlanex.android.liveplatform.LiveParams
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory

/**
 * 直播卡片点击跳转：{@link #launchLive(View, GoodsLiveDetailBean, StrategyBean, String)}。
 *
 * 跳转决策流程：
 * 1. 当前时间不在直播区间 → 跳直播商品详情页；
 * 2. 直播区间内：免费课 或 已预约 → 数据上报后跳直播间；
 * 3. 直播区间内：收费且未预约 → 跳直播商品详情页。
 */
class LiveRoomLauncher {
    companion object {

        /**
         * 点击直播课卡片跳转入口。
         *
         * @param view          触发跳转的根 View（用于拿到 Context）
         * @param goodsLive     直播课详情数据（含是否预约 / 是否免费 / 是否峰会课等状态）
         * @param strategyBean  推荐策略（可空，用于数据上报）
         * @param pageName      触发页面（可空，用于数据上报）
         */
        @JvmStatic
        fun launchLive(
            view: View,
            goodsLive: GoodsLiveDetailBean,
            strategyBean: StrategyBean?,
            pageName: String?
        ) {
            val context = view.context
            val currentTime = System.currentTimeMillis()

            // 1. 仅在直播区间内尝试进入直播间
            val canEnterLiveRoom =
                LiveTimeUtils.getLiveStartTime(goodsLive.startTime) <= currentTime &&
                        currentTime <= LiveTimeUtils.getLiveEndTime(goodsLive.endTime)

            // Both bounds come from LiveTimeUtils applied to the bean's start and end times, and
            // both comparisons are inclusive, so a tap exactly at either bound still counts as
            // inside the window.
            if (!canEnterLiveRoom) {
                // 2. 非直播时段：跳直播商品详情
                RouterNavigator.openGoodsLiveDetail(context, goodsLive.id)
                return
            }
            if (goodsLive.isFree() || goodsLive.isSubscribe()) {
                // 未登录且当前页面为一键登录页时，发起一键登录
                val accountService = ServiceFactory.getAccountService()
                // All three conditions must hold: not logged in, one-key login not disabled for
                // this context, and the context being a OneKeyLoginActivity. Then nothing is
                // reported and the room is not opened in this call. A logged-out user on any other
                // screen goes on to the report and the room.
                if (!accountService.isLoggedIn
                    && !CallAuthStore.isOneKeyLoginDisabled(context)
                    && context is OneKeyLoginActivity
                ) {
                    (context as OneKeyLoginActivity).startOneKeyLogin()
                    return
                }

                // 3.1 数据上报（无策略信息时不带策略字段）
                if (strategyBean != null) {
                    // Both report calls pass the same lesson fields; the strategy variant adds the
                    // strategy's id, name, belonging exam and sort number.
                    StatAgent2.reportLiveClickWithStrategy(
                        context, pageName,
                        goodsLive.belongSeatNum, goodsLive.liveLessonId, goodsLive.liveLessonName,
                        goodsLive.secondCategoryId, goodsLive.secondCategoryName,
                        goodsLive.categoryId, goodsLive.categoryName,
                        goodsLive.teacherId, goodsLive.teacherName, goodsLive.isSubscribe, null,
                        goodsLive.isSummit, goodsLive.isFree, goodsLive.classId.toString(),
                        goodsLive.cname, strategyBean.id, strategyBean.name,
                        strategyBean.strategyBelongExam,
                        strategyBean.strategySortNum
                    )
                } else {
                    StatAgent2.reportLiveClick(
                        context, pageName,
                        goodsLive.belongSeatNum, goodsLive.liveLessonId, goodsLive.liveLessonName,
                        goodsLive.secondCategoryId, goodsLive.secondCategoryName,
                        goodsLive.categoryId, goodsLive.categoryName,
                        goodsLive.teacherId, goodsLive.teacherName, goodsLive.isSubscribe, null,
                        goodsLive.isSummit, goodsLive.isFree, goodsLive.classId.toString(),
                        goodsLive.cname
                    )
                }

                // 3.2 跳转直播间
                val params = LiveParams(
                    goodsLive.topId,
                    goodsLive.sid?.toLongOrNull() ?: 0L,
                    goodsLive.lessonId,
                    goodsLive.cname,
                    goodsLive.classId.toLong(),
                    goodsLive.liveLessonId,
                    goodsLive.liveProductId,
                    goodsLive.goodsId
                )
                // The params carry the bean's ids; a null or non-numeric sid becomes 0, and
                // classId is widened to Long.
                LiveActivityProxy.startFromParams(context, params)
            } else {
                // 4. 直播区间内、收费且未预约：跳直播商品详情
                RouterNavigator.openGoodsLiveDetail(context, goodsLive.id)
            }
        }
    }
}

/*
 * Starts discover pages through router paths, packing each page's arguments as intent extras on a
 * DefaultUriRequest. Both article detail entries target the same path and share the article and
 * seat keys; the full entry adds scroll, paging, scene, category and video position extras and
 * starts with NEW_TASK, while the seat entry starts with CLEAR_TOP.
 */
package com.zaltenex.newclass.discover.util

import android.content.Context
import android.content.Intent
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.mall.bean.StrategyBean
import com.sankuai.waimai.router.common.DefaultUriRequest

object DiscoverRouter {

    /**
     * 转发动态
     */
    @JvmStatic
    @JvmOverloads
    fun openForwardDynamic(context: Context, info: ArticleInfo?) {
        // The cast makes putExtra pick its Parcelable overload, and a null info is passed on as a
        // null extra.
        DefaultUriRequest(context, "/forwardDynamic")
                .putExtra("article_info", info as android.os.Parcelable?)
                .start()
    }

    @JvmStatic
    @JvmOverloads
    fun openTopicDetail(context: Context?, topicId: Long, page: String?, seat: String?, seatNum: String?, strategy: StrategyBean?) {
        // The force-unwrap throws on a null context before any request is built and smart-casts
        // context to non-null below.
        context!!

        DefaultUriRequest(context, "/topicDetail")
                .putExtra("intent_topic_id", topicId)
                .putExtra("belongPage", page)
                .putExtra("belongSeat", seat)
                .putExtra("seatNum", seatNum)
                .putExtra("strategyBean", strategy)
                .start()
    }

    /**
     * 从指定的坑位打开文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetailFromSeat(context: Context?, articleId: Long, belongPage: String?, belongSeat: String?, seatNum: String?, strategyBean: StrategyBean?) {
        context!!

        // CLEAR_TOP closes the activities above an existing detail activity in the task instead of
        // stacking another one on top.
        DefaultUriRequest(context, "/articleDetailAct")
            .putExtra("articleId", articleId)
            .putExtra("belongPage", belongPage)
            .putExtra("belongSeat", belongSeat)
            .putExtra("seatNum", seatNum)
            .putExtra("strategyBean", strategyBean)
            .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .start()
    }

    /**
     * 文章详情 全参数
     *
     * @param context
     * @param articleId 文章id
     * @param scrollToCommentArea 是否需要在打开时跳转到评论区
     * @param filterByCategory 分类Id
     * @param initVideoStartPlayPosition 视频播放的开始位置
     * @param scene 场景类型
     * @param pagingOffset 分页偏移量
     * @param page 上个页面的类型
     * @param seat 赛道
     * @param seatNum 曝光索引
     * @param strategyBean 策略平台的打点信息
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetailFull(context: Context, articleId: Long, scrollToCommentArea: Boolean = false,
                              filterByCategory: Int = 0, initVideoStartPlayPosition: Long = 0L, scene: Int = 1, pagingOffset: Int = -1,
                              page: String? = null, seat: String? = null, seatNum: String? = null, strategyBean: StrategyBean? = null) {
        // With the defaults, openArticleDetailFull(ctx, 5) sends articleId 5, scrollToCommentArea
        // false, pagingOffset -1, scene 1, secondCategoryId 0 and videoStartPlayPosition 0. Note
        // that filterByCategory travels under the key secondCategoryId. NEW_TASK lets a
        // non-Activity context start the page.
        DefaultUriRequest(context, "/articleDetailAct")
            .putExtra("articleId", articleId)
            .putExtra("belongPage", page)
            .putExtra("belongSeat", seat)
            .putExtra("seatNum", seatNum)
            .putExtra("strategyBean", strategyBean)
            .putExtra("scrollToCommentArea", scrollToCommentArea)
            .putExtra("pagingOffset", pagingOffset)
            .putExtra("scene", scene)
            .putExtra("secondCategoryId", filterByCategory)
            .putExtra("videoStartPlayPosition", initVideoStartPlayPosition)
            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .start()
    }
}

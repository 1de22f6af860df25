/*
 * Opens the topic, goods course and article detail pages, each by its path string, passing the
 * method's arguments in one chained call under fixed key names. Key spellings differ by page:
 * topic and article use belongPage, belongSeat, seatNum and strategyBean, while the goods course
 * page uses extra_ prefixed names, so each value has to be sent under the name its target page
 * expects. The three methods taking a nullable Context force it with !!, so a null context throws
 * NullPointerException before any call is made.
 */
package com.lorlanex.android.examchannel.support

import android.content.Context
import android.content.Intent
import com.velrono.data.server.mall.bean.StrategyBean
import com.sankuai.waimai.router.common.b

object ExamRouter {
    fun openTopicDetail(
        context: Context?,
        topicId: Long,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?,
        strategyBean: StrategyBean?
    ) {
        b(context!!, "/topicDetail")
            .b("intent_topic_id", topicId)
            .b("belongPage", belongPage)
            .b("belongSeat", belongSeat)
            .b("seatNum", seatNum)
            .a("strategyBean", strategyBean)
            .k()
    }

    @JvmOverloads
    fun openGoodsCourseDetail(
        context: Context?,
        groupId: Int,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?,
        strategyBean: StrategyBean?,
        courseType: Int,
        contentJs: String? = ""
    ) {
        b(context!!, "/goodsCourseDetailAct")
            .b("extra_group_id", groupId)
            .b("extra_belong_page", belongPage)
            .b("extra_belong_seat", belongSeat)
            .b("extra_seat_num", seatNum)
            .a("extra_strategy", strategyBean)
            .b("extra_content_js", contentJs)
            .b("extra_courseType", courseType)
            .k()
    }

    fun openArticleDetail(
        context: Context?,
        articleId: Long,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?,
        strategyBean: StrategyBean?
    ) {
        // This article overload adds Intent.FLAG_ACTIVITY_CLEAR_TOP, while the overload below adds
        // FLAG_ACTIVITY_NEW_TASK instead.
        b(context!!, "/articleDetailAct")
            .b("articleId", articleId)
            .b("belongPage", belongPage)
            .b("belongSeat", belongSeat)
            .b("seatNum", seatNum)
            .a("strategyBean", strategyBean)
            .d(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .k()
    }

    /**
     * Every parameter after articleId has a default, and the defaults (scene 1, pagingOffset -1,
     * zero or false for the rest, null seat fields and strategy) are still sent as values rather
     * than left out.
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean = false,
        secondCategoryId: Int = 0,
        videoStartPlayPosition: Long = 0,
        scene: Int = 1,
        pagingOffset: Int = -1,
        belongPage: String? = null,
        belongSeat: String? = null,
        seatNum: String? = null,
        strategyBean: StrategyBean? = null
    ) {
        b(context, "/articleDetailAct")
            .b("articleId", articleId)
            .b("belongPage", belongPage)
            .b("belongSeat", belongSeat)
            .b("seatNum", seatNum)
            .a("strategyBean", strategyBean)
            .b("scrollToCommentArea", scrollToCommentArea)
            .b("pagingOffset", pagingOffset)
            .b("scene", scene)
            .b("secondCategoryId", secondCategoryId)
            .b("videoStartPlayPosition", videoStartPlayPosition)
            .d(Intent.FLAG_ACTIVITY_NEW_TASK)
            .k()
    }
}

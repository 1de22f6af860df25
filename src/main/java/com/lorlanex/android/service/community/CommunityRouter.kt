/*
 * Opens community screens by path. Each function takes a Context, starts a chain with b(context,
 * path), adds each argument under a fixed string key and ends the chain with k(). The object keeps
 * no state, so its functions can be called in any order. Both publish functions use the
 * "/publishDynamic" path and differ only in the keys they add, and each also passes the calling
 * Activity's class name.
 */
package com.lorlanex.android.service.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.sankuai.waimai.router.common.b

import kotlin.jvm.JvmOverloads

object CommunityRouter {

    /**
     * 社区文章详情
     * @param context [android.app.Activity]
     * @param articleId 文章id
     * @param belongPage 来源页
     * @param belongSeat 来源页区域
     * @param seatNum 区域对应位置
     * @param scrollToCommentArea 是否需要滑到评论区域[boolean]
     * @param videoStartPlayPosition 视频播放起始位置[long]
     */
    fun openArticleDetail(
            context: Context,
            articleId: Long,
            belongPage: String?,
            belongSeat: String?,
            seatNum: String?,
            scrollToCommentArea: Boolean,
            videoStartPlayPosition: Long,
    ) {
        // Nullable source fields go into the chain as they are. This route also hands
        // Intent.FLAG_ACTIVITY_CLEAR_TOP to d before k().
        b(context, "/articleDetailAct")
                .b("articleId", articleId)
                .b("belongPage", belongPage)
                .b("belongSeat", belongSeat)
                .b("seatNum", seatNum)
                .b("scrollToCommentArea", scrollToCommentArea)
                .b("videoStartPlayPosition", videoStartPlayPosition)
                .d(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .k()
    }

    /**
     * 发布动态
     * @param [photoPath] 本地照片目录(非必传)
     */
    fun publishDynamic(context: Context, photoPath: String?) {
        // Reads the runtime class, so an Activity subclass gives its own fully qualified name
        // rather than Activity's. Any other Context, such as an application context, passes an
        // empty string instead.
        val sourceClassName = if(context is Activity) {
            context.javaClass.name
        } else {
            ""
        }
        b(context, "/publishDynamic")
                .b("intent_source", sourceClassName)
                .b("intent_photo_path", photoPath)
                .k()
    }

    /**
     * 发布topic的动态
     * @param topicId topic的 ID
     * @param topicName topic的名字
     * @param isDynamicRecord 是否在动态记录里面发布的topic
     */
    fun publishTopicDynamic(
            context: Context,
            topicId: Long,
            topicName: String?,
            isDynamicRecord: Boolean,
    ) {
        // Worked out the same way as in publishDynamic. Here intent_source is added after the
        // topic keys, and no photo path is passed.
        val sourceClassName = if(context is Activity) {
            context.javaClass.name
        } else {
            ""
        }
        b(context, "/publishDynamic")
                .b("intent_topic_id", topicId)
                .b("intent_topic_name", topicName)
                .b("intent_dynamic_record", isDynamicRecord)
                .b("intent_source", sourceClassName)
                .k()
    }

    /**
     * ToAboutTopic 相关topic
     * @param topicId topic id
     * @param belongPage from skylark
     * @param belongSeat from skylark
     * @param seatNum from skylark
     */
    @JvmOverloads
    fun openTopicDetail(context: Context, topicId: Long, belongPage: String?, belongSeat: String?, seatNum:String? = null){

        // With @JvmOverloads, Java callers also get a four-argument version in which seatNum is
        // null. belongPage and belongSeat have no default, so callers must always pass them, even
        // as null.
        b(context, "/topicDetail")
            .b("intent_topic_id", topicId)
            .b("belongPage", belongPage)
            .b("belongSeat", belongSeat)
            .b("seatNum", seatNum)
            .k()
    }

    /**
     * 跳转到作者详情页
     */
    fun openAuthorDetail(context: Context, authorId: Long) {
        b(context, "/authorDetailAct")
                .b("authorId", authorId)
                .k()
    }

    fun openAttention(context: Context, uid: Long, tabIndex: Int) {
        b(context, "/attention")
                .b("intent_uid", uid)
                .b("intent_tab_index", tabIndex)
                .k()
    }


    /**
     * 转发动态
     */
    fun forwardDynamic(context: Context, articleInfo: Parcelable){
        // Unlike the other routes here, the value is handed to a rather than b. Any Parcelable is
        // accepted, and its concrete type is not checked.
        b(context, "/forwardDynamic")
                .a("article_info", articleInfo)
                .k()
    }

}

/*
 * Static launchers for app screens. Each one takes a Context, Activity or Fragment plus screen
 * arguments and passes them under a fixed route path and fixed key strings. Most methods build a b
 * from the context and a path, chain keyed values, and call k last. startUseGuideVideoForResult
 * uses c with a Fragment instead. openFaqCommitQuestion calls the activity class directly, and
 * startTrialVideoPlay delegates to startTrialVideoPlayWithGoods. Similar values travel under
 * different keys in different methods, such as an order id under extra_goods_order_id or
 * extra_order_id, so each key string has to be kept exactly as it is.
 */
package com.zaltenex.newclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.MessageLessonIntentInfo;
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.lorlanex.android.service.RouterNavigator;
import com.sankuai.waimai.router.common.b;
import com.sankuai.waimai.router.common.c;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * Every member added here is static, on top of RouterNavigator.
 */
public class RouteNavigator extends RouterNavigator {

    /**
     * 录播小结列表
     *
     * @param context      上下文
     * @param productId    产品ID
     */
    public static void startInteractiveCourseList(Context context, int productId) {
        // productId travels under the plain key "productId", without the extra_ prefix that most
        // other methods use.
        new b(context, "/interactiveCourseList")
                .b("productId", productId)
                .k();
    }

    /**
     * 打开考试服务页
     *
     * @param context          上下文
     * @param goodsId          商品ID
     * @param orderId          商品的订单ID
     * @param buyType          购买类型
     * @param secondCategoryId 二级分类ID
     * @param outOfDay         是否过期
     */
    public static void startExamService(Context context, int goodsId, long orderId,
                         int buyType, int secondCategoryId, boolean outOfDay) {
        // Passes Intent.FLAG_ACTIVITY_NEW_TASK, the flag Android requires when an activity is
        // started from a context that is not an Activity. The buy type goes under
        // extra_goods_buyType here, while startUnSignProtocol and startGoodsProtocol use
        // extra_buy_type.
        new b(context, "/examService")
                .b("extra_goods_id", goodsId)
                .b("extra_goods_order_id", orderId)
                .b("extra_goods_buyType", buyType)
                .b("extra_second_category_id", secondCategoryId)
                .b("extra_goods_out_of_day", outOfDay)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * 打开资料下载管理列表
     *
     * @param context        上下文
     * @param showDownloaded 是否显示已下载
     */
    public static void startMaterialDownloadManagerList(Context context, boolean showDownloaded) {
        // The single boolean travels under extra_show_downloaded.
        new b(context, "/materialDownloadManagerList")
                .b("extra_show_downloaded", showDownloaded)
                .k();
    }

    /**
     * 试听视频
     */
    public static void startTrialVideoPlay(Activity activity, boolean isFinish, String videoUrl, String title,
                         int lessonID, int cid, long position, String className, String categoryName, boolean isCacheVideo) {
        // A null activity is logged and nothing is launched. Otherwise the call goes on with
        // goodsId and categoryId both set to 0.
        if(null == activity) {
            Logger.error("", "Activity is null!");
            return;
        }
        startTrialVideoPlayWithGoods(activity, isFinish, videoUrl, title, lessonID, cid, position, className, categoryName, isCacheVideo, 0, 0);
    }

    public static void startTrialVideoPlayWithGoods(Activity activity, boolean isFinish, String videoUrl, String title,
        int lessonID, int cid, long position, String className, String categoryName, boolean isCacheVideo, int goodsId, int categoryId) {
        // Despite its name this holds a directory path string, and it stays "" unless the check
        // below passes.
        String isSupportDownload = "";
        String videoPlayUrl = videoUrl;
        // Null or empty input leaves videoPlayUrl null, so the screen receives no url at all.
        if (!TextUtils.isEmpty(videoUrl)) {
            Logger.info("", "Play url: %s ", videoUrl);
            if (o.v.a.a.b.b.b(videoUrl)) {
                isSupportDownload = new File(videoUrl).getParent();
                videoPlayUrl = "file://" + videoUrl;
            } else if (!videoUrl.startsWith("http")) {
                videoPlayUrl = null;
            }
        } else {
            videoPlayUrl = null;
        }

        // The mode is fixed at 1, and cache_file_dir carries the isCacheVideo boolean rather than
        // a path.
        new b(activity, "/trialVideoPlay")
            .b("url", videoPlayUrl)
            .b("name", title)
            .b("mode", 1)
            .b("lid", lessonID)
            .b("cid", cid)
            .b("position", position)
            .b("class_name", className)
            .b("category_name", categoryName)
            .b("extra_goods_id", goodsId)
            .b("extra_category_id", categoryId)
            .b("cache_file_dir", isCacheVideo)
            .b("extra_support_download", isSupportDownload)
            .k();
        // Finishing comes after the launch call, so the current activity closes only once the new
        // screen has been requested.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 动态详情
     *
     * @param context 上下文
     * @param info    消息详情
     */
    public static void startMessageDynamic(Context context, MessageLessonIntentInfo info) {
        // The info object travels under message_lesson_intent_info.
        new b(context, "/messageDynamic")
                .a("message_lesson_intent_info", info)
                .k();
    }

    /**
     * 转发动态
     *
     * @param context     上下文
     * @param articleInfo 动态
     */
    public static void startForwardDynamic(Context context, ArticleInfo articleInfo) {
        // The cast to android.os.Parcelable decides which overload of a Java resolves for this
        // call.
        new b(context, "/forwardDynamic")
                .a("article_info", (android.os.Parcelable) articleInfo)
                .k();
    }

    /**
     * 打开通用设置
     *
     * @param context 上下文
     */
    public static void startGeneralSetting(Context context) {
        // No extras and no flags.
        new b(context, "/generalSetting").k();
    }

    /**
     * 打开积分商城
     *
     * @param context 上下文
     */
    public static void startIntegrationMall(Context context) {
        new b(context, "/integrationMall").k();
    }

    public static void startUnSignProtocol(Context context, final int goodsId, final long orderId,
                         int buyType, int secondCategoryId, int scheduleType) {
        // Uses extra_order_id and extra_buy_type, and scheduleType under its plain name.
        new b(context, "/UnSignProtocol")
            .b("extra_goods_id", goodsId)
            .b("extra_order_id", orderId)
            .b("extra_buy_type", buyType)
            .b("extra_second_category_id", secondCategoryId)
            .b("scheduleType", scheduleType)
            .k();
    }

    /**
     * 开启消息中心列表
     *
     * @param context 上下文
     */
    public static void startMessageCenter(Context context) {
        // Passes FLAG_ACTIVITY_NEW_TASK so callers without an Activity can use it.
        new b(context, "/messageCenter")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * 打开我的协议
     */
    public static void startMyProtocol(Context context) {
        // Three methods share the /myProtocol path. This one sends nothing, startMyProtocolWithCs
        // adds extra_cs true, and startGoodsProtocol sends the goods order fields.
        new b(context, "/myProtocol").k();
    }

    /**
     * 打开我的协议，并带上 extra_cs 标记
     *
     * @param context
     */
    public static void startMyProtocolWithCs(Context context) {
        new b(context, "/myProtocol").b("extra_cs", true).k();
    }

    /**
     * 打开指定商品订单的协议
     */
    public static void startGoodsProtocol(Context context, int goodsId, long orderId,
                         int buyType, int secondCategoryId) {
        new b(context, "/myProtocol")
            .b("extra_goods_id", goodsId)
            .b("extra_order_id", orderId)
            .b("extra_buy_type", buyType)
            .b("extra_second_category_id", secondCategoryId)
            .k();
    }

    /**
     * 设置
     */
    public static void startSetup(Context context) {
        // The route path here is /setupAct, passed together with FLAG_ACTIVITY_NEW_TASK.
        new b(context, "/setupAct")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * 打开消息详情
     */
    public static void startMessageDetail(Context context, long msgId) {
        // The message id travels as a long under extra_msg_id.
        new b(context, "/messageDetailActivity")
                .b("extra_msg_id", msgId)
                .k();
    }

    /**
     * 开始浏览图片
     *
     * @param images
     * @param index
     */
    public static void startImageViewer(Context context, ArrayList<String> images, int index) {
        // d is called twice with different argument types: first with the new-task flag, then with
        // the image list under extra_sources. The index goes under select_position.
        new b(context, "/imageViewer")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .d("extra_sources", images)
                .b("select_position", index)
                .k();
    }

    /**
     * 打开课程资料
     */
    public static void startCourseMaterial(Context context, int goodsId) {
        // goodsId travels under the plain key "goodsId".
        new b(context, "/courseMaterial")
                .b("goodsId", goodsId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * 开始浏览教程视频
     */
    public static void startUseGuideVideo(Context context) {
        // Uses the same path as startUseGuideVideoForResult, but with FLAG_ACTIVITY_NEW_TASK and
        // no url.
        new b(context, "/UseGuideVideoActivity")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void startUseGuideVideoForResult(Fragment fragment, String videoUrl, int requestCode) {
        // Builds a c from the Fragment with FLAG_ACTIVITY_SINGLE_TOP and the url under "url".
        // requestCode is handed to both b and a.
        new c(fragment, "/UseGuideVideoActivity")
            .d(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .b("url", videoUrl)
            .b(requestCode)
            .a(requestCode)
            .k();
    }


    /**
     * 跳转到问答发布页
     *
     * @param context
     * @param params
     */
    public static void startFaqCommitQuestionWithSearch(Context context, FaqRequestParams params) {
        // The whole FaqRequestParams object travels under the key "params".
        new b(context, "/faqCommitQuestionWithSearch")
                .a("params", params)
                .k();
    }

    /** Opens the question form for a course's faq, with the course's request. */
    public static void openFaqCommitQuestion(Context context, FaqRequestParams params) {
        // This does not use the route builder; it calls the activity's static start with the same
        // params.
        com.zaltenex.newclass.faq.FAQCommitQuestionActivity.start(context, params);
    }

    /**
     * 跳转到相关问题
     *
     * @param context
     * @param params
     */
    public static void startFaqRelativeQuestion(Context context, FaqLiveRequest params) {
        // Reuses the key "params", this time with a FaqLiveRequest.
        new b(context, "/FAQRelativeQuestion")
                .a("params", params)
                .k();
    }

    /**
     * 跳转到问答
     *
     * @param context
     * @param secondCategoryId
     * @param defaultCategoryId
     * @param defaultCategoryName
     * @param orderId
     * @param goodsId
     */
    public static void startFaq(Context context,
                         int secondCategoryId,
                         int defaultCategoryId,
                         String defaultCategoryName,
                         long orderId,
                         int goodsId) {
        // Passes the new-task flag along with category, order and goods ids.
        new b(context, "/faq")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .b("extra_second_category_id", secondCategoryId)
                .b("extra_default_category_id", defaultCategoryId)
                .b("extra_default_category_name", defaultCategoryName)
                .b("extra_order_id", orderId)
                .b("extra_goods_id", goodsId)
                .k();
    }

    /**
     * 跳转到问答内容
     *
     * @param context
     * @param questionId
     */
    public static void startFaqDetailNewTask(Context context, long questionId) {
        // Shares /faqDetail with startFaqDetail but adds FLAG_ACTIVITY_NEW_TASK and sends only
        // questionId, without askQuestion or refreshReplyStatus.
        new b(context, "/faqDetail")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .b("questionId", questionId)
                .k();
    }

    /**
     * 跳转到问答详情
     *
     * @param context
     * @param questionId
     * @param isNewPublish
     * @param refreshReplyStatus
     */
    public static void startFaqDetail(Context context,
                         long questionId,
                         boolean isNewPublish,
                         boolean refreshReplyStatus) {
        // isNewPublish travels under the key askQuestion.
        new b(context, "/faqDetail")
                .b("questionId", questionId)
                .b("askQuestion", isNewPublish)
                .b("refreshReplyStatus", refreshReplyStatus)
                .k();
    }

    /**
     * 分享免费课程
     *
     * @param context
     * @param goodsId
     * @param goodsName
     * @param secondCategoryId
     * @param secondCategoryName
     */
    public static void startShareFreeCourse(Context context,
                         int goodsId,
                         String goodsName,
                         int secondCategoryId,
                         String secondCategoryName,
                         String originPageUrl) {
        // originPageUrl travels under extra_belong_page, and the path string is used exactly as
        // written.
        new b(context, "/postSphareFreeCourse")
                .b("intent_goods_id", goodsId)
                .b("intent_goods_name", goodsName)
                .b("intent_second_category_id", secondCategoryId)
                .b("intent_second_category_name", secondCategoryName)
                .b("extra_belong_page", originPageUrl)
                .k();
    }

    /**
     * 我的问答列表
     *
     * @param context
     * @param secondCategoryId
     * @param categoryList
     * @param defaultCategoryId
     */
    public static void startFaqMyList(Context context,
                         int secondCategoryId,
                         ArrayList<FaqCategoryBean> categoryList,
                         int defaultCategoryId,
                         String defaultCategoryName,
                         int defaultType) {
        // The category list is passed through c, while the other values use b.
        new b(context, "/faqMyListActivity")
                .b("extra_second_category_id", secondCategoryId)
                .c("extra_category_list", categoryList)
                .b("extra_default_category_id", defaultCategoryId)
                .b("extra_default_category_name", defaultCategoryName)
                .b("extra_default_type", defaultType)
                .k();
    }

    /**
     * 跳转通用 URL 页面，礼包链接跳转到礼包页
     *
     * @param context
     * @param url
     * @param noShare 是否不显示分享
     */
    public static void startBrowse(Context context, String url, boolean noShare) {
        // Defaults to the general browse path and is replaced only for gift urls.
        String host = "/browse";

        boolean gift = isGiftUrl(url);
        if (gift) {
            host = "/newGiftAct";
        }

        // The url and noShare are sent the same way whichever path was chosen.
        new b(context, host)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .b("extra_url", url)
                .b("extra_no_share", noShare)
                .k();
    }


    private static boolean isGiftUrl(@NonNull String url) {
        // A null url gives false, so startBrowse keeps /browse.
        if (url == null) {
            return false;
        }

        boolean isH5Download = false;
        // Only the http and https forms of one fixed prefix count, and the comparison is
        // case-sensitive. Any other host or path, or an upper-case scheme, gives false.
        if (url.startsWith("http://mapp.school.example/wap/activity/libao")) {
            isH5Download = true;
        } else if (url.startsWith("https://mapp.school.example/wap/activity/libao")) {
            isH5Download = true;
        }
        return isH5Download;
    }

    /**
     * 跳转至回答发表页面
     * @param context
     * @param categoryId  大分类id
     * @param productId   商品Id
     */
    public static void startCommitAnswer(Context context, int categoryId, int productId){
        // categoryId travels under extra_category_id and productId under extra_product_id.
        new b(context,"/commitAnswerActivity")
                .b("extra_category_id", categoryId)
                .b( "extra_product_id",productId)
                .k();
    }

}

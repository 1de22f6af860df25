/*
 * Static launch helpers that keep no state: most build a request for one path, attach extras under
 * fixed string keys, optionally set intent flags with d(...), and finish with k(); four pass the
 * path alone to Router.b, several forward to CommunityRouter.INSTANCE, and openArticleDetail uses
 * putExtra and start() instead. A key renamed here must be renamed where the target page reads it.
 * Several paths serve more than one method with different key sets, among them /home, /phoneLogin,
 * /wechatsale, /trialVideoPlay, /goodsCourseDetailAct, /MP3LessonDetailAct, /subject and
 * /addChatRecommendAct.
 */
package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlanex.android.service.community.CommunityRouter;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * Service Router
 * <p>
 * 使用方法：
 * RouterNavigator.openXXXXXXX
 * <p>
 */
public class RouterNavigator {

    /**
     * codeType goes as an int under "codeType", with FLAG_ACTIVITY_NEW_TASK so the call also works
     * from a non-Activity context such as a Service; openPhoneLoginClear targets the same path
     * without this extra.
     */
    public static void openPhoneLogin(Context context, int codeType) {
        new DefaultUriRequest(context, "/phoneLogin")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .b("codeType", codeType)
                .k();
    }

    /**
     * Adds CLEAR_TOP to NEW_TASK and sends no codeType; startLogin is its caller in this class, so
     * the login page opens the same way from there.
     */
    public static void openPhoneLoginClear(Context context) {
        new DefaultUriRequest(context, "/phoneLogin")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .k();
    }

    /**
     * One of four methods that pass only a path to Router.b, with no extras or flags;
     * openBindPhone, openAccountCancellation and openUserInfo are the others.
     */
    public static void openAccountSecurity(Context context) {
        Router.b(context, "/accountSecurity");
    }

    /**
     * Carries neither extras nor flags; openOrderDetail is the only method here that picks its
     * flags by context type.
     */
    public static void openLiveCalendar(Context context) {
        new DefaultUriRequest(context, "/SCLiveCalendarActivity")
                .k();
    }

    public static void openBindPhone(Context context) {
        Router.b(context, "/bindPhone");
    }

    /**
     * aid travels as a String under "aid", with no flag set.
     */
    public static void openProtocolDetail(Context context, String aid) {
        new DefaultUriRequest(context, "/protocolDetail")
                .b("aid", aid)
                .k();
    }

    /**
     * Groups two account pages; both add only NEW_TASK and send no extras, so each needs just a
     * context.
     */
    public static class AccountNavigator {
        public static void openModifyPassword(Context context) {
            new DefaultUriRequest(context, "/modifyPassword")
                    .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .k();
        }

        public static void openVerifyOldPhone(Context context) {
            new DefaultUriRequest(context, "/verifyOldPhone")
                    .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .k();
        }
    }

    /**
     * Forwards topicId to CommunityRouter.INSTANCE.publishDynamic; openCommunityPublish passes a
     * photo path through the same second argument and openDefaultStudyModule passes null, so
     * publishDynamic receives all three kinds of value.
     */
    public static void openStudyModule(Context context, String topicId) {
        CommunityRouter.INSTANCE.publishDynamic(context, topicId);
    }

    public static void openCommunityPublish(Context context, String photoPath) {
        CommunityRouter.INSTANCE.publishDynamic(context, photoPath);
    }

    /**
     * Wraps url in a one-element list with capacity 1 and asks openImageViewer for position 0, the
     * only index that list has.
     */
    public static void openSingleImage(Context context, String url) {
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(url);
        openImageViewer(context, urls, 0);
    }

    /**
     * The list goes in through d("extra_sources", urls) and the index through b("select_position",
     * position); no flag is set, and position is not compared with the list size here.
     */
    public static void openImageViewer(Context context, ArrayList<String> urls, int position) {
        new DefaultUriRequest(context, "/imageViewer")
                .d("extra_sources", urls)
                .b("select_position", position)
                .k();
    }

    /**
     * index goes under "switchTabIndex" with NEW_TASK and CLEAR_TOP; openHomeCourseTab reaches the
     * same /home path with CLEAR_TOP alone and a boolean under "extra_switch_course_tab" instead
     * of the index.
     */
    public static void openHomeTab(Context context, int index) {
        new DefaultUriRequest(context, "/home")
                .b("switchTabIndex", index)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .k();
    }

    /**
     * The whole question set travels as one JSON string under "question_set_json"; it is not
     * parsed or checked here.
     */
    public static void openQuestionSet(Context context, String questionSetJson) {
        new DefaultUriRequest(context, "/SCQuestionSet")
                .b("question_set_json", questionSetJson)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openFeedback(Context context) {
        new DefaultUriRequest(context, "/feedBackActivity")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openAccountCancellation(Context context) {
        Router.b(context, "/accountCancellation");
    }

    /**
     * Base form of the /wechatsale route: the teacher JSON and the page name go under
     * "extra_consult_teacher_json" and "extra_belongPage"; openWechatSaleWithOrder and
     * openWechatSaleWithAccount send these two plus one more key.
     */
    public static void openWechatSale(Context context, String teacherJson, String pageOfBelong) {
        new DefaultUriRequest(context, "/wechatsale")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_belongPage", pageOfBelong)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /** Opens the login page, as the login interceptor does. */
    public static void startLogin(Context context) {
        // Delegates to openPhoneLoginClear, so the page gets NEW_TASK and CLEAR_TOP and no
        // codeType extra.
        openPhoneLoginClear(context);
    }

    /** The course assistant's add-teacher page, for a sale bean's JSON. */
    public static void startCourseAssist(Context context, String saleBeanJson, String pageOfBelong) {
        // The sale bean JSON is passed where openWechatSale takes teacherJson, so it lands under
        // "extra_consult_teacher_json" on /wechatsale.
        openWechatSale(context, saleBeanJson, pageOfBelong);
    }

    /** The discover tab's page that publishes a post (the "create" credit task). */
    public static void startCreatePost(Context context) {
        // Goes straight to /publishDynamic with NEW_TASK, not through
        // CommunityRouter.INSTANCE.publishDynamic as openStudyModule and openCommunityPublish do.
        new DefaultUriRequest(context, "/publishDynamic")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /** The invite-friends page (the "invite" credit task). */
    public static void startInviteFriend(Context context) {
        new DefaultUriRequest(context, "/invite")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openPasswordLogin(Context context) {
        new DefaultUriRequest(context, "/passwordLogin")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }


    /**
     * The intent id stays a String here, under "targetIntentIdString".
     */
    public static void openLiveAuditoriumGroup(Context context, String targetIntentId) {
        new DefaultUriRequest(context, "/liveAuditoriumGroupListAct")
                .b("targetIntentIdString", targetIntentId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openSelectIntentExam(Context context) {
        new DefaultUriRequest(context, "/selectIntentExam")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK )
                .k();
    }

    public static void openTikuAppList(Context context) {
        new DefaultUriRequest(context, "/tikuAppList")
                .k();
    }

    /** The study page of a bought goods; the second category comes as text and goes on as a number. */
    public static void openStudyCourse(Context context, int goodsId, long orderId, int buyType, String secondCategory) {
        // An empty or null secondCategory becomes 0; any other text goes through Integer.parseInt,
        // so "12" sends 12 while "12a" throws NumberFormatException before k() is reached.
        // Compared with openSubject on the same /subject path, this takes the category as text and
        // sets no NEW_TASK flag.
        new DefaultUriRequest(context, "/subject")
                .b("extra_goods_id", goodsId)
                .b("extra_order_id", orderId)
                .b("extra_buy_type", buyType)
                .b("extra_second_category_id", TextUtils.isEmpty(secondCategory) ? 0 : Integer.parseInt(secondCategory))
                .k();
    }

    public static void openUserInfo(Context context){
        Router.b(context,"/userInfo");
    }
    public static void openUseGuideVideo(Context context,String url){
        new DefaultUriRequest(context, "/UseGuideVideoActivity")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .b("url",url)
                .k();
    }


    /**
     * Passes all six values on, in the same order, to CommunityRouter.INSTANCE.openArticleDetail
     * and adds nothing of its own.
     */
    public static void openStudyModuleFull(Context context, long authorId, String topicName, String desc, String logo, boolean isVipTopic, long bannerId) {
        CommunityRouter.INSTANCE.openArticleDetail(context, authorId, topicName, desc, logo, isVipTopic, bannerId);
    }

    /**
     * A different route from openAuthorDetail further down, which builds an /authorDetailAct
     * request itself.
     */
    public static void openStudyModuleById(Context context, long authorId) {
        CommunityRouter.INSTANCE.openAuthorDetail(context, authorId);
    }

    /**
     * Calls openStudyModule with a null topicId, so publishDynamic receives null.
     */
    public static void openDefaultStudyModule(Context context) {
        openStudyModule(context, null);
    }

    public static void openBrowse(Context context, String url) {
        new DefaultUriRequest(context, "/browse")
                .b("extra_url", url)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * isTabExam is sent as a boolean; only CLEAR_TOP is set, without the NEW_TASK flag that
     * openHomeTab adds.
     */
    public static void openHomeCourseTab(Context context, boolean isTabExam) {
        new DefaultUriRequest(context, "/home")
                .b("extra_switch_course_tab", isTabExam)
                .d(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .k();
    }

    public static void openHelpCenter(Context context) {
        new DefaultUriRequest(context, "/helpCenter")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openDistributionHome(Context context) {
        new DefaultUriRequest(context, "/distributionHome")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Sends only url and name with "mode" set to 8; the two variants below send "mode" 2 together
     * with "lid", "cid" and "position".
     */
    public static void openTrialVideoPlay(Context context, String url, String name) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .b("url", url)
                .b("name", name)
                .b("mode", 8)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * goodsId goes under "lid" and classId under "cid"; position is sent as a long.
     */
    public static void openTrialVideoPlayWithPosition(Context context, String url, String name, int goodsId, int
            classId, long position) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .b("url", url)
                .b("name", name)
                .b("mode", 2)
                .b("lid", goodsId)
                .b("cid", classId)
                .b("position", position)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Same extras as openTrialVideoPlayWithPosition, plus groupId under "groupId".
     */
    public static void openTrialVideoPlayWithGroup(Context context, String url, String name, int goodsId, int
            classId, long position, int groupId) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .b("url", url)
                .b("name", name)
                .b("mode", 2)
                .b("lid", goodsId)
                .b("cid", classId)
                .b("position", position)
                .b("groupId", groupId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }


    /**
     * Forwards to CommunityRouter.INSTANCE.publishTopicDynamic with the same three values.
     */
    public static void openStudyModuleWithFlag(Context context, long authorId, String topicName, boolean isVipTopic) {
        CommunityRouter.INSTANCE.publishTopicDynamic(context, authorId, topicName, isVipTopic);

    }

    /**
     * Marked deprecated; it builds the same request as openBannerDetail with bannerId and title
     * unchanged.
     */
    @Deprecated
    public static void openStudyModuleLegacy(Context context, long bannerId, String title) {
        //不传递iconId
        openBannerDetail(context, bannerId, title, 0);

    }

    /**
     * Shares /addChatRecommendAct with openAddChatRecommend but sends a different key set:
     * bannerId and iconId as longs under "extra_bannerId" and "extra_iconId", and title under
     * "extra_title".
     */
    public static void openBannerDetail(Context context, long bannerId, String title, long iconId) {
        new DefaultUriRequest(context, "/addChatRecommendAct")
                .b("extra_bannerId", bannerId)
                .b("extra_title", title)
                .b("extra_iconId", iconId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();

    }

    /**
     * Same two keys as openWechatSale, but sent to /addChatRecommendAct.
     */
    public static void openAddChatRecommend(Context context, String teacherJson, String pageOfBelong) {
        new DefaultUriRequest(context, "/addChatRecommendAct")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_belongPage", pageOfBelong)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * This and openStudyModuleWithDetail reach two openTopicDetail overloads; the detail form adds
     * logo as a fifth value.
     */
    public static void openStudyModuleWithTitle(Context context, long authorId, String topicName, String extraString) {
        CommunityRouter.INSTANCE.openTopicDetail(context, authorId, topicName, extraString);
    }

    public static void openStudyModuleWithDetail(Context context, long authorId, String topicName, String extraString, String logo) {
        CommunityRouter.INSTANCE.openTopicDetail(context, authorId, topicName, extraString, logo);

    }

    /**
     * searchType passes through to CommunityRouter.INSTANCE.openAttention unchanged.
     */
    public static void openStudyModuleWithType(Context context, long authorId, int searchType) {
        CommunityRouter.INSTANCE.openAttention(context, authorId, searchType);
    }

    /**
     * Adds orderId as a long under "extra_order_id" to openWechatSale's two keys.
     */
    public static void openWechatSaleWithOrder(Context context, String teacherJson, String pageOfBelong, long orderId) {
        new DefaultUriRequest(context, "/wechatsale")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_belongPage", pageOfBelong)
                .b("extra_order_id", orderId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Adds the official account JSON under "extra_official_account_bean";
     * openOfficialAccountDiversion sends the same three keys to /OfficialAccountDiversionActivity
     * instead.
     */
    public static void openWechatSaleWithAccount(Context context, String teacherJson, String pageOfBelong, String officialAccountBeanJson) {
        new DefaultUriRequest(context, "/wechatsale")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_belongPage", pageOfBelong)
                .b("extra_official_account_bean", officialAccountBeanJson)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openOfficialAccountDiversion(Context context, String teacherJson, String pageOfBelong, String officialAccountBeanJson) {
        new DefaultUriRequest(context, "/OfficialAccountDiversionActivity")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_belongPage", pageOfBelong)
                .b("extra_official_account_bean", officialAccountBeanJson)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * classId is sent under "extra_group_id"; the belong page and seat go under
     * "extra_belong_page" and "extra_belong_seat", and no /goodsCourseDetailAct method here sets a
     * flag.
     */
    public static void openGoodsCourseDetail(Context context, int classId, String pageOfBelong, String seatOfBelong) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .b("extra_group_id", classId)
                .b("extra_belong_page", pageOfBelong)
                .b("extra_belong_seat", seatOfBelong)
                .k();
    }

    public static void openGoodsLiveDetail(Context context, int liveId) {
        new DefaultUriRequest(context, "/goodsLiveDetailAct")
                .b("liveId", liveId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Adds "extra_content_js" and "extra_courseType" to openGoodsCourseDetail's three keys.
     */
    public static void openGoodsCourseDetailWithType(Context context, int classId, int courseType, String contentJs, String pageOfBelong, String seatOfBelong) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .b("extra_group_id", classId)
                .b("extra_content_js", contentJs)
                .b("extra_courseType", courseType)
                .b("extra_belong_page", pageOfBelong)
                .b("extra_belong_seat", seatOfBelong)
                .k();
    }

    /**
     * Adds extraSeatNum as a String under "extra_seat_num".
     */
    public static void openGoodsCourseDetailBySeat(Context context, int classId, String pageOfBelong, String seatOfBelong, String extraSeatNum) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .b("extra_group_id", classId)
                .b("extra_belong_page", pageOfBelong)
                .b("extra_belong_seat", seatOfBelong)
                .b("extra_seat_num", extraSeatNum)
                .k();
    }

    public static void openCouponDetail(Context context, long couponId) {
        new DefaultUriRequest(context, "/couponDetailAct")
                .b("couponId", couponId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openCouponSpecialList(Context context, int secondCategoryId) {
        new DefaultUriRequest(context, "/couponspeciallist")
                .b("extra_second_category_id", secondCategoryId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Builds its own /authorDetailAct request with authorId as a long and no flag, unlike
     * openStudyModuleById.
     */
    public static void openAuthorDetail(Context context, long authorId) {
        new DefaultUriRequest(context, "/authorDetailAct")
                .b("authorId", authorId)
                .k();
    }

    public static void openQuestionSolution(Context context, int id) {
        new DefaultUriRequest(context, "/questionSolution")
                .b("extra_id", id)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * The request is kept in a local so the two optional extras can be attached between the fixed
     * keys and the flags; category goes under "extra_obj_name".
     */
    public static void openCourseEvaluateCommit(Context context, int handoutId, int productType, int goodsId, int productId, String category, String knowledgeName, String teacherName) {
        DefaultUriRequest request = new DefaultUriRequest(context, "/courseEvaluateCommitAct")
                .b("extra_handout_id", handoutId)
                .b("extra_product_type", productType)
                .b("extra_goods_id", goodsId)
                .b("extra_product_id", productId)
                .b("extra_obj_name", category);
        // knowledgeName and teacherName are sent only when non-empty; null or "" leaves the key
        // off entirely rather than sending a blank value.
        if (!TextUtils.isEmpty(knowledgeName)) {
            request.b("extra_product_name", knowledgeName);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            request.b("extra_teacher_name", teacherName);
        }
        // Flags and k() come last, so k() runs only after every chosen extra is attached.
        request.d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * updateLessonIds goes as an ArrayList<Integer> under "extra_update_lesson_id", and
     * secondCategory here is an int, unlike the text form openStudyCourse takes.
     */
    public static void openMp3LessonDetail(Context context, int productId, long orderId, int goodsId, String productName, int updateCount, int finishCount, int secondCategory, ArrayList<Integer> updateLessonIds) {
        new DefaultUriRequest(context, "/MP3LessonDetailAct")
                .b("extra_product_id", productId)
                .b("extra_order_id", orderId)
                .b("extra_goods_id", goodsId)
                .b("extra_product_name", productName)
                .b("extra_update_count", updateCount)
                .b("extra_finish_count", finishCount)
                .b("extra_second_category", secondCategory)
                .b("extra_update_lesson_id", updateLessonIds)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Same keys as openMp3LessonDetail, plus playIndex under "extra_enter_play_lesson".
     */
    public static void openMp3LessonDetailPlay(Context context, int productId, long orderId, int goodsId, String productName, int updateCount, int finishCount, int secondCategory, ArrayList<Integer> updateLessonIds, int playIndex) {
        new DefaultUriRequest(context, "/MP3LessonDetailAct")
                .b("extra_product_id", productId)
                .b("extra_order_id", orderId)
                .b("extra_goods_id", goodsId)
                .b("extra_product_name", productName)
                .b("extra_update_count", updateCount)
                .b("extra_finish_count", finishCount)
                .b("extra_second_category", secondCategory)
                .b("extra_enter_play_lesson", playIndex)
                .b("extra_update_lesson_id", updateLessonIds)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Each value goes under its own key; classId, className and classType become course_id,
     * course_name and course_type.
     */
    public static void openCourseScheduleDetail(Context context, int categoryId, String categoryName, String className, int classId, int classType, int secondCategoryId, String secondCategoryName) {
        new DefaultUriRequest(context, "/SCCourseScheduleDetailAct")
                .b("category_name", categoryName)
                .b("category_id", categoryId)
                .b("course_name", className)
                .b("course_id", classId)
                .b("course_type", classType)
                .b("secondCategoryId", secondCategoryId)
                .b("secondCategoryName", secondCategoryName)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openOrderDetail(Context context, long orderId) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an Application or Service, so only that branch adds it; from
        // an Activity the same request goes without flags.
        if (!(context instanceof Activity)) {
            new DefaultUriRequest(context, "/orderDetail")
                    .b("extra_order_id", orderId)
                    .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .k();
        }else {
            new DefaultUriRequest(context, "/orderDetail")
                    .b("extra_order_id", orderId)
                    .k();
        }

    }

    public static void openPlayFeedBack(Context context, String teacherJson, long orderId) {
        new DefaultUriRequest(context, "/PlayFeedBackAct")
                .b("extra_consult_teacher_json", teacherJson)
                .b("extra_order_id", orderId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Same /subject path and keys as openStudyCourse, but secondCategoryId comes as an int and
     * NEW_TASK is set.
     */
    public static void openSubject(Context context, int goodsId, long orderId, int buyType, int secondCategoryId) {
        new DefaultUriRequest(context, "/subject")
                .b("extra_goods_id", goodsId)
                .b("extra_order_id", orderId)
                .b("extra_buy_type", buyType)
                .b("extra_second_category_id", secondCategoryId)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * payMoney, a double, goes in through a(...) while the other extras use b(...).
     */
    public static void openEnrollSuccess(Context context, double payMoney, long orderId, String orderCode, String productName) {
        new DefaultUriRequest(context, "/enrollSuccess")
                .a("extra_pay_money", payMoney)
                .b("extra_order_id", orderId)
                .b("extra_order_code", orderCode)
                .b("extra_order_name", productName)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    public static void openPdfViewer(Context context,String filePath,String title,boolean canShare) {
        new DefaultUriRequest(context, "/PdfViewActivity")
                .b("extra_file_path", filePath)
                .b("extra_file_name", title)
                .b("extra_can_share", canShare)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * activityUrl goes under "extra_url", the same key openBrowse uses.
     */
    public static void openNewGift(Context context, String activityUrl) {
        new DefaultUriRequest(context, "/newGiftAct")
                .b("extra_url", activityUrl)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * type goes under "search_type", with NEW_TASK and CLEAR_TOP.
     */
    public static void openSearch(Context context, int type) {
        new DefaultUriRequest(context, "/searchAct")
                .b("search_type", type)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .k();
    }

    public static void openCastPlayControl(Context context, String extraUrl) {
        new DefaultUriRequest(context, "/castPlayControlActivity")
                .b("extra_url", extraUrl)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }

    /**
     * Opens an article's detail page; page, seat and seatNum say where it was tapped, and
     * videoPosition is where its video goes on playing.
     */
    public static void openArticleDetail(Context context, long articleId, String page, String seat, String seatNum,
                                         boolean scrollToComment, long videoPosition) {
        // Uses putExtra and start() rather than the b/k chain used elsewhere, sets no flag, and
        // sends six values, including scrollToComment under "scrollToCommentArea" and
        // videoPosition under "videoStartPlayPosition".
        new DefaultUriRequest(context, "/articleDetailAct")
                .putExtra("articleId", articleId)
                .putExtra("belongPage", page)
                .putExtra("belongSeat", seat)
                .putExtra("seatNum", seatNum)
                .putExtra("scrollToCommentArea", scrollToComment)
                .putExtra("videoStartPlayPosition", videoPosition)
                .start();
    }
}

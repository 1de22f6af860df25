/*
 * Routes a url string to a native screen, a WeChat mini program or the in-app browser. The public
 * redirect overloads and redirectIfApp all funnel into redirectInternal. It first records the
 * statistics seat fields, then lets InterceptorChain veto the jump, then branches on the scheme
 * prefix. http urls go to redirectHttp and fall back to BrowseActivity when it declines, while app
 * urls dispatch on host and last path segment to a page's start method. getIntParam and the static
 * UrlHelper helpers read numeric query values along the way.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltenex.newclass.coupon.CouponTypeListActivity;
import com.zaltenex.newclass.discover.ArticleDetailActivity;
import com.zaltenex.newclass.discover.CommentDetailActivity;
import com.zaltenex.newclass.discover.DiscoverFansActivity;
import com.zaltenex.newclass.discover.TopicDetailActivity;
import com.zaltenex.newclass.faq.FAQQuestionDetailActivity;
import com.zaltenex.newclass.interceptor.InterceptorChain;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodslist.GoodsListActivity;
import com.zaltenex.newclass.mall.goodslist.RecommendCourseListActivity;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;
import com.zaltenex.newclass.material.CourseMaterialActivity;
import com.zaltenex.newclass.order.activity.OrderDetailActivity;
import com.zaltenex.newclass.order.activity.ProxySignProgressActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.examservice.ExamInfoSubscriptionActivity;
import com.zaltenex.newclass.studycenter.mokao.ExamMoKaoListActivity;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.material.MaterialDetailListActivity;
import com.zaltenex.newclass.ui.messagecenter.MessageCenterActivity;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.config.MiniProgramType;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ActivityStackManager;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import static com.zaltenex.newclass.utils.UrlHelper.getIntQueryParam;
import static com.zaltenex.newclass.utils.UrlHelper.getLongQueryParam;

/**
 * desc: 应用内重定向类
 */
public class AppRedirector {

    //---------------------跳转传入参数初始化-------------------------

    /**
     * 带参数跳转
     */
    public static void redirect(Context context, String url) {
        // Passes null for page, seat and seat number, so null is what gets written into the
        // statistics seat fields.
        redirect(context, url, null, null);
    }

    /**
     * 带参数跳转
     */
    public static void redirect(Context context, String url, String belongPage, String belongSeat) {
        redirect(context, url, belongPage, belongSeat, null);
    }

    /**
     * 带参数跳转
     */
    public static void redirect(Context context, String url, String belongPage, String belongSeat, String seatNum) {
        // The boolean result of redirectInternal is dropped here; a caller that needs to know
        // whether the url was handled can use redirectIfApp instead.
        redirectInternal(context, url, belongPage, belongSeat, seatNum);
    }

    /**
     * App内部各页面跳转逻辑
     */
    private static boolean redirectInternal(Context context, String url, String belongPage, String belongSeat, String seatNum) {
        // Stays false unless a branch launches something; every branch sets it only after its
        // start call returns, so an exception caught below makes the method return false.
        boolean isSuccess = false;
        try {
            // Seat data is written before the url is checked, so even an empty url updates it. An
            // activity context receives only seat and seat number, while any other context stores
            // page, seat and seat number in the shared StatAgent.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setBelongSeat(belongSeat);
                ((BaseActivity) context).setSeatNum(seatNum);
            } else {
                StatAgent.getInstance().setBelongSeat(belongSeat);
                StatAgent.getInstance().setBelongPage(belongPage);
                StatAgent.getInstance().setSeatNum(seatNum);
            }
            if (!TextUtils.isEmpty(url)) {
                Logger.info("", "redirect:" + url);
                // A blocked url counts as handled and returns true without any navigation from
                // this class.
                if (InterceptorChain.getInstance().isBlockedWithParams(context, url, belongPage, belongSeat, seatNum)) {
                    return true;
                }

                // 1、跳转路由链接为：http
                if (url.startsWith("http")) {
                    // 处理http链接
                    if (!redirectHttp(context, url, belongPage, belongSeat, seatNum)) {
                        // Reached when redirectHttp found no native page; the browser hides
                        // sharing only when noShare equals 1. The http prefix test also matches
                        // https urls.
                        BrowseActivity.startWithoutShare(context, url, getIntQueryParam(Uri.parse(url), "noShare") == 1);
                    }
                    // An http url is always reported as handled, whether a native page or the
                    // browser opened it.
                    isSuccess = true;
                } else if (url.startsWith("app")) { // 2、跳转路由链接为：app协议
                    // 处理app链接
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String path;
                    boolean isLiveFrom; // 判断是否从直播页面跳转
                    if (TextUtils.equals("redirect", host)) {
                        path = uri.getLastPathSegment();
                        if (TextUtils.equals("goods", path)) { // 商品详情页
                            int goodsId = getIntParam(uri, "id");
                            long roomId = getLongQueryParam(uri, "roomId");
                            String from = uri.getQueryParameter("from"); //roomId和from均存在且不为空，则说明直播间跳转至商品详情页
                            isLiveFrom = roomId > 0 && !TextUtils.isEmpty(from);
                            if (isLiveFrom) { // 直播跳转
                                String referCourseLessonId = uri.getQueryParameter("referCourselessonID");
                                String referCourseLessonName = uri.getQueryParameter("referCourselessonName");
                                String referClassId = uri.getQueryParameter("referclassID");
                                String referClassName = uri.getQueryParameter("referclassName");
                                String belongPage_live = uri.getQueryParameter("belongPage");
                                String belongSeat_live = uri.getQueryParameter("belongSeat");
                                String seatNum_live = uri.getQueryParameter("seatNum");
                                // Seat data here comes from the url rather than from the method
                                // arguments; an empty belongPage or belongSeat becomes 直播间.
                                GoodsDetailActivity.startWithLiveRefer(context, goodsId, (TextUtils.isEmpty(belongPage_live) ? "直播间" : belongPage_live),
                                        (TextUtils.isEmpty(belongSeat_live) ? "直播间" : belongSeat_live), seatNum_live, roomId, from,
                                        referClassId, referClassName, referCourseLessonId, referCourseLessonName);
                            } else { // 非直播跳转
                                GoodsDetailActivity.startWithSeat(context, goodsId, belongPage, belongSeat, seatNum);
                            }
                            isSuccess = true;
                        } else if (TextUtils.equals("order", path)) { // 订单详情页
                            long id = getLongQueryParam(uri, "id");
                            OrderDetailActivity.start(context, id);
                            isSuccess = true;
                        } else if (TextUtils.equals("category", path)) { // 首页分类
                            int categroyId = getIntParam(uri, "id");
                            // getIntParam gives 0 for a missing or non-numeric value, so only an
                            // explicit jumpExam=1 sets the flag passed below.
                            int jumpToExam = getIntParam(uri, "jumpExam"); // 0 : 不跳转交更多界面; 1跳到更多界面
                            // With HomeActivity already in the stack the category is switched in
                            // place; otherwise the id is saved as both selected and last category
                            // before Home starts on the discover tab, and jumpExam is not used.
                            if (ActivityStackManager.getInstance().containsActivity(HomeActivity.class.getName())) {
                                ServiceLocator.getHomeService().switchCategory(context, categroyId, belongPage, belongSeat, seatNum, jumpToExam == 1);
                            } else {
                                PrefStore.getInstance().setSelectedCategoryId(categroyId);
                                PrefStore.getInstance().setLastCategoryId(categroyId);
                                HomeActivity.startWithTab(context, HomeActivity.TAB_DISCOVER);
                            }
                            isSuccess = true;
                        } else if (TextUtils.equals("coupon", path)) { // 优惠卷列表页
                            CouponTypeListActivity.start(context);
                            isSuccess = true;
                        } else if (TextUtils.equals("mokao", path)) { // 模考列表页
                            int goodsId = getIntParam(uri, "gid");
                            int lessonId = getIntParam(uri, "cid");
                            // Same screen as the study/paper route, opened with tab 1 instead of
                            // 0.
                            ExamMoKaoListActivity.launchWithTab(context, goodsId, lessonId, 1);
                            isSuccess = true;
                        } else if ("messagecenter".equals(path)) { // 消息中心
                            MessageCenterActivity.start(context);
                            isSuccess = true;
                        } else if ("subscribe".equals(path)) { // 考试资讯订阅页
                            int id = getIntQueryParam(uri, "id");
                            ExamInfoSubscriptionActivity.start(context, id);
                            isSuccess = true;
                        } else if ("subject".equals(path)) {
                            int gid = getIntQueryParam(uri, "gid");
                            long orderId = getLongQueryParam(uri, "orderId");
                            int buyType = getIntQueryParam(uri, "buyType");
                            int secondCategoryId = getIntQueryParam(uri, "secondCategoryId");
                            StudyGoodsDetailActivity.launch(context, gid, orderId, buyType, secondCategoryId);
                            isSuccess = true;
                        } else if ("assistTeacher".equals(path)) {
                            long bannereid = getLongQueryParam(uri, "bannerId");
                            long iconId = getLongQueryParam(uri, "IconId");
                            String title = uri.getQueryParameter("title");
                            RouterNavigator.openBannerDetail(context, bannereid, title, iconId);
                            isSuccess = true;
                        } else if ("recommendCourse".equals(path)) {
                            String groupIds = uri.getQueryParameter("groupIds");
                            String title = uri.getQueryParameter("title");
                            RecommendCourseListActivity.start(context, groupIds, title);
                            isSuccess = true;
                        } else if ("courseRecord".equals(path)) { // 课程详情
                            int pid = getIntQueryParam(uri, "pid");
                            // The query keys categroyId and secondCategroyId are read exactly as
                            // spelled, so a url must use these keys.
                            int categoryId = getIntQueryParam(uri, "categroyId");
                            int gid = getIntQueryParam(uri, "gid");
                            String productName = uri.getQueryParameter("productName");
                            int secondCategroyId = getIntQueryParam(uri, "secondCategroyId");
                            int lessonId = getIntQueryParam(uri, "lessonId");
                            CourseRecordDetailActivity.start(context, pid, categoryId, gid, productName, secondCategroyId, lessonId);
                            isSuccess = true;
                        } else if ("materialDetail".equals(path)) {
                            long groupId = getLongQueryParam(uri, "groupId");
                            int isPublic = getIntQueryParam(uri, "isPublic");
                            MaterialDetailListActivity.startForGroup(context, groupId, isPublic);
                            isSuccess = true;
                        } else if ("courseMaterial".equals(path)) {
                            int goodsId = getIntQueryParam(uri, "goodsId");
                            CourseMaterialActivity.launchWithGoods(context, goodsId);
                            isSuccess = true;
                        }
                    } else if (TextUtils.equals(host, "enterclass")) { // 进入直播间
                        long sid = getLongQueryParam(uri, "sid");
                        long ssid = getLongQueryParam(uri, "ssid");
                        String name = uri.getQueryParameter("name");
                        int lessonid = getIntQueryParam(uri, "lessonid");
                        int roomId = getIntQueryParam(uri, "roomId");
                        // Both ids must be positive; otherwise the method returns false before any
                        // tracking or live start happens.
                        if (sid <= 0 || ssid <= 0) {
                            Logger.warn("", "sid or ssid is error: " + sid + "/" + ssid);
                            return false;
                        }
                        // The enter-live event is recorded before the live activity starts, with
                        // only belongPage, lesson id and name filled in.
                        StatAgent2.trackEnterLive(context, belongPage, lessonid, name, 0, null, 0, null, 0,
                                null, null, null, null, null);
                        com.lorlanex.android.liveplatform.LiveParams liveParams =
                                new com.lorlanex.android.liveplatform.LiveParams(sid, ssid, lessonid, name, roomId);
                        LiveActivityProxy.startFromParams(context, liveParams);
                        isSuccess = true;
                    } else if ("faq".equals(host)) { // 问答模块
                        path = uri.getLastPathSegment(); // path "detail"
                        if ("detail".equals(path)) { // 问题详情
                            long questionId = getLongQueryParam(uri, "id");
                            // A missing or non-positive question id returns false directly,
                            // skipping the final return.
                            if (questionId <= 0) {
                                return false;
                            }
                            FAQQuestionDetailActivity.openByRouter(context, questionId);
                            isSuccess = true;
                        }
                    } else if ("goods".equals(host)) { // 商品模块
                        path = uri.getLastPathSegment(); // path "limitDiscount"
                        if ("limitDiscount".equals(path)) { // 限时折扣
                            GoodsListActivity.start(context, 0, 2);
                            isSuccess = true;
                        }
                    } else if ("live".equals(host)) { // 直播模块
                        path = uri.getLastPathSegment();
                        if ("index".equals(path)) { // 直播间主页
                            LiveAuditoriumGroupListActivity.start(context);
                            isSuccess = true;
                        } else if ("detail".equals(path)) { // 直播详情
                            int liveId = getIntParam(uri, "id");
                            GoodsLiveDetailActivity.start(context, liveId);
                            isSuccess = true;
                        }
                    } else if ("home".equals(host)) { // 首页
                        path = uri.getLastPathSegment();
                        if ("tab".equals(path)) { // 底部tab
                            // The url index is 1-based: index=1 opens tab 0, and a missing index
                            // gives 0 and so passes -1.
                            HomeActivity.startWithTab(context, getIntParam(uri, "index") - 1);
                            isSuccess = true;
                        }
                    } else if ("article".equals(host)) { // 文章详情 和 精选评论
                        path = uri.getLastPathSegment();
                        if ("detail".equals(path)) { // 文章详情
                            int articleId = getIntQueryParam(uri, "id");
                            ArticleDetailActivity.launch(context, articleId);
                            isSuccess = true;
                        } else if ("comment".equals(path)) { // 精选评论详情
                            int commitId = getIntQueryParam(uri, "id");
                            CommentDetailActivity.start(context, commitId, true, 0);
                            isSuccess = true;
                        }
                    } else if ("study".equals(host)) { // 学习模块
                        path = uri.getLastPathSegment();
                        if ("paper".equals(path)) { // 智能题库试卷列表页面
                            int goodsId = getIntParam(uri, "gid");
                            int lessonId = getIntParam(uri, "cid");
                            ExamMoKaoListActivity.launchWithTab(context, goodsId, lessonId, 0);
                            isSuccess = true;
                        } else if ("download".equals(path)) { // 下载管理（帮助中心的自助服务）
                            com.zaltenex.newclass.download.AlreadyDownloadActivity.start(context, "帮助中心");
                            isSuccess = true;
                        }
                    } else if ("miniprogram".equals(host)) { // 小程序
                        // 小程序原始id
                        String mPId = uri.getQueryParameter("id");
                        // 小程序path参数 ex.path=pages/order/order?type=classified&kind=prebook
                        String mPPath = "";
                        // The mini program path is everything after the first path=, later
                        // parameters included: id=abc&path=pages/a?b=1&c=2 yields pages/a?b=1&c=2,
                        // which getQueryParameter would cut at the ampersand.
                        int pathIndex = uri.toString().indexOf("path=");
                        if (pathIndex >= 0) {
                            mPPath = uri.toString().substring(pathIndex + "path=".length(), url.length());
                        }
                        try {
                            // Decoding runs after extraction; if the charset is rejected the error
                            // is logged and the raw text is kept.
                            mPPath = URLDecoder.decode(mPPath, "UTF-8");
                        }catch (UnsupportedEncodingException e) {
                            Logger.error("", "miniprogram decode path error ", e);
                        }

                        // The id is checked only after the path work, and an empty id returns
                        // false without contacting WeChat.
                        if (TextUtils.isEmpty(mPId)) {
                            Logger.warn("", "miniprogram id is empty! ");
                            return false;
                        }
                        IWXAPI wxApi =  WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = mPId;
                        // An empty path leaves req.path unset, so only the mini program id and
                        // type are sent.
                        if (!TextUtils.isEmpty(mPPath)) {
                            req.path = mPPath;
                        }
                        req.miniprogramType = MiniProgramType.type;
                        // 发送请求
                        wxApi.sendReq(req);

                        // Set once sendReq has been called; the value sendReq returns is not read.
                        isSuccess = true;
                    } else if ("proxysign".equals(host)) { // 面签
                        int gid = getIntParam(uri, "gid");
                        long orderId = getLongQueryParam(uri, "orderId");
                        // Both ids must be positive; a missing or non-numeric gid reads as 0
                        // through getIntParam and so returns false.
                        if (gid <= 0 || orderId <= 0) {
                            Logger.warn("", "proxy sign params is invalid! ");
                            return false;
                        }
                        ProxySignProgressActivity.start(context, gid, orderId, true);
                        isSuccess = true;
                    } else if ("discover".equals(host)) { // 发现页
                        path = uri.getLastPathSegment();
                        if (TextUtils.equals("fans", path)) { // 我的粉丝
                            // Opens the fans list of the signed-in user from SessionHelper; no id
                            // is read from the url.
                            DiscoverFansActivity.start(context, SessionHelper.getUserId());
                            isSuccess = true;
                        } else if (TextUtils.equals("topic", path)) { // 话题详情
                            long topicId = getLongQueryParam(uri, "id");
                            TopicDetailActivity.start(context, topicId, belongPage, belongSeat, seatNum);
                            isSuccess = true;
                        } else {
                            // Only the discover host logs an unmatched path; the other hosts fall
                            // through silently.
                            Logger.warn("", "unknown path: " + path);
                        }
                    }
                }
            } else {
                // An empty url returns false before the interceptor or any routing runs, though
                // seat data was already written above.
                Logger.warn("", "url is empty!");
                return false;
            }
        } catch (Exception e) {
            // Exceptions from parsing or starting pages are logged, and the method then returns
            // the current isSuccess value.
            Logger.error("AppRedirector", "AppRedirector jump error", e);
        }

        return isSuccess;
    }

    /**
     * 跳转内部页面（处理 app://xxx 或者 非http开头的Url）
     */
    public static boolean redirectIfApp(Context context, String url) {
        // Only non-empty, non-http urls are routed, and no seat data is passed; an http url
        // returns false so the caller can handle it.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http")) {
            return false;
        }

        return redirectInternal(context, url, null, null, null);
    }

    /**
     * Returns 0 when the key is absent, because Integer.valueOf rejects null, and also when the
     * value is not an int, e.g. id=abc or id=99999999999.
     */
    private static int getIntParam(Uri uri, String key) {
        try {
            return Integer.valueOf(uri.getQueryParameter(key));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns true only after opening a native page; false tells redirectInternal to show the url
     * in the browser. The substring checks run in order and the first match wins, so an unmatched
     * segment or a non-positive id under a matched pattern still returns false.
     */
    private static boolean redirectHttp(Context context, String url, String belongPage, String belongSeat, String seatNum) {
        Uri uri = Uri.parse(url);
        // Class urls are split by last segment: detail reads gid, and channel reads examId and
        // uses it as a category id.
        if (url.contains("learning.example/ke/class")) {
            String path = uri.getLastPathSegment();
            if ("detail".equals(path)) {
                int gid = getIntQueryParam(uri, "gid");
                if (gid > 0) {
                    GoodsDetailActivity.startWithSeat(context, gid, belongPage, belongSeat, seatNum);
                    return true;
                }
            } else if ("channel".equals(path)) {
                int examId = getIntQueryParam(uri, "examId");
                if (examId > 0) {
                    // Mirrors the app category route, but always passes false for the exam jump
                    // flag.
                    if (ActivityStackManager.getInstance().containsActivity(HomeActivity.class.getName())) {
                        ServiceLocator.getHomeService().switchCategory(context, examId, belongPage, belongSeat, seatNum, false);
                    } else {
                        PrefStore.getInstance().setSelectedCategoryId(examId);
                        PrefStore.getInstance().setLastCategoryId(examId);
                        HomeActivity.startWithTab(context, HomeActivity.TAB_DISCOVER);
                    }
                    return true;
                }
            }
        } else if (url.contains("learning.example/ke/detail")) {
            // This pattern reads the goods id from group_id rather than gid.
            int gid = getIntQueryParam(uri, "group_id");
            if (gid > 0) {
                GoodsDetailActivity.startWithSeat(context, gid, belongPage, belongSeat, seatNum);
                return true;
            }
        } else if (url.contains("learning.example/zhibo/mobile/section") || url.contains("learning.example/zhibo/section")) {
            // The live id is the final path segment, e.g. a url ending in section/123 opens live
            // 123.
            String liveId_str = uri.getLastPathSegment();
            if (liveId_str == null) {
                return false;
            }
            // A non-numeric segment returns false, so the browser opens the url.
            int liveId;
            try {
                liveId = Integer.parseInt(liveId_str);
            } catch (NumberFormatException e) {
                return false;
            }
            // Zero or negative ids fall through to return false.
            if (liveId > 0) {
                GoodsLiveDetailActivity.start(context, liveId);
                return true;
            }
        } else if (url.contains("mapp.learning.example/mobile/article/detail")) {
            // Reads article_id, unlike the app article route, which reads id.
            int articleId = getIntQueryParam(uri, "article_id");
            if (articleId > 0) {
                ArticleDetailActivity.launch(context, articleId);
                return true;
            }
        }
        return false;
    }
}

/*
 * Implements IServerApi with form POSTs over the HttpRequester held by BaseServerClient. Each
 * method starts from a fresh createParams() table and adds its arguments with addParam: primitives
 * are always added, null objects never, number arrays and lists are comma-joined, and other
 * objects are sent as JSON. It then either blocks in post() or wraps the call with request() in an
 * Observable that posts on each subscription. Blocking methods return null on any failure unless
 * they declare throws Exception. Several paths differ from the method name, and getUserEBookList
 * also writes to the local database.
 */
package com.velrono.data.server.api2;

import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.models.CourseLessonListModel;
import com.velrono.data.models.CourseServiceModel;
import com.velrono.data.models.GoodsGroupListData;
import com.velrono.data.models.GoodsListData;
import com.velrono.data.models.ProductGroupData;
import com.velrono.data.models.ProductLessonsModel;
import com.velrono.data.models.TaskListData;
import com.velrono.data.models.UserPlanData;
import com.velrono.data.server.BaseServerClient;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.AlreadySignUpCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.AppListRes;
import com.velrono.data.server.response.AppVersionTypeRes;
import com.velrono.data.server.response.ArticleLiveClassRes;
import com.velrono.data.server.response.ArticleRes;
import com.velrono.data.server.response.AvailableCouponListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryPhaseListBeanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.CSChapterKnowledgeListDownloadListRes;
import com.velrono.data.server.response.CSLastLearnTaskBeanRes;
import com.velrono.data.server.response.CSUnitCheckPointListRes;
import com.velrono.data.server.response.CSWeiKeChapterListRes;
import com.velrono.data.server.response.CSWeiKeKnowledgeCollectionListRes;
import com.velrono.data.server.response.CSWeiKePartTaskListRes;
import com.velrono.data.server.response.CSWeiKeTaskInfoRes;
import com.velrono.data.server.response.CartGroupInfoRes;
import com.velrono.data.server.response.CartGroupPriceRes;
import com.velrono.data.server.response.CategoryGroupRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CheckAuthorityRes;
import com.velrono.data.server.response.CheckPointDetailRes;
import com.velrono.data.server.response.CheckPointLessonWeiKeTaskRes;
import com.velrono.data.server.response.CheckPointPhaseUnitListRes;
import com.velrono.data.server.response.CloudStudyReportBeanListRes;
import com.velrono.data.server.response.CourseFrgRecentTaskRes;
import com.velrono.data.server.response.CourseGroupRes;
import com.velrono.data.server.response.CourseRes;
import com.velrono.data.server.response.CourseServiceBeanRes;
import com.velrono.data.server.response.CreateAddressRes;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.DateCalendarPrivateTaskRes;
import com.velrono.data.server.response.DayTotalTasksRes;
import com.velrono.data.server.response.DiscoverCourseRes;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.ExamTimeRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsDetailRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.GoodsListRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.OrderDetailRes;
import com.velrono.data.server.response.OrderInfoRes;
import com.velrono.data.server.response.PatternProductListRes;
import com.velrono.data.server.response.PatternStudyListRes;
import com.velrono.data.server.response.PayUrlRes;
import com.velrono.data.server.response.PhaseDetailRes;
import com.velrono.data.server.response.PhaseRes;
import com.velrono.data.server.response.PreListenListRes;
import com.velrono.data.server.response.PrivateSchoolInfoRes;
import com.velrono.data.server.response.PrivateSchoolTaskRes;
import com.velrono.data.server.response.PrivateSchoolTeacherRes;
import com.velrono.data.server.response.ProductGroupBeanListRes;
import com.velrono.data.server.response.ProductSpecTypeBeanListRes;
import com.velrono.data.server.response.QuestionAddRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.response.QuestionDetailRes;
import com.velrono.data.server.response.QuestionListRes;
import com.velrono.data.server.response.ReceiptDetailBeanRes;
import com.velrono.data.server.response.RecentLiveListRes;
import com.velrono.data.server.response.RecentTaskRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.SearchGoodsCategoryRes;
import com.velrono.data.server.response.SearchHotKeywordRes;
import com.velrono.data.server.response.ServiceQQListRes;
import com.velrono.data.server.response.ShareInfoRes;
import com.velrono.data.server.response.ShareKeyRes;
import com.velrono.data.server.response.SpecialGoodsListRes;
import com.velrono.data.server.response.StageDataBeanRes;
import com.velrono.data.server.response.StudyPlanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubmitYunsishuAnswerRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.TodayTotalTaskRes;
import com.velrono.data.server.response.TrivalRes;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.velrono.data.server.response.UserAnnounceRes;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.velrono.data.server.response.UserFeatureRes;
import com.velrono.data.server.response.UserInfoRes;
import com.velrono.data.server.response.UserOrderBeanListRes;
import com.velrono.data.server.response.UserSignStatusRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.android.hqdns.HttpRequester;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import rx.Observable;

/**
 * IServerApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/mobile/" + the method name and parses the JSON reply.
 */
public class ServerApiImpl extends BaseServerClient implements IServerApi {

    /**
     * No state is kept beyond what BaseServerClient holds. Each method builds its own parameter
     * table, so calls share only the requester, the app id and the version.
     */
    public ServerApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }

    /**
     * Blocking: the POST runs on the calling thread, and any exception, whether from the network
     * or from parsing, becomes a null return.
     */
    @Override
    public GoodsAreaRes getGoodsAreaSync(int areaId, boolean refresh, int categoryId) {
        // A new table per call holds the common keys, so no request sees another request's
        // parameters.
        Hashtable<String, String> params = createParams();
        addParam(params, "areaId", areaId);
        // A boolean is sent as the text true or false.
        addParam(params, "refresh", refresh);
        addParam(params, "categoryId", categoryId);
        try {
            return post("/mobile/getGoodsAreaSync", params, GoodsAreaRes.class);
        } catch (Exception e) {
            // The exception is dropped here, so the caller cannot tell a network error from a
            // parse error.
            return null;
        }
    }

    /**
     * All three primitives are always sent, 0 included. Only a null token is left out. Failure
     * returns null.
     */
    @Override
    public GoodsRelativeRes getGoodsRelative(String token, int goodsId, boolean containPackage, int parentId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "goodsId", goodsId);
        addParam(params, "containPackage", containPackage);
        addParam(params, "parentId", parentId);
        try {
            return post("/mobile/getGoodsRelative", params, GoodsRelativeRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An int[] is joined with commas, so ids {3, 7, 12} become the value 3,7,12. A null array
     * leaves the key out, and an empty array sends an empty string.
     */
    @Override
    public LessonListRes getLessonListByIds(int[] ids, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "ids", ids);
        addParam(params, "zaltenex_token", token);
        try {
            return post("/mobile/getLessonListByIds", params, LessonListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * questionIds is passed through as one string, so any joining is the caller's job. act is
     * always sent. Blocking, with null on failure.
     */
    @Override
    public QuestionCollectResultRes collectQuestion(String token, String questionIds, int act) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "questionIds", questionIds);
        addParam(params, "act", act);
        try {
            return post("/mobile/collectQuestion", params, QuestionCollectResultRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Nothing is sent until the Observable is subscribed. Each subscription posts the same table
     * again, so _t stays the time taken when this method ran, not the time of subscription.
     */
    @Override
    public Observable<VideoTagRes> getVideoTags(int sort) {
        Hashtable<String, String> params = createParams();
        addParam(params, "sort", sort);
        return request("/mobile/getVideoTags", params, VideoTagRes.class);
    }

    /**
     * pageIndex, pageSize and sort are primitives, so all three are always sent, 0 included.
     */
    @Override
    public Observable<HomeSpecialTopicRes> getHomeSpecialTopics(int pageIndex, int pageSize, int sort) {
        Hashtable<String, String> params = createParams();
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        addParam(params, "sort", sort);
        return request("/mobile/getHomeSpecialTopics", params, HomeSpecialTopicRes.class);
    }

    /**
     * The returned Observable owns this table. A retry by resubscribing resends the identical
     * channel, sort and page values.
     */
    @Override
    public Observable<ArticleRes> getArticles(int channelId, int sort, int pageIndex, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "channelId", channelId);
        addParam(params, "sort", sort);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getArticles", params, ArticleRes.class);
    }

    /**
     * The appId argument goes under the key appId, which is separate from the _appid key that
     * createParams fills from the client's own app id, so both reach the server.
     */
    @Override
    public Observable<HomeAdRes> getHomeAds(int position, int articleId, int pageIndex, int pageSize, int courseId, int appId, int sort) {
        Hashtable<String, String> params = createParams();
        addParam(params, "position", position);
        addParam(params, "articleId", articleId);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        addParam(params, "courseId", courseId);
        addParam(params, "appId", appId);
        addParam(params, "sort", sort);
        return request("/mobile/getHomeAds", params, HomeAdRes.class);
    }

    /**
     * content, evaluationId and goodsDetail are left out when null. The six numeric values are
     * always sent, and orderId as a long keeps all its digits, for example 1234567890123.
     */
    @Override
    public Observable<SubmitEvaluateRes> submitEvaluate(int goodsId, int packageId, int userIsTrueName, int star, long orderId, String content, int anonymous, String evaluationId, String goodsDetail) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "packageId", packageId);
        addParam(params, "userIsTrueName", userIsTrueName);
        addParam(params, "star", star);
        addParam(params, "orderId", orderId);
        addParam(params, "content", content);
        addParam(params, "anonymous", anonymous);
        addParam(params, "evaluationId", evaluationId);
        addParam(params, "goodsDetail", goodsDetail);
        return request("/mobile/submitEvaluate", params, SubmitEvaluateRes.class);
    }

    /**
     * jsonArray and goodsDetail are strings the caller has already built, and they go out
     * unchanged. addParam JSON-encodes only non-string objects.
     */
    @Override
    public Observable<SubmitEvaluateRes> submitEvaluateWithDetail(int goodsId, int packageId, int userId, int userIsTrueName, long orderId, String content, int star, String jsonArray, String goodsDetail, int from, int anonymous, String evaluationId, int showAllCommentReward) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "packageId", packageId);
        addParam(params, "userId", userId);
        addParam(params, "userIsTrueName", userIsTrueName);
        addParam(params, "orderId", orderId);
        addParam(params, "content", content);
        addParam(params, "star", star);
        addParam(params, "jsonArray", jsonArray);
        addParam(params, "goodsDetail", goodsDetail);
        addParam(params, "from", from);
        addParam(params, "anonymous", anonymous);
        addParam(params, "evaluationId", evaluationId);
        addParam(params, "showAllCommentReward", showAllCommentReward);
        return request("/mobile/submitEvaluateWithDetail", params, SubmitEvaluateRes.class);
    }

    /**
     * A Hashtable keeps no insertion order, so the order of these addParam calls need not be the
     * order of the fields sent.
     */
    @Override
    public Observable<UserCouponBeanListRes> getUserCoupons(int sort, int type, int page, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "sort", sort);
        addParam(params, "type", type);
        addParam(params, "page", page);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserCoupons", params, UserCouponBeanListRes.class);
    }

    /**
     * GoodsListData declares no fields, so the emitted object carries nothing from the reply body.
     * Subscribers learn only whether the call completed or failed.
     */
    @Override
    public Observable<GoodsListData> getGoodsListData(int categoryId, int pageIndex, int pageSize, String token, long userId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        return request("/mobile/getGoodsListData", params, GoodsListData.class);
    }

    /**
     * groupId and productId are always present, even when 0, and productId is sent in full as a
     * long.
     */
    @Override
    public Observable<ProductGroupBeanListRes> getProductGroups(int sort, int groupId, long productId, int page, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "sort", sort);
        addParam(params, "groupId", groupId);
        addParam(params, "productId", productId);
        addParam(params, "page", page);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getProductGroups", params, ProductGroupBeanListRes.class);
    }

    /**
     * A null token drops only the zaltenex_token key, and the request is still sent without it.
     */
    @Override
    public Observable<MaterialDetailListRes> getMaterialDetails(int groupId, int page, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "groupId", groupId);
        addParam(params, "page", page);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getMaterialDetails", params, MaterialDetailListRes.class);
    }

    /**
     * A Class cannot express List<DBUserGoods>, so an anonymous TypeToken subclass captures the
     * full generic type. The reply is then read as a bare list of DBUserGoods rather than a
     * response wrapper.
     */
    @Override
    public Observable<List<DBUserGoods>> getLocalUserGoods(int sort, int groupId, String token, long userId, int page, int from) {
        Hashtable<String, String> params = createParams();
        addParam(params, "sort", sort);
        addParam(params, "groupId", groupId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        addParam(params, "page", page);
        addParam(params, "from", from);
        return request("/mobile/getLocalUserGoods", params, new TypeToken<List<DBUserGoods>>() {
        }.getType());
    }

    /**
     * Shares its four keys (type, id, flag, zaltenex_token) with submitLegacyCode,
     * submitLegacyWithType and submitLegacyByType. Only the path tells them apart.
     */
    @Override
    public Observable<BaseRes> submitLegacyRequest(int type, long id, int flag, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "id", id);
        addParam(params, "flag", flag);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitLegacyRequest", params, BaseRes.class);
    }

    /**
     * categoryId and type are always sent, and the reply is parsed as CourseGroupRes.
     */
    @Override
    public Observable<CourseGroupRes> getCourseGroups(int categoryId, String token, int type) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "type", type);
        return request("/mobile/getCourseGroups", params, CourseGroupRes.class);
    }

    /**
     * page and pageSize go out as decimal text, so 2 and 20 become "2" and "20".
     */
    @Override
    public Observable<SpecialGoodsListRes> getSpecialGoods(int type, String token, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "zaltenex_token", token);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getSpecialGoods", params, SpecialGoodsListRes.class);
    }

    /**
     * orderId is a long primitive, so it is sent even when there is no order. A caller passing 0
     * sends orderId=0.
     */
    @Override
    public Observable<GoodsGroupDetailRes> getGoodsGroupDetail(int goodsGroupId, String token, int packageId, int sort, long orderId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "packageId", packageId);
        addParam(params, "sort", sort);
        addParam(params, "orderId", orderId);
        return request("/mobile/getGoodsGroupDetail", params, GoodsGroupDetailRes.class);
    }

    /**
     * lastId is a boxed Long, so null leaves the key out entirely. The int and long values, in
     * contrast, are always sent.
     */
    @Override
    public Observable<GoodsListData> getUserGoodsListData(int categoryId, String token, long userId, int page, Long lastId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        addParam(params, "page", page);
        addParam(params, "lastId", lastId);
        return request("/mobile/getUserGoodsListData", params, GoodsListData.class);
    }

    /**
     * A list of numbers is joined with commas, so [5, 9] becomes 5,9. An empty list sends an empty
     * string, and null omits the key. The reply is the response-package HomeworkListRes.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkList(int type, String token, long lessonId, ArrayList<Long> homeworkIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "zaltenex_token", token);
        addParam(params, "lessonId", lessonId);
        addParam(params, "homeworkIds", homeworkIds);
        return request("/mobile/getHomeworkList", params, HomeworkListRes.class);
    }

    /**
     * This overload posts to /mobile/getCourseHomeworkList and parses into the models-package
     * HomeworkListRes, a different class from the one the other homework overloads use. goodsId is
     * omitted when null.
     */
    @Override
    public Observable<com.velrono.data.models.HomeworkListRes> getHomeworkList(int courseId, String token, long uid, int productType, Long goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "courseId", courseId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "uid", uid);
        addParam(params, "productType", productType);
        addParam(params, "goodsId", goodsId);
        return request("/mobile/getCourseHomeworkList", params, com.velrono.data.models.HomeworkListRes.class);
    }

    /**
     * productIds goes out as the caller's single string, unsplit.
     */
    @Override
    public Observable<PatternProductListRes> getPatternProducts(int type, String token, String productIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "zaltenex_token", token);
        addParam(params, "productIds", productIds);
        return request("/mobile/getPatternProducts", params, PatternProductListRes.class);
    }

    /**
     * The Observable form of getSpecificationsByFlagSync, with the same four keys but the path
     * /mobile/getSpecificationsByFlag.
     */
    @Override
    public Observable<GoodsGroupMultiSpecificationBeanRes> getSpecificationsByFlag(int goodsId, String token, boolean isQuick, int cartId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "isQuick", isQuick);
        addParam(params, "cartId", cartId);
        return request("/mobile/getSpecificationsByFlag", params, GoodsGroupMultiSpecificationBeanRes.class);
    }

    /**
     * Sends no token, only examId and the common parameters.
     */
    @Override
    public Observable<ExamSubscriptionInfoRes> getExamSubscriptionInfo(long examId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "examId", examId);
        return request("/mobile/getExamSubscriptionInfo", params, ExamSubscriptionInfoRes.class);
    }

    /**
     * groupId is a long here, where getMaterialDetails takes an int. Both are sent as plain
     * decimal text under the same key.
     */
    @Override
    public Observable<MaterialDetailListRes> getMaterialDetailsById(long groupId, int packageId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "groupId", groupId);
        addParam(params, "packageId", packageId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getMaterialDetailsById", params, MaterialDetailListRes.class);
    }

    /**
     * goodsId and lessonId are longs. from is an int passed straight through.
     */
    @Override
    public Observable<LiveClassRes> getLiveClass(long goodsId, long lessonId, int from, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "from", from);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getLiveClass", params, LiveClassRes.class);
    }

    /**
     * The id and token pair is the whole request beyond the common keys. The reply is the bare
     * BaseRes.
     */
    @Override
    public Observable<BaseRes> postActionById(long id, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "id", id);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/postActionById", params, BaseRes.class);
    }

    /**
     * receiptSubmitBean must not be null: its fields are read while the table is being built, so a
     * null bean throws NullPointerException here, before any Observable exists. Each field becomes
     * its own key, and any field that is null is dropped.
     */
    @Override
    public Observable<BaseRes> submitReceipt(ReceiptSubmitBean receiptSubmitBean, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "orderId", receiptSubmitBean.orderId);
        addParam(params, "invoiceMoney", receiptSubmitBean.invoiceMoney);
        addParam(params, "invoiceContent", receiptSubmitBean.invoiceContent);
        addParam(params, "customerName", receiptSubmitBean.customerName);
        addParam(params, "customerTax", receiptSubmitBean.customerTax);
        addParam(params, "customerEmail", receiptSubmitBean.customerEmail);
        addParam(params, "invoiceType", receiptSubmitBean.invoiceType);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitReceipt", params, BaseRes.class);
    }

    /**
     * The bean is not a String, number, boolean or number array or list, so addParam sends it as
     * Gson JSON under the single key userAddressDetailBean.
     */
    @Override
    public Observable<BaseRes> saveUserAddress(UserAddressDetailBean userAddressDetailBean, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userAddressDetailBean", userAddressDetailBean);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/saveUserAddress", params, BaseRes.class);
    }

    /**
     * Only the token is added, so a null token sends a request with the common parameters alone.
     */
    @Override
    public Observable<UserSignStatusRes> getUserSignStatus(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserSignStatus", params, UserSignStatusRes.class);
    }

    /**
     * groupId is always sent, and the reply is parsed as PatternStudyListRes.
     */
    @Override
    public Observable<PatternStudyListRes> getPatternStudies(String token, int groupId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "groupId", groupId);
        return request("/mobile/getPatternStudies", params, PatternStudyListRes.class);
    }

    /**
     * pointId and lastLearnTaskId are always sent, so a missing last task must be expressed by the
     * value the caller picks, such as 0.
     */
    @Override
    public Observable<CheckPointPhaseUnitListRes> getCheckPointPhaseUnits(String token, int pointId, int lastLearnTaskId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pointId", pointId);
        addParam(params, "lastLearnTaskId", lastLearnTaskId);
        return request("/mobile/getCheckPointPhaseUnits", params, CheckPointPhaseUnitListRes.class);
    }

    /**
     * All three ids are int primitives and are always sent.
     */
    @Override
    public Observable<KnowledgeDetailRes> getKnowledgeDetail(String token, int categoryId, int pkgId, int knowledgeId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "categoryId", categoryId);
        addParam(params, "pkgId", pkgId);
        addParam(params, "knowledgeId", knowledgeId);
        return request("/mobile/getKnowledgeDetail", params, KnowledgeDetailRes.class);
    }

    /**
     * taskType, sequence and taskId go out as given, with no checks here.
     */
    @Override
    public Observable<CSLastLearnTaskBeanRes> getLastLearnTask(String token, int pkgId, int taskType, int sequence, int taskId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskType", taskType);
        addParam(params, "sequence", sequence);
        addParam(params, "taskId", taskId);
        return request("/mobile/getLastLearnTask", params, CSLastLearnTaskBeanRes.class);
    }

    /**
     * studyTime is sent as the caller passes it, and this method does no unit conversion.
     */
    @Override
    public Observable<SaveTaskRes> saveTask(String token, int taskId, int type, int packageId, int courseId, int studyTime) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "taskId", taskId);
        addParam(params, "type", type);
        addParam(params, "packageId", packageId);
        addParam(params, "courseId", courseId);
        addParam(params, "studyTime", studyTime);
        return request("/mobile/saveTask", params, SaveTaskRes.class);
    }

    /**
     * heartBeat is the only object value and is dropped when null. The three long times and
     * studySecond are always sent.
     */
    @Override
    public Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int pkgId, int taskId, int courseId, String heartBeat, long lastStartTime, int knowledgeId, long lastUp, long timeStamp, int studySecond) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskId", taskId);
        addParam(params, "courseId", courseId);
        addParam(params, "heartBeat", heartBeat);
        addParam(params, "lastStartTime", lastStartTime);
        addParam(params, "knowledgeId", knowledgeId);
        addParam(params, "lastUp", lastUp);
        addParam(params, "timeStamp", timeStamp);
        addParam(params, "studySecond", studySecond);
        return request("/mobile/submitYunsishuAnswer", params, SubmitYunsishuAnswerRes.class);
    }

    /**
     * startTime, up, down and timestamp are boxed Longs, so each one is left out when null. The
     * int ids are always sent.
     */
    @Override
    public Observable<SubmitAnswerRes> submitAnswer(String token, int pkgId, int taskId, int courseId, String heartBeat, Long startTime, Long up, Long down, Long timestamp) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskId", taskId);
        addParam(params, "courseId", courseId);
        addParam(params, "heartBeat", heartBeat);
        addParam(params, "startTime", startTime);
        addParam(params, "up", up);
        addParam(params, "down", down);
        addParam(params, "timestamp", timestamp);
        return request("/mobile/submitAnswer", params, SubmitAnswerRes.class);
    }

    /**
     * Adds coverStatus, renew, reviewBlockTime and libBlockTime to the submitAnswer keys. These
     * are primitives and always sent, while the four boxed times are still dropped when null.
     */
    @Override
    public Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswerWithStatus(String token, int pkgId, int taskId, int courseId, String heartBeat, Long startTime, Long up, Long down, Long timestamp, int coverStatus, int renew, long reviewBlockTime, long libBlockTime) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskId", taskId);
        addParam(params, "courseId", courseId);
        addParam(params, "heartBeat", heartBeat);
        addParam(params, "startTime", startTime);
        addParam(params, "up", up);
        addParam(params, "down", down);
        addParam(params, "timestamp", timestamp);
        addParam(params, "coverStatus", coverStatus);
        addParam(params, "renew", renew);
        addParam(params, "reviewBlockTime", reviewBlockTime);
        addParam(params, "libBlockTime", libBlockTime);
        return request("/mobile/submitYunsishuAnswerWithStatus", params, SubmitYunsishuAnswerRes.class);
    }

    /**
     * goodsType is an Integer, so null leaves it out, which is not the same as sending 0.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupsByCategory(String token, int categoryId, int secondCategoryId, Integer goodsType, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "categoryId", categoryId);
        addParam(params, "secondCategoryId", secondCategoryId);
        addParam(params, "goodsType", goodsType);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsGroupsByCategory", params, GoodsGroupRes.class);
    }

    /**
     * The same keys as getGoodsGroupsByCategory plus subType. goodsType and subType are each
     * dropped when null.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupsByCategoryAndType(String token, int categoryId, int secondCategoryId, Integer goodsType, Integer subType, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "categoryId", categoryId);
        addParam(params, "secondCategoryId", secondCategoryId);
        addParam(params, "goodsType", goodsType);
        addParam(params, "subType", subType);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsGroupsByCategoryAndType", params, GoodsGroupRes.class);
    }

    /**
     * dataStr is sent as one string, exactly as the caller built it.
     */
    @Override
    public Observable<BaseRes> submitStringAction(String token, int goodsType, int pkgId, String dataStr) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "goodsType", goodsType);
        addParam(params, "pkgId", pkgId);
        addParam(params, "dataStr", dataStr);
        return request("/mobile/submitStringAction", params, BaseRes.class);
    }

    /**
     * fileKeys is a single string, so any list of keys must already be joined by the caller.
     */
    @Override
    public Observable<QuestionAddRes> addQuestion(String token, int pkgId, int taskId, String title, String content, String fileKeys) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskId", taskId);
        addParam(params, "title", title);
        addParam(params, "content", content);
        addParam(params, "fileKeys", fileKeys);
        return request("/mobile/addQuestion", params, QuestionAddRes.class);
    }

    /**
     * The token arrives as authToken but is sent under the same zaltenex_token key used elsewhere.
     * courseId is a long.
     */
    @Override
    public Observable<CSProLiveProductRes> getCSProLiveProducts(String authToken, int type, long courseId, int actionType, int page) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "type", type);
        addParam(params, "courseId", courseId);
        addParam(params, "actionType", actionType);
        addParam(params, "page", page);
        return request("/mobile/getCSProLiveProducts", params, CSProLiveProductRes.class);
    }

    /**
     * answers holds HomeworkAnswer objects, so a non-empty list is sent as a JSON array. An empty
     * list passes isNumberList, though, and goes out as an empty string rather than [].
     */
    @Override
    public Observable<CSProSubmitAnswerRes> submitCSProAnswerLegacy(String authToken, int pkgId, long unionId, long lessonId, long taskId, int flag, List<HomeworkAnswer> answers, int source, long sec) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "pkgId", pkgId);
        addParam(params, "unionId", unionId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "taskId", taskId);
        addParam(params, "flag", flag);
        addParam(params, "answers", answers);
        addParam(params, "source", source);
        addParam(params, "sec", sec);
        return request("/mobile/submitCSProAnswerLegacy", params, CSProSubmitAnswerRes.class);
    }

    /**
     * The HomeworkAnswer list is sent under the key score, JSON-encoded when it has items and an
     * empty string when it has none. flag and sec are longs.
     */
    @Override
    public Observable<SubmitAnswerRes> submitHomeworkAnswers(String authToken, int pkgId, long unionId, long lessonId, long taskId, long flag, long sec, List<HomeworkAnswer> score, long goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "pkgId", pkgId);
        addParam(params, "unionId", unionId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "taskId", taskId);
        addParam(params, "flag", flag);
        addParam(params, "sec", sec);
        addParam(params, "score", score);
        addParam(params, "goodsId", goodsId);
        return request("/mobile/submitHomeworkAnswers", params, SubmitAnswerRes.class);
    }

    /**
     * knowId is a long, and teacher is dropped when null.
     */
    @Override
    public Observable<TutorFeedbackRes> getTutorFeedback(String token, int pkgId, long knowId, String teacher) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "knowId", knowId);
        addParam(params, "teacher", teacher);
        return request("/mobile/getTutorFeedback", params, TutorFeedbackRes.class);
    }

    /**
     * taskId is a String here, passed unchanged.
     */
    @Override
    public Observable<TodayTotalTaskRes> getTodayTotalTask(String token, int pkgId, String taskId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "taskId", taskId);
        return request("/mobile/getTodayTotalTask", params, TodayTotalTaskRes.class);
    }

    /**
     * price is a double sent through String.valueOf, so 10 becomes 10.0 and 9.9 stays 9.9.
     * liveReferParams is sent as JSON. coupon, discounts and every other object value are dropped
     * when null.
     */
    @Override
    public Observable<CreateOrderRes> createOrder(String token, int pkgId, String unionId, double price, String jCodes, long ccId, long pId, String balance, LiveReferParams liveReferParams, String coupon, Integer discounts) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "unionId", unionId);
        addParam(params, "price", price);
        addParam(params, "jCodes", jCodes);
        addParam(params, "ccId", ccId);
        addParam(params, "pId", pId);
        addParam(params, "balance", balance);
        addParam(params, "liveReferParams", liveReferParams);
        addParam(params, "coupon", coupon);
        addParam(params, "discounts", discounts);
        return request("/mobile/createOrder", params, CreateOrderRes.class);
    }

    /**
     * date is a string, while startDate and endDate are longs. The longs are always sent, and date
     * only when not null.
     */
    @Override
    public Observable<DateCalendarPrivateTaskRes> getDateCalendarTasks(String token, int pkgId, String date, long endDate, long startDate, int lessonTab) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "date", date);
        addParam(params, "endDate", endDate);
        addParam(params, "startDate", startDate);
        addParam(params, "lessonTab", lessonTab);
        return request("/mobile/getDateCalendarTasks", params, DateCalendarPrivateTaskRes.class);
    }

    /**
     * liveReferParams is serialized to JSON under one key, and a null value leaves it out.
     */
    @Override
    public Observable<CartGroupInfoRes> getCartGroupInfo(String token, int pkgId, String goodsIds, LiveReferParams liveReferParams) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "goodsIds", goodsIds);
        addParam(params, "liveReferParams", liveReferParams);
        return request("/mobile/getCartGroupInfo", params, CartGroupInfoRes.class);
    }

    /**
     * platForms and typeIds are each one string, and null ones are dropped.
     */
    @Override
    public Observable<PrivateSchoolTaskRes> getPrivateSchoolTasks(String token, int pkgId, String platForms, String typeIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "platForms", platForms);
        addParam(params, "typeIds", typeIds);
        return request("/mobile/getPrivateSchoolTasks", params, PrivateSchoolTaskRes.class);
    }

    /**
     * limit and isMobile are Integers and are omitted when null. wkTaskId and src are always sent.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListByPage(String token, long wkTaskId, int src, String groupIds, Integer limit, Integer isMobile) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "wkTaskId", wkTaskId);
        addParam(params, "src", src);
        addParam(params, "groupIds", groupIds);
        addParam(params, "limit", limit);
        addParam(params, "isMobile", isMobile);
        return request("/mobile/getHomeworkListByPage", params, HomeworkListRes.class);
    }

    /**
     * courseBoxIds takes a single long and is sent as one decimal number.
     */
    @Override
    public Observable<BaseRes> submitIdPair(String token, long pkgId, long courseBoxIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "courseBoxIds", courseBoxIds);
        return request("/mobile/submitIdPair", params, BaseRes.class);
    }

    /**
     * pkgId and courseId are longs, and lessonTime is an int. All three are always sent.
     */
    @Override
    public Observable<RecentLiveListRes> getRecentLiveListLegacy(String token, long pkgId, long courseId, int lessonTime) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "courseId", courseId);
        addParam(params, "lessonTime", lessonTime);
        return request("/mobile/getRecentLiveListLegacy", params, RecentLiveListRes.class);
    }

    /**
     * Like submitHomeworkAnswers, but the list goes under answers and there is no sec.
     */
    @Override
    public Observable<SubmitAnswerRes> submitAnswersWithIds(String authToken, long pkgId, long unionId, long lessonId, long taskId, long flag, List<HomeworkAnswer> answers, long goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "pkgId", pkgId);
        addParam(params, "unionId", unionId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "taskId", taskId);
        addParam(params, "flag", flag);
        addParam(params, "answers", answers);
        addParam(params, "goodsId", goodsId);
        return request("/mobile/submitAnswersWithIds", params, SubmitAnswerRes.class);
    }

    /**
     * The classId varargs arrive as a long[] and are joined with commas, so calling with 4 and 8
     * sends 4,8. Calling with none sends an empty string, because Java then passes an empty array,
     * not null.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListVarargs(String token, long src, long groupIds, long courseBoxIds, String wkTaskId, Integer limit, Integer isMobile, long... classId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "src", src);
        addParam(params, "groupIds", groupIds);
        addParam(params, "courseBoxIds", courseBoxIds);
        addParam(params, "wkTaskId", wkTaskId);
        addParam(params, "limit", limit);
        addParam(params, "isMobile", isMobile);
        addParam(params, "classId", classId);
        return request("/mobile/getHomeworkListVarargs", params, HomeworkListRes.class);
    }

    /**
     * This overload and the one taking a long[] ids share /mobile/getHomeworkListByIds but send
     * different keys: classId here, ids there.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListByIds(String token, long src, long groupIds, long... classId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "src", src);
        addParam(params, "groupIds", groupIds);
        addParam(params, "classId", classId);
        return request("/mobile/getHomeworkListByIds", params, HomeworkListRes.class);
    }

    /**
     * The keys differ from the parameter names: pkgId is sent as orderId, classes as payType,
     * bundleId as fqMonth, classId as money, teacherId as orderDesc, memo as appId, payway as
     * pifaEnvironment and subCode as openId.
     */
    @Override
    public Observable<PayUrlRes> getPayUrl(String token, long pkgId, String classes, int bundleId, double classId, String teacherId, String memo, int payway, String subCode) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", pkgId);
        addParam(params, "payType", classes);
        addParam(params, "fqMonth", bundleId);
        // money is a double, so 99 is sent as 99.0.
        addParam(params, "money", classId);
        addParam(params, "orderDesc", teacherId);
        addParam(params, "appId", memo);
        addParam(params, "pifaEnvironment", payway);
        addParam(params, "openId", subCode);
        return request("/mobile/getPayUrl", params, PayUrlRes.class);
    }

    /**
     * prodcpsVer is a long and always sent. classes, jCodes and ccId are strings and dropped when
     * null.
     */
    @Override
    public Observable<CartGroupPriceRes> getCartGroupPrice(String token, long pkgId, String classes, String jCodes, long prodcpsVer, String ccId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "classes", classes);
        addParam(params, "jCodes", jCodes);
        addParam(params, "prodcpsVer", prodcpsVer);
        addParam(params, "ccId", ccId);
        return request("/mobile/getCartGroupPrice", params, CartGroupPriceRes.class);
    }

    /**
     * The id is always sent. Each of the four strings is dropped on its own when null.
     */
    @Override
    public Observable<BaseRes> submitLegacyInfo(String token, long id, String type, String content, String extra, String source) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "id", id);
        addParam(params, "type", type);
        addParam(params, "content", content);
        addParam(params, "extra", extra);
        addParam(params, "source", source);
        return request("/mobile/submitLegacyInfo", params, BaseRes.class);
    }

    /**
     * paperIds is one boxed Long, not a list, and null omits it.
     */
    @Override
    public Observable<HomeworkErrorRes> getHomeworkErrors(String token, Long paperIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "paperIds", paperIds);
        return request("/mobile/getHomeworkErrors", params, HomeworkErrorRes.class);
    }

    /**
     * bizCodePr is a double and is always sent with a decimal point, for example 0.0.
     */
    @Override
    public Observable<AvailableCouponListRes> getAvailableCoupons(String token, String jCodes, double bizCodePr, String platForms) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "jCodes", jCodes);
        addParam(params, "bizCodePr", bizCodePr);
        addParam(params, "platForms", platForms);
        return request("/mobile/getAvailableCoupons", params, AvailableCouponListRes.class);
    }

    /**
     * Nothing in the table depends on the order of the arguments, and liveReferParams is the only
     * value sent as JSON.
     */
    @Override
    public Observable<BaseRes> submitLiveReferOrder(String token, String goodsIds, int type, int source, long orderId, long userId, long lessonId, LiveReferParams liveReferParams) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "goodsIds", goodsIds);
        addParam(params, "type", type);
        addParam(params, "source", source);
        addParam(params, "orderId", orderId);
        addParam(params, "userId", userId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "liveReferParams", liveReferParams);
        return request("/mobile/submitLiveReferOrder", params, BaseRes.class);
    }

    /**
     * goodsId is a String here and is dropped when null. tradeSource is always sent.
     */
    @Override
    public Observable<FreeGoodsOrderBeanRes> getFreeGoodsOrder(String token, String goodsId, String application, int tradeSource, LiveReferParams liveReferParams) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "goodsId", goodsId);
        addParam(params, "application", application);
        addParam(params, "tradeSource", tradeSource);
        addParam(params, "liveReferParams", liveReferParams);
        return request("/mobile/getFreeGoodsOrder", params, FreeGoodsOrderBeanRes.class);
    }

    /**
     * url is added as a plain value. Any form encoding is left to HttpRequester.
     */
    @Override
    public Observable<ShareKeyRes> getShareKey(String token, String courseId, String lessonId, String lessonName, String url, int hint) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "courseId", courseId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "lessonName", lessonName);
        addParam(params, "url", url);
        addParam(params, "hint", hint);
        return request("/mobile/getShareKey", params, ShareKeyRes.class);
    }

    /**
     * All seven values are strings, so any that are null are left out of the request.
     */
    @Override
    public Observable<AgreementSignRes> getAgreementSign(String token, String lessonId, String courseId, String option, String part, String aId, String agreementId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "lessonId", lessonId);
        addParam(params, "courseId", courseId);
        addParam(params, "option", option);
        addParam(params, "part", part);
        addParam(params, "aId", aId);
        addParam(params, "agreementId", agreementId);
        return request("/mobile/getAgreementSign", params, AgreementSignRes.class);
    }

    /**
     * The int varargs are comma-joined, so getHomeworkIds(token, 1, 2, 3) sends homeworkIds=1,2,3.
     * With no ids the value is an empty string.
     */
    @Override
    public Observable<HomeworkIdsRes> getHomeworkIds(String token, int... homeworkIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "homeworkIds", homeworkIds);
        return request("/mobile/getHomeworkIds", params, HomeworkIdsRes.class);
    }

    /**
     * The blocking twin of getGoodsListData, with its own path. The field-less result only tells
     * success from failure, and failure is null.
     */
    @Override
    public GoodsListData getGoodsListDataSync(int categoryId, int pageIndex, int pageSize, String token, long userId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        try {
            return post("/mobile/getGoodsListDataSync", params, GoodsListData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike most blocking calls here, errors are not caught: any exception from post reaches the
     * caller.
     */
    @Override
    public GoodsPintuanChildGoodsRes getPintuanChildGoods(String token, int parentId) throws Exception {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "parentId", parentId);
        return post("/mobile/getPintuanChildGoods", params, GoodsPintuanChildGoodsRes.class);
    }

    /**
     * Blocking form of getSpecificationsByFlag, with the same four keys. Any exception becomes
     * null.
     */
    @Override
    public GoodsGroupMultiSpecificationBeanRes getSpecificationsByFlagSync(int goodsId, String token, boolean isQuick, int cartId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "isQuick", isQuick);
        addParam(params, "cartId", cartId);
        try {
            return post("/mobile/getSpecificationsByFlagSync", params, GoodsGroupMultiSpecificationBeanRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends only the common parameters, with no token.
     */
    @Override
    public Observable<CategoryGroupRes> getCategoryGroups() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getCategoryGroups", params, CategoryGroupRes.class);
    }

    /**
     * platform is the one added key and is always sent.
     */
    @Override
    public Observable<NewBannerRes> getNewBanners(int platform) {
        Hashtable<String, String> params = createParams();
        addParam(params, "platform", platform);
        return request("/mobile/getNewBanners", params, NewBannerRes.class);
    }

    /**
     * from, bannerId and limit are all primitives and always sent.
     */
    @Override
    public Observable<HomeBannerRes> getHomeBanners(int from, int bannerId, int limit) {
        Hashtable<String, String> params = createParams();
        addParam(params, "from", from);
        addParam(params, "bannerId", bannerId);
        addParam(params, "limit", limit);
        return request("/mobile/getHomeBanners", params, HomeBannerRes.class);
    }

    /**
     * The keys differ from the parameter names: nopage is sent as type, page as from and status as
     * rows.
     */
    @Override
    public Observable<UserOrderBeanListRes> getUserOrders(int nopage, int page, int status, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", nopage);
        addParam(params, "from", page);
        addParam(params, "rows", status);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserOrders", params, UserOrderBeanListRes.class);
    }

    /**
     * goodsId is a long, and source, page and pageSize are ints. All are always sent.
     */
    @Override
    public Observable<CourseServiceBeanRes> getCourseServices(int source, int page, long goodsId, int pageSize, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "source", source);
        addParam(params, "page", page);
        addParam(params, "goodsId", goodsId);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCourseServices", params, CourseServiceBeanRes.class);
    }

    /**
     * The reply type GoodsGroupListData has no fields, so only completion or error reaches the
     * subscriber.
     */
    @Override
    public Observable<GoodsGroupListData> getGoodsGroupListData(int categoryId, int type, String token, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "type", type);
        addParam(params, "zaltenex_token", token);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsGroupListData", params, GoodsGroupListData.class);
    }

    /**
     * The same four keys as submitLegacyRequest, posted to /mobile/submitLegacyCode.
     */
    @Override
    public Observable<BaseRes> submitLegacyCode(int type, long id, int flag, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "id", id);
        addParam(params, "flag", flag);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitLegacyCode", params, BaseRes.class);
    }

    /**
     * goodsId is always sent, so goodsId 0 is sent as 0, not left out.
     */
    @Override
    public Observable<CheckAuthorityRes> checkAuthority(int goodsId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/checkAuthority", params, CheckAuthorityRes.class);
    }

    /**
     * goodsIds is the caller's already-joined string.
     */
    @Override
    public Observable<LastLearnUnitTaskRes> getLastLearnUnitTask(int categoryId, String token, String goodsIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "goodsIds", goodsIds);
        return request("/mobile/getLastLearnUnitTask", params, LastLearnUnitTaskRes.class);
    }

    /**
     * questionId is a long, and no token is sent.
     */
    @Override
    public Observable<QuestionDetailRes> getQuestionDetail(long questionId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "questionId", questionId);
        return request("/mobile/getQuestionDetail", params, QuestionDetailRes.class);
    }

    /**
     * orderId is a long sent in full, together with the token.
     */
    @Override
    public Observable<ReceiptDetailBeanRes> getReceiptDetail(long orderId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "orderId", orderId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getReceiptDetail", params, ReceiptDetailBeanRes.class);
    }

    /**
     * The address bean is sent as JSON under the key data. saveUserAddress and addUserAddress send
     * the same bean type under other keys and paths.
     */
    @Override
    public Observable<CreateAddressRes> createAddress(UserAddressDetailBean data, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "data", data);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/createAddress", params, CreateAddressRes.class);
    }

    /**
     * The token is the only key added.
     */
    @Override
    public Observable<CSCategoryTotalBeanListRes> getCSCategoryTotals(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCSCategoryTotals", params, CSCategoryTotalBeanListRes.class);
    }

    /**
     * key and hasEvaluated are ints and always sent.
     */
    @Override
    public Observable<BaseRes> submitIntAction(String token, int key, int hasEvaluated) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "key", key);
        addParam(params, "hasEvaluated", hasEvaluated);
        return request("/mobile/submitIntAction", params, BaseRes.class);
    }

    /**
     * areaId, type and councilId are always sent, even when 0.
     */
    @Override
    public Observable<CSWeiKeTaskInfoRes> getWeiKeTaskInfo(String token, int areaId, int type, int councilId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "areaId", areaId);
        addParam(params, "type", type);
        addParam(params, "councilId", councilId);
        return request("/mobile/getWeiKeTaskInfo", params, CSWeiKeTaskInfoRes.class);
    }

    /**
     * questionType, knowId, page and pageSize are always present in the request.
     */
    @Override
    public Observable<QuestionListRes> getQuestionList(String token, int questionType, int knowId, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "questionType", questionType);
        addParam(params, "knowId", knowId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getQuestionList", params, QuestionListRes.class);
    }

    /**
     * startTime is a string and is dropped when null, while the five ints are always sent.
     */
    @Override
    public Observable<RecentTaskRes> getRecentTasks(String token, int packageId, int courseId, int studyTime, int totalTime, int pageIndex, String startTime) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "packageId", packageId);
        addParam(params, "courseId", courseId);
        addParam(params, "studyTime", studyTime);
        addParam(params, "totalTime", totalTime);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "startTime", startTime);
        return request("/mobile/getRecentTasks", params, RecentTaskRes.class);
    }

    /**
     * materialId is a string and is dropped when null. phaseId is always sent.
     */
    @Override
    public Observable<PhaseDetailRes> getPhaseDetail(String token, int pkgId, int phaseId, String materialId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "phaseId", phaseId);
        addParam(params, "materialId", materialId);
        return request("/mobile/getPhaseDetail", params, PhaseDetailRes.class);
    }

    /**
     * categoryId is a long here, and the other three values are ints.
     */
    @Override
    public Observable<CSProTodayLiveRes> getCSProTodayLive(String authToken, int dateStatus, long categoryId, int schemeType, int liveNum) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "dateStatus", dateStatus);
        addParam(params, "categoryId", categoryId);
        addParam(params, "schemeType", schemeType);
        addParam(params, "liveNum", liveNum);
        return request("/mobile/getCSProTodayLive", params, CSProTodayLiveRes.class);
    }

    /**
     * appIds is one string and is not split here.
     */
    @Override
    public Observable<PhaseRes> getPhases(String token, int pkgId, String appIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        addParam(params, "appIds", appIds);
        return request("/mobile/getPhases", params, PhaseRes.class);
    }

    /**
     * The id is a long and is always sent.
     */
    @Override
    public Observable<BaseRes> submitLongAction(String token, long id) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "id", id);
        return request("/mobile/submitLongAction", params, BaseRes.class);
    }

    /**
     * examId and categoryId are longs, and type is an int.
     */
    @Override
    public Observable<SubmitSubscribeExamRes> submitSubscribeExam(String token, long examId, long categoryId, int type) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "examId", examId);
        addParam(params, "categoryId", categoryId);
        addParam(params, "type", type);
        return request("/mobile/submitSubscribeExam", params, SubmitSubscribeExamRes.class);
    }

    /**
     * content is dropped when null, but the id is still sent.
     */
    @Override
    public Observable<BaseRes> submitLongStringAction(String token, long id, String content) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "id", id);
        addParam(params, "content", content);
        return request("/mobile/submitLongStringAction", params, BaseRes.class);
    }

    /**
     * orderId is a String here, while getOrderDetail and cancelOrder take it as a long. Both end
     * up as text.
     */
    @Override
    public Observable<OrderInfoRes> getOrderInfo(String token, String orderId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        return request("/mobile/getOrderInfo", params, OrderInfoRes.class);
    }

    /**
     * date is a string and dropped when null. pkgId is always sent.
     */
    @Override
    public Observable<DayTotalTasksRes> getDayTotalTasks(String token, String date, int pkgId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "date", date);
        addParam(params, "pkgId", pkgId);
        return request("/mobile/getDayTotalTasks", params, DayTotalTasksRes.class);
    }

    /**
     * No arguments: only the common keys are posted.
     */
    @Override
    public Observable<SearchHotKeywordRes> getSearchHotKeywords() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getSearchHotKeywords", params, SearchHotKeywordRes.class);
    }

    /**
     * categoryId is the only added key, and no token is sent.
     */
    @Override
    public Observable<ExamTimeRes> getExamTime(int categoryId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        return request("/mobile/getExamTime", params, ExamTimeRes.class);
    }

    /**
     * No token is sent, only categoryId and paging.
     */
    @Override
    public Observable<GoodsListRes> getGoodsList(int categoryId, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsList", params, GoodsListRes.class);
    }

    /**
     * The same paging keys as getGoodsList, plus the token.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupsByPage(int categoryId, int page, int pageSize, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getGoodsGroupsByPage", params, GoodsGroupRes.class);
    }

    /**
     * ProductGroupData has no fields, so the emitted object carries nothing from the reply.
     */
    @Override
    public Observable<ProductGroupData> getProductGroupData(int categoryId, int groupId, long productId, int page, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "groupId", groupId);
        addParam(params, "productId", productId);
        addParam(params, "page", page);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getProductGroupData", params, ProductGroupData.class);
    }

    /**
     * The same four keys as submitLegacyRequest, posted to /mobile/submitLegacyWithType.
     */
    @Override
    public Observable<BaseRes> submitLegacyWithType(int type, long id, int flag, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "id", id);
        addParam(params, "flag", flag);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitLegacyWithType", params, BaseRes.class);
    }

    /**
     * lessonId is an int here, and it is always sent.
     */
    @Override
    public Observable<MaterialLessonDetailRes> getMaterialLessonDetail(int lessonId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "lessonId", lessonId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getMaterialLessonDetail", params, MaterialLessonDetailRes.class);
    }

    /**
     * bizCode is a long and is always sent.
     */
    @Override
    public Observable<BaseRes> submitLongString(long bizCode, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "bizCode", bizCode);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitLongString", params, BaseRes.class);
    }

    /**
     * No token is sent, and a null typeIds leaves only the common keys.
     */
    @Override
    public Observable<PrivateSchoolInfoRes> getPrivateSchoolInfo(String typeIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "typeIds", typeIds);
        return request("/mobile/getPrivateSchoolInfo", params, PrivateSchoolInfoRes.class);
    }

    /**
     * checkPointId and lessonId are always sent.
     */
    @Override
    public Observable<CheckPointLessonWeiKeTaskRes> getCheckPointLessonWeiKeTasks(String token, int checkPointId, int lessonId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "checkPointId", checkPointId);
        addParam(params, "lessonId", lessonId);
        return request("/mobile/getCheckPointLessonWeiKeTasks", params, CheckPointLessonWeiKeTaskRes.class);
    }

    /**
     * lessonId, parentId and modelType are ints and always present.
     */
    @Override
    public Observable<HomeLiveListRes> getHomeLives(String token, int lessonId, int parentId, int modelType) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "lessonId", lessonId);
        addParam(params, "parentId", parentId);
        addParam(params, "modelType", modelType);
        return request("/mobile/getHomeLives", params, HomeLiveListRes.class);
    }

    /**
     * goodsGroupId is a string and is dropped when null. getGoodsGroupsSync sends the same keys as
     * a blocking call.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroups(String goodsGroupId, int bindCategoryId, int from, int pageIndex, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "bindCategoryId", bindCategoryId);
        addParam(params, "from", from);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsGroups", params, GoodsGroupRes.class);
    }

    /**
     * ccId is a string and dropped when null, while monId is always sent.
     */
    @Override
    public Observable<StageDataBeanRes> getStageData(String token, int monId, String ccId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "monId", monId);
        addParam(params, "ccId", ccId);
        return request("/mobile/getStageData", params, StageDataBeanRes.class);
    }

    /**
     * UserPlanData has no fields, so only completion or failure reaches the subscriber.
     */
    @Override
    public Observable<UserPlanData> getUserPlanData(String token, long packageId, long categoryId, int type) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "packageId", packageId);
        addParam(params, "categoryId", categoryId);
        addParam(params, "type", type);
        return request("/mobile/getUserPlanData", params, UserPlanData.class);
    }

    /**
     * ids is one string, passed unsplit.
     */
    @Override
    public Observable<BaseRes> submitStringPair(String token, String ids) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "ids", ids);
        return request("/mobile/submitStringPair", params, BaseRes.class);
    }

    /**
     * categoryId is a String here, and updataPlan is always sent.
     */
    @Override
    public Observable<CSCategoryPhaseListBeanRes> getCSCategoryPhases(String token, String categoryId, int updataPlan) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "categoryId", categoryId);
        addParam(params, "updataPlan", updataPlan);
        return request("/mobile/getCSCategoryPhases", params, CSCategoryPhaseListBeanRes.class);
    }

    /**
     * Blocking twin of getGoodsGroups, at its own path. Any exception gives null.
     */
    @Override
    public GoodsGroupRes getGoodsGroupsSync(String goodsGroupId, int bindCategoryId, int from, int pageIndex, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "bindCategoryId", bindCategoryId);
        addParam(params, "from", from);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        try {
            return post("/mobile/getGoodsGroupsSync", params, GoodsGroupRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends only the common keys.
     */
    @Override
    public Observable<CategoryRes> getCategories() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getCategories", params, CategoryRes.class);
    }

    /**
     * goodsId is the only added key, and no token is sent.
     */
    @Override
    public Observable<GiftCouponBeanRes> getGiftCoupons(int goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        return request("/mobile/getGiftCoupons", params, GiftCouponBeanRes.class);
    }

    /**
     * No token is sent, and the three ints are always present.
     */
    @Override
    public Observable<GoodsEvaluateListRes> getGoodsEvaluations(int goodsId, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        return request("/mobile/getGoodsEvaluations", params, GoodsEvaluateListRes.class);
    }

    /**
     * categoryId, page and pageSize are always sent, plus the token when it is not null.
     */
    @Override
    public Observable<MaterialGroupBeanListRes> getMaterialGroups(int categoryId, int page, int pageSize, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getMaterialGroups", params, MaterialGroupBeanListRes.class);
    }

    /**
     * The same four keys as submitLegacyRequest, posted to /mobile/submitLegacyByType.
     */
    @Override
    public Observable<BaseRes> submitLegacyByType(int type, long id, int flag, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "type", type);
        addParam(params, "id", id);
        addParam(params, "flag", flag);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitLegacyByType", params, BaseRes.class);
    }

    /**
     * id is an int here and is always sent.
     */
    @Override
    public Observable<BaseRes> submitIntStringAction(int id, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "id", id);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitIntStringAction", params, BaseRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<RecentLiveListRes> getRecentLiveListByToken(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getRecentLiveListByToken", params, RecentLiveListRes.class);
    }

    /**
     * unionId is always sent.
     */
    @Override
    public Observable<CSChapterKnowledgeListDownloadListRes> getChapterKnowledgeDownloads(String token, int unionId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "unionId", unionId);
        return request("/mobile/getChapterKnowledgeDownloads", params, CSChapterKnowledgeListDownloadListRes.class);
    }

    /**
     * The token arrives as authToken and goes under zaltenex_token.
     */
    @Override
    public Observable<StudyPlanRes> getStudyPlan(String authToken, int packageId, int taskId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "packageId", packageId);
        addParam(params, "taskId", taskId);
        return request("/mobile/getStudyPlan", params, StudyPlanRes.class);
    }

    /**
     * isComponent is an int and is always sent.
     */
    @Override
    public Observable<AppListRes> getAppList(String token, int pageIndex, int pageSize, int isComponent) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pageIndex", pageIndex);
        addParam(params, "pageSize", pageSize);
        addParam(params, "isComponent", isComponent);
        return request("/mobile/getAppList", params, AppListRes.class);
    }

    /**
     * orderId is a long.
     */
    @Override
    public Observable<OrderDetailRes> getOrderDetail(String token, long orderId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        return request("/mobile/getOrderDetail", params, OrderDetailRes.class);
    }

    /**
     * Subscribing twice cancels twice, because the Observable posts again on every subscription.
     */
    @Override
    public Observable<BaseRes> cancelOrder(String token, long orderId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        return request("/mobile/cancelOrder", params, BaseRes.class);
    }

    /**
     * orderId and addressId are longs and always sent.
     */
    @Override
    public Observable<BaseRes> modifyOrderAddress(String token, long orderId, long addressId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        addParam(params, "addressId", addressId);
        return request("/mobile/modifyOrderAddress", params, BaseRes.class);
    }

    /**
     * typeIds is dropped when null.
     */
    @Override
    public Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeachers(String token, String typeIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "typeIds", typeIds);
        return request("/mobile/getPrivateSchoolTeachers", params, PrivateSchoolTeacherRes.class);
    }

    /**
     * Blocking and without a token. Any exception becomes null.
     */
    @Override
    public TrivalRes getTrival(int categoryId, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        try {
            return post("/mobile/getTrival", params, TrivalRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the common parameters are posted.
     */
    @Override
    public Observable<ActivityRes> getActivities() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getActivities", params, ActivityRes.class);
    }

    /**
     * categoryId is the only added key.
     */
    @Override
    public Observable<NewLessonListRes> getNewLessons(int categoryId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        return request("/mobile/getNewLessons", params, NewLessonListRes.class);
    }

    /**
     * goodsId, page and pageSize are ints and always sent.
     */
    @Override
    public Observable<ProductSpecTypeBeanListRes> getProductSpecTypes(int goodsId, int page, int pageSize, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getProductSpecTypes", params, ProductSpecTypeBeanListRes.class);
    }

    /**
     * id is an int and is always sent.
     */
    @Override
    public Observable<BaseRes> submitIdAction(int id, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "id", id);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/submitIdAction", params, BaseRes.class);
    }

    /**
     * key is dropped when null, which leaves only the common parameters.
     */
    @Override
    public Observable<SearchGoodsCategoryRes> getSearchGoodsCategories(String key) {
        Hashtable<String, String> params = createParams();
        addParam(params, "key", key);
        return request("/mobile/getSearchGoodsCategories", params, SearchGoodsCategoryRes.class);
    }

    /**
     * client is an int and is always sent.
     */
    @Override
    public Observable<HomePageActivityRes> getHomePageActivities(String authToken, int client) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", authToken);
        addParam(params, "client", client);
        return request("/mobile/getHomePageActivities", params, HomePageActivityRes.class);
    }

    /**
     * Unlike its neighbours, this posts to /mobile/v2/user/activity_popup. passport goes under
     * zaltenex_token, and secondCategory goes under secondCategoryId.
     */
    @Override
    public Observable<HomePageActivityRes> getHomePageActivity(String passport, int secondCategory) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", passport);
        addParam(params, "secondCategoryId", secondCategory);
        return request("/mobile/v2/user/activity_popup", params, HomePageActivityRes.class);
    }

    /**
     * upgradeReq is a prebuilt string, sent under data as it is.
     */
    @Override
    public Observable<com.velrono.data.server.upgrade.entity.UpgradeRes> upgrade(String upgradeReq) {
        Hashtable<String, String> params = createParams();
        addParam(params, "data", upgradeReq);
        return request("/mobile/upgrade", params, com.velrono.data.server.upgrade.entity.UpgradeRes.class);
    }

    /**
     * platform and position are always sent.
     */
    @Override
    public Observable<NewBannerRes> getNewBannersByToken(String token, int platform, int position) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "platform", platform);
        addParam(params, "position", position);
        return request("/mobile/getNewBannersByToken", params, NewBannerRes.class);
    }

    /**
     * orderId is a long.
     */
    @Override
    public Observable<InvoiceDictTypeRes> getInvoiceDictTypes(String token, long orderId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        return request("/mobile/getInvoiceDictTypes", params, InvoiceDictTypeRes.class);
    }

    /**
     * tasks is sent as the caller's string, unchanged.
     */
    @Override
    public Observable<TaskFinishBatchUploadRes> uploadFinishedTasks(String token, String tasks) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "tasks", tasks);
        return request("/mobile/uploadFinishedTasks", params, TaskFinishBatchUploadRes.class);
    }

    /**
     * Blocking twin of getGoodsEvaluations, at its own path, with null on any failure.
     */
    @Override
    public GoodsEvaluateListRes getGoodsEvaluationsSync(int goodsId, int page, int pageSize) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        try {
            return post("/mobile/getGoodsEvaluationsSync", params, GoodsEvaluateListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the common parameters are posted.
     */
    @Override
    public Observable<AppCategoryRes> getAppCategories() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getAppCategories", params, AppCategoryRes.class);
    }

    /**
     * goodsId is the only added key.
     */
    @Override
    public Observable<GoodsAllScheduleRes> getGoodsAllSchedule(int goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        return request("/mobile/getGoodsAllSchedule", params, GoodsAllScheduleRes.class);
    }

    /**
     * goodsGroupId is always sent, and the token is sent when it is not null.
     */
    @Override
    public Observable<GoodsGroupProductListRes> getGoodsGroupProducts(int goodsGroupId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getGoodsGroupProducts", params, GoodsGroupProductListRes.class);
    }

    /**
     * code is dropped when null.
     */
    @Override
    public Observable<LiveClassRes> getLiveClassByCode(String code) {
        Hashtable<String, String> params = createParams();
        addParam(params, "code", code);
        return request("/mobile/getLiveClassByCode", params, LiveClassRes.class);
    }

    /**
     * goodsId is the only added key, with no token.
     */
    @Override
    public Observable<GoodsDetailRes> getGoodsDetail(int goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        return request("/mobile/getGoodsDetail", params, GoodsDetailRes.class);
    }

    /**
     * categoryId is always sent.
     */
    @Override
    public Observable<CloudStudyReportBeanListRes> getCloudStudyReports(int categoryId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCloudStudyReports", params, CloudStudyReportBeanListRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<UserAddressDetailListRes> getUserAddresses(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserAddresses", params, UserAddressDetailListRes.class);
    }

    /**
     * upSet is an int and is always sent.
     */
    @Override
    public Observable<BooleanRes> getBooleanFlag(String token, int upSet) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "upSet", upSet);
        return request("/mobile/getBooleanFlag", params, BooleanRes.class);
    }

    /**
     * Blocking, with nothing beyond the common keys. getIndexByType is the Observable form that
     * adds index.
     */
    @Override
    public IndexRes getIndex() {
        Hashtable<String, String> params = createParams();
        try {
            return post("/mobile/getIndex", params, IndexRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<UserInfoRes> getUserInfo(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserInfo", params, UserInfoRes.class);
    }

    /**
     * Does not use the form-post path. It asks DataApiFactory for an ApiService bound to
     * ApiConfig.japiBaseUrl, not kjApiBaseUrl, reading that base on each call. getGoodsConfig does
     * the same.
     */
    @Override
    public ApiService getApiService() {
        return DataApiFactory.createApi(ApiConfig.japiBaseUrl, ApiService.class);
    }

    /**
     * goodsId is the only added key.
     */
    @Override
    public Observable<PreListenListRes> getPreListenList(int goodsId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        return request("/mobile/getPreListenList", params, PreListenListRes.class);
    }

    /**
     * goodsId is always sent, with the token.
     */
    @Override
    public Observable<TabScheduleLiveDetailListRes> getTabScheduleLiveDetails(int goodsId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getTabScheduleLiveDetails", params, TabScheduleLiveDetailListRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<LastUserGoodsVideoLogRes> getLastUserGoodsVideoLog(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getLastUserGoodsVideoLog", params, LastUserGoodsVideoLogRes.class);
    }

    /**
     * agreementId is an int and is always sent.
     */
    @Override
    public Observable<AgreementDetailRes> getAgreementDetail(String token, int agreementId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "agreementId", agreementId);
        return request("/mobile/getAgreementDetail", params, AgreementDetailRes.class);
    }

    /**
     * sourceId is the only added key, and no token is sent.
     */
    @Override
    public Observable<ServiceQQListRes> getServiceQQs(int sourceId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "sourceId", sourceId);
        return request("/mobile/getServiceQQs", params, ServiceQQListRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<UserAnnounceRes> getUserAnnounces(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserAnnounces", params, UserAnnounceRes.class);
    }

    /**
     * pkgId is always sent.
     */
    @Override
    public Observable<OnlineTaskRes> getOnlineTasks(String token, int pkgId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        return request("/mobile/getOnlineTasks", params, OnlineTaskRes.class);
    }

    /**
     * index is an int and is always sent.
     */
    @Override
    public Observable<IndexRes> getIndexByType(int index) {
        Hashtable<String, String> params = createParams();
        addParam(params, "index", index);
        return request("/mobile/getIndexByType", params, IndexRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<SubscribeExamInfoRes> getSubscribeExamInfo(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getSubscribeExamInfo", params, SubscribeExamInfoRes.class);
    }

    /**
     * unitId is always sent.
     */
    @Override
    public Observable<CSUnitCheckPointListRes> getUnitCheckPoints(String token, int unitId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "unitId", unitId);
        return request("/mobile/getUnitCheckPoints", params, CSUnitCheckPointListRes.class);
    }

    /**
     * Blocking twin of getGoodsGroupProducts, at its own path, with null on failure.
     */
    @Override
    public GoodsGroupProductListRes getGoodsGroupProductsSync(int goodsGroupId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "zaltenex_token", token);
        try {
            return post("/mobile/getGoodsGroupProductsSync", params, GoodsGroupProductListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * start is an int and is always sent.
     */
    @Override
    public Observable<ArticleLiveClassRes> getArticleLiveClasses(int start) {
        Hashtable<String, String> params = createParams();
        addParam(params, "start", start);
        return request("/mobile/getArticleLiveClasses", params, ArticleLiveClassRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<CourseFrgRecentTaskRes> getCourseRecentTasks(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCourseRecentTasks", params, CourseFrgRecentTaskRes.class);
    }

    /**
     * categoryId is always sent.
     */
    @Override
    public Observable<CSWeiKeChapterListRes> getWeiKeChapters(String token, int categoryId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "categoryId", categoryId);
        return request("/mobile/getWeiKeChapters", params, CSWeiKeChapterListRes.class);
    }

    /**
     * The table is named requestParams because the String argument already uses the name params.
     * That argument is sent under the key params.
     */
    @Override
    public Observable<ShareInfoRes> getShareInfo(String token, String params) {
        Hashtable<String, String> requestParams = createParams();
        addParam(requestParams, "zaltenex_token", token);
        addParam(requestParams, "params", params);
        return request("/mobile/getShareInfo", requestParams, ShareInfoRes.class);
    }

    /**
     * goodsId is always sent, with the token.
     */
    @Override
    public Observable<LessonListRes> getLessonList(int goodsId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getLessonList", params, LessonListRes.class);
    }

    /**
     * Blocking overload that posts to /mobile/getCourseLessons and parses into
     * models.LessonListResult. Any failure gives null.
     */
    @Override
    public com.velrono.data.models.LessonListResult getLessonList(int courseId, int categoryId, int goodsId, String token, long uid) {
        Hashtable<String, String> params = createParams();
        addParam(params, "courseId", courseId);
        addParam(params, "categoryId", categoryId);
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "uid", uid);
        try {
            return post("/mobile/getCourseLessons", params, com.velrono.data.models.LessonListResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Observable counterpart with the same five keys, posting to /mobile/getCourseLessonData and
     * parsing into models.LessonListData.
     */
    @Override
    public Observable<com.velrono.data.models.LessonListData> getCourseLessonList(int courseId, int categoryId, int goodsId, String token, long uid) {
        Hashtable<String, String> params = createParams();
        addParam(params, "courseId", courseId);
        addParam(params, "categoryId", categoryId);
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "uid", uid);
        return request("/mobile/getCourseLessonData", params, com.velrono.data.models.LessonListData.class);
    }

    /**
     * goodsIds is one joined string, and no token is sent.
     */
    @Override
    public Observable<GoodsBuyerCountRes> getGoodsBuyerCount(String goodsIds) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsIds", goodsIds);
        return request("/mobile/getGoodsBuyerCount", params, GoodsBuyerCountRes.class);
    }

    /**
     * partId is always sent. getWeiKePartTasksSync is the blocking form.
     */
    @Override
    public Observable<CSWeiKePartTaskListRes> getWeiKePartTasks(String token, int partId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "partId", partId);
        return request("/mobile/getWeiKePartTasks", params, CSWeiKePartTaskListRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<UdbTokenRes> getUdbToken(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUdbToken", params, UdbTokenRes.class);
    }

    /**
     * areaId is always sent.
     */
    @Override
    public Observable<CSWeiKeKnowledgeCollectionListRes> getWeiKeKnowledgeCollections(String token, int areaId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "areaId", areaId);
        return request("/mobile/getWeiKeKnowledgeCollections", params, CSWeiKeKnowledgeCollectionListRes.class);
    }

    /**
     * version is the caller's value, sent under version. It is separate from the _v key that
     * createParams fills.
     */
    @Override
    public Observable<AppVersionTypeRes> getAppVersionType(String version) {
        Hashtable<String, String> params = createParams();
        addParam(params, "version", version);
        return request("/mobile/getAppVersionType", params, AppVersionTypeRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<DiscoverCourseRes> getDiscoverCourses(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getDiscoverCourses", params, DiscoverCourseRes.class);
    }

    /**
     * taskId is always sent.
     */
    @Override
    public Observable<SaveTaskRes> saveTaskById(String token, int taskId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "taskId", taskId);
        return request("/mobile/saveTaskById", params, SaveTaskRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<CourseRes> getCourse(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCourse", params, CourseRes.class);
    }

    /**
     * id is an int and is always sent.
     */
    @Override
    public Observable<BaseRes> submitTokenAction(String token, int id) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "id", id);
        return request("/mobile/submitTokenAction", params, BaseRes.class);
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<AlreadySignUpCategoryRes> getSignedUpCategories(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getSignedUpCategories", params, AlreadySignUpCategoryRes.class);
    }

    /**
     * checkPointId is always sent.
     */
    @Override
    public Observable<CheckPointDetailRes> getCheckPointDetail(String token, int checkPointId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "checkPointId", checkPointId);
        return request("/mobile/getCheckPointDetail", params, CheckPointDetailRes.class);
    }

    /**
     * The reply is a bare list of DBEBook, typed through a TypeToken. getUserEBookList builds on
     * it.
     */
    @Override
    public Observable<List<DBEBook>> getEBooks(String token, long userId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        return request("/mobile/getEBooks", params, new TypeToken<List<DBEBook>>() {
        }.getType());
    }

    /**
     * Fetches the user's books and merges them into the local table before emitting them.
     */
    @Override
    public Observable<List<DBEBook>> getUserEBookList(String token, final long userId) {
        return getEBooks(token, userId).map(new rx.functions.Func1<List<DBEBook>, List<DBEBook>>() {
            @Override
            public List<DBEBook> call(List<DBEBook> books) {
                // A null list passes through with no database work.
                if (books == null) {
                    return null;
                }
                // The database work runs inside map, on whatever thread emits the reply. That is
                // the subscribing thread unless the caller adds a scheduler.
                com.velrono.data.db.entity.DBEBookDao dao = com.velrono.data.database.DBManager.getInstance().ebookDao();
                for (DBEBook book : books) {
                    // Looks up at most one stored row for this user and book id.
                    List<DBEBook> stored = dao.queryBuilder().where(com.velrono.data.db.entity.DBEBookDao.Properties.UserId.eq(userId),
                            com.velrono.data.db.entity.DBEBookDao.Properties.BookId.eq(book.getBookId())).limit(1).list();
                    // Copying the stored row's id makes insertOrReplace overwrite that row instead
                    // of adding a second one. Copying downloadId keeps the stored value instead of
                    // the reply's.
                    if (!stored.isEmpty()) {
                        book.setId(stored.get(0).getId());
                        book.setDownloadId(stored.get(0).getDownloadId());
                    }
                    // userId is set on every book, because stored rows are matched by user and
                    // book.
                    book.setUserId(userId);
                }
                // All books are written in one transaction. The same objects, now carrying local
                // ids, are what the Observable emits.
                dao.insertOrReplaceInTx(books);
                return books;
            }
        });
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<UserFeatureRes> getUserFeatures(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getUserFeatures", params, UserFeatureRes.class);
    }

    /**
     * videoId is always sent.
     */
    @Override
    public Observable<GetVideoLogRes> getVideoLog(String token, int videoId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "videoId", videoId);
        return request("/mobile/getVideoLog", params, GetVideoLogRes.class);
    }

    /**
     * Blocking twin of getWeiKePartTasks, at its own path, with null on failure.
     */
    @Override
    public CSWeiKePartTaskListRes getWeiKePartTasksSync(String token, int partId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "partId", partId);
        try {
            return post("/mobile/getWeiKePartTasksSync", params, CSWeiKePartTaskListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * TaskListData has no fields, so only completion or error reaches the subscriber.
     */
    @Override
    public Observable<TaskListData> getTaskListData(String token, int pkgId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "pkgId", pkgId);
        return request("/mobile/getTaskListData", params, TaskListData.class);
    }

    /**
     * Blocking twin of getChapterKnowledgeDownloads, at its own path, with null on failure.
     */
    @Override
    public CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadsSync(String token, int unionId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "unionId", unionId);
        try {
            return post("/mobile/getChapterKnowledgeDownloadsSync", params, CSChapterKnowledgeListDownloadListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The token is the only added key.
     */
    @Override
    public Observable<CourseRes> getAllCourses(String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getAllCourses", params, CourseRes.class);
    }

    /**
     * The reply type is String rather than a response class.
     */
    @Override
    public Observable<String> getRawResponse(String token, int id) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "id", id);
        return request("/mobile/getRawResponse", params, String.class);
    }

    /**
     * Every value is a string and is dropped when null. Empty strings are still sent, as empty
     * values.
     */
    @Override
    public Observable<AgreementSignRes> signAgreement(String token, String userNameInput, String idCardInput, String addressInput, String phoneNumberInput, String email, String aid) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "userNameInput", userNameInput);
        addParam(params, "idCardInput", idCardInput);
        addParam(params, "addressInput", addressInput);
        addParam(params, "phoneNumberInput", phoneNumberInput);
        addParam(params, "email", email);
        addParam(params, "aid", aid);
        return request("/mobile/signAgreement", params, AgreementSignRes.class);
    }

    /**
     * Blocking call to /mobile/v2/goods/getGoodsGroupList with the snake_case keys second_category
     * and lesson_type. Any failure gives null.
     */
    @Override
    public GoodsGroupRes getGoodsGroupList(String token, int secondCategoryId, int lessonType, int from, int rows) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "second_category", secondCategoryId);
        addParam(params, "lesson_type", lessonType);
        addParam(params, "from", from);
        addParam(params, "rows", rows);
        try {
            return post("/mobile/v2/goods/getGoodsGroupList", params, GoodsGroupRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Errors are not caught here: any exception from post reaches the caller.
     */
    @Override
    public GoodsGroupProductListRes getGoodsProductList(int goodsId, String token) throws Exception {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        return post("/mobile/getGoodsProductList", params, GoodsGroupProductListRes.class);
    }

    /**
     * The int argument is sent under the key i.
     */
    @Override
    public Observable<BaseRes> takeCoupon(int i, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "i", i);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/takeCoupon", params, BaseRes.class);
    }

    /**
     * lessonId and param4 are boxed and are dropped when null. The reply is a
     * CourseLessonListModel.
     */
    @Override
    public Observable<CourseLessonListModel> getCourseLessonList(Integer lessonId, String token, long userId, int param3, Long param4) {
        Hashtable<String, String> params = createParams();
        addParam(params, "lessonId", lessonId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        addParam(params, "param3", param3);
        addParam(params, "param4", param4);
        return request("/mobile/getCourseLessonList", params, CourseLessonListModel.class);
    }

    /**
     * param1 is a boxed Long and is omitted when null.
     */
    @Override
    public Observable<HomeworkErrorRes> getHomeworkErrorList(String token, Long param1) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "param1", param1);
        return request("/mobile/getHomeworkErrorList", params, HomeworkErrorRes.class);
    }

    /**
     * Blocking, with null on failure. homeworkId is a string and is dropped when null.
     */
    @Override
    public QuestionCollectResultRes getQuestionCollectResult(String token, String homeworkId, int param2) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "homeworkId", homeworkId);
        addParam(params, "param2", param2);
        try {
            return post("/mobile/getQuestionCollectResult", params, QuestionCollectResultRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * uploadJson is sent as one prebuilt string.
     */
    @Override
    public Observable<VideoLogBatchUploadRes> batchUploadVideoLog(String token, String uploadJson) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "uploadJson", uploadJson);
        return request("/mobile/batchUploadVideoLog", params, VideoLogBatchUploadRes.class);
    }

    /**
     * Nineteen values. Only the token and the strings classes and param13 can be left out, when
     * null. Every other value is a primitive and always sent. The keys mix camelCase and
     * snake_case (video_src, goods_id, product_id, play_length, course_id).
     */
    @Override
    public Observable<SaveVideoLogRes> saveVideoLog(String token, int lessonId, int length, int status, int tutorType, long position, long startTime, int video_src, int type, int goods_id, long startPosition, String classes, int product_id, String param13, int play_length, int course_id, int resourceId, int logBusinessType, int groupId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "lessonId", lessonId);
        addParam(params, "length", length);
        addParam(params, "status", status);
        addParam(params, "tutorType", tutorType);
        addParam(params, "position", position);
        addParam(params, "startTime", startTime);
        addParam(params, "video_src", video_src);
        addParam(params, "type", type);
        addParam(params, "goods_id", goods_id);
        addParam(params, "startPosition", startPosition);
        addParam(params, "classes", classes);
        addParam(params, "product_id", product_id);
        addParam(params, "param13", param13);
        addParam(params, "play_length", play_length);
        addParam(params, "course_id", course_id);
        addParam(params, "resourceId", resourceId);
        addParam(params, "logBusinessType", logBusinessType);
        addParam(params, "groupId", groupId);
        return request("/mobile/saveVideoLog", params, SaveVideoLogRes.class);
    }

    /**
     * intentExamId is always sent.
     */
    @Override
    public Observable<BooleanRes> saveUserIntention(String token, int intentExamId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "intentExamId", intentExamId);
        return request("/mobile/saveUserIntention", params, BooleanRes.class);
    }

    /**
     * Same reply type as getCategoryGroups, but its own path, /mobile/getCategoryGroup.
     */
    @Override
    public Observable<CategoryGroupRes> getCategoryGroup() {
        Hashtable<String, String> params = createParams();
        return request("/mobile/getCategoryGroup", params, CategoryGroupRes.class);
    }

    /**
     * param1 is an int and is always sent.
     */
    @Override
    public Observable<BooleanRes> saveUserRelatedExam(String token, int param1) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "param1", param1);
        return request("/mobile/saveUserRelatedExam", params, BooleanRes.class);
    }

    /**
     * Blocking, with null on failure. goodsId is always sent.
     */
    @Override
    public GoodsGroupProductListRes getGoodsGroupProductsByType(int goodsId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        try {
            return post("/mobile/getGoodsGroupProductsByType", params, GoodsGroupProductListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Blocking, with null on failure, and no token is sent.
     */
    @Override
    public GoodsEvaluateListRes getGoodsEvaluationsByPage(int goodsId, int param1, int param2) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "param1", param1);
        addParam(params, "param2", param2);
        try {
            return post("/mobile/getGoodsEvaluationsByPage", params, GoodsEvaluateListRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * flag goes out as true or false, and any exception gives null.
     */
    @Override
    public GoodsAreaRes getGoodsArea(int goodsId, boolean flag, int tabIndex) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "flag", flag);
        addParam(params, "tabIndex", tabIndex);
        try {
            return post("/mobile/getGoodsArea", params, GoodsAreaRes.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first argument, typeText, is sent as zaltenex_token. param3 to param6 are primitives and
     * always sent.
     */
    @Override
    public Observable<BaseRes> submitLiveOrder(String typeText, String productIds, int goodsGroupId, int param3, long param4, long param5, long param6, LiveReferParams liveReferParams) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", typeText);
        addParam(params, "productIds", productIds);
        addParam(params, "goodsGroupId", goodsGroupId);
        addParam(params, "param3", param3);
        addParam(params, "param4", param4);
        addParam(params, "param5", param5);
        addParam(params, "param6", param6);
        addParam(params, "liveReferParams", liveReferParams);
        return request("/mobile/submitLiveOrder", params, BaseRes.class);
    }

    /**
     * Errors are not caught here, so the caller handles any exception from post.
     */
    @Override
    public GoodsEvaluateListRes getGoodsEvaluateList(int goodsId, int from, int rows) throws Exception {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "from", from);
        addParam(params, "rows", rows);
        return post("/mobile/getGoodsEvaluateList", params, GoodsEvaluateListRes.class);
    }

    /**
     * Errors are not caught here. isTemplate is sent as true or false.
     */
    @Override
    public GoodsGroupMultiSpecificationBeanRes getGoodsMultiSpecification(int goodsId, String token, boolean isTemplate, int templateId) throws Exception {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "isTemplate", isTemplate);
        addParam(params, "templateId", templateId);
        return post("/mobile/getGoodsMultiSpecification", params, GoodsGroupMultiSpecificationBeanRes.class);
    }

    /**
     * goodsId is always sent, with the token.
     */
    @Override
    public Observable<CloudStudyReportBeanListRes> getCloudStudyReportList(int goodsId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCloudStudyReportList", params, CloudStudyReportBeanListRes.class);
    }

    /**
     * goodsOrderId is a long. The reply bundles a service bean, its agreements and the entrance
     * info.
     */
    @Override
    public Observable<CourseServiceModel> getCourseServiceModel(int goodsId, int secondCategoryId, long goodsOrderId, int buyType, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "secondCategoryId", secondCategoryId);
        addParam(params, "goodsOrderId", goodsOrderId);
        addParam(params, "buyType", buyType);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/getCourseServiceModel", params, CourseServiceModel.class);
    }

    /**
     * scheduleId is an int and is always sent.
     */
    @Override
    public Observable<BaseRes> cancelSubscribeExam(String token, int scheduleId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "scheduleId", scheduleId);
        return request("/mobile/cancelSubscribeExam", params, BaseRes.class);
    }

    /**
     * startTime and submitTime are longs sent as given. answers becomes a JSON array, or an empty
     * string when the list is empty.
     */
    @Override
    public Observable<SubmitAnswerRes> submitHomeworkAnswer(String token, int courseId, int lessonId, long recentParagraphId, long startTime, long submitTime, List<HomeworkAnswer> answers, long param7) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "courseId", courseId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "recentParagraphId", recentParagraphId);
        addParam(params, "startTime", startTime);
        addParam(params, "submitTime", submitTime);
        addParam(params, "answers", answers);
        addParam(params, "param7", param7);
        return request("/mobile/submitHomeworkAnswer", params, SubmitAnswerRes.class);
    }

    /**
     * pid is an Integer and is omitted when null, as is param4.
     */
    @Override
    public Observable<ProductLessonsModel> getProductLessons(Integer pid, String token, long userId, int productType, String param4) {
        Hashtable<String, String> params = createParams();
        addParam(params, "pid", pid);
        addParam(params, "zaltenex_token", token);
        addParam(params, "userId", userId);
        addParam(params, "productType", productType);
        addParam(params, "param4", param4);
        return request("/mobile/getProductLessons", params, ProductLessonsModel.class);
    }

    /**
     * Singular twin of getGiftCoupons: it uses the path /mobile/getGiftCoupon and the key param0.
     */
    @Override
    public Observable<GiftCouponBeanRes> getGiftCoupon(int param0) {
        Hashtable<String, String> params = createParams();
        addParam(params, "param0", param0);
        return request("/mobile/getGiftCoupon", params, GiftCouponBeanRes.class);
    }

    /**
     * The token arrives as userToken and goes under zaltenex_token.
     */
    @Override
    public Observable<UserAddressDetailListRes> getUserAddressList(String userToken) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", userToken);
        return request("/mobile/getUserAddressList", params, UserAddressDetailListRes.class);
    }

    /**
     * Returns the same kind of ApiService as getApiService, bound to ApiConfig.japiBaseUrl.
     */
    @Override
    public ApiService getGoodsConfig() {
        return DataApiFactory.createApi(ApiConfig.japiBaseUrl, ApiService.class);
    }

    /**
     * param2 is dropped when null, while orderId is always sent.
     */
    @Override
    public Observable<BaseRes> submitIdWithText(String token, long orderId, String param2) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "orderId", orderId);
        addParam(params, "param2", param2);
        return request("/mobile/submitIdWithText", params, BaseRes.class);
    }

    /**
     * addressId is a long and is always sent.
     */
    @Override
    public Observable<BaseRes> deleteUserAddress(long addressId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "addressId", addressId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/deleteUserAddress", params, BaseRes.class);
    }

    /**
     * Sets the default by id. setDefaultAddress sends the whole bean instead.
     */
    @Override
    public Observable<BaseRes> setDefaultAddressById(long addressId, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "addressId", addressId);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/setDefaultAddressById", params, BaseRes.class);
    }

    /**
     * The bean goes as JSON under the key address.
     */
    @Override
    public Observable<BaseRes> setDefaultAddress(UserAddressDetailBean address, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "address", address);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/setDefaultAddress", params, BaseRes.class);
    }

    /**
     * The bean goes as JSON under addressDetailBean, the same key addUserAddress uses.
     */
    @Override
    public Observable<BaseRes> updateUserAddress(UserAddressDetailBean addressDetailBean, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "addressDetailBean", addressDetailBean);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/updateUserAddress", params, BaseRes.class);
    }

    /**
     * Same key and bean as updateUserAddress, but a different path, and the reply is
     * CreateAddressRes.
     */
    @Override
    public Observable<CreateAddressRes> addUserAddress(UserAddressDetailBean addressDetailBean, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "addressDetailBean", addressDetailBean);
        addParam(params, "zaltenex_token", token);
        return request("/mobile/addUserAddress", params, CreateAddressRes.class);
    }

    /**
     * param0 is dropped when null, while param1 and limit are always sent.
     */
    @Override
    public Observable<NewBannerRes> getNewBannersByPosition(String param0, int param1, int limit) {
        Hashtable<String, String> params = createParams();
        addParam(params, "param0", param0);
        addParam(params, "param1", param1);
        addParam(params, "limit", limit);
        return request("/mobile/getNewBannersByPosition", params, NewBannerRes.class);
    }

    /**
     * param3 is a string and is dropped when null.
     */
    @Override
    public Observable<GoodsGroupRes> getGoodsGroupsByText(int pageNav, int page, int pageSize, String param3) {
        Hashtable<String, String> params = createParams();
        addParam(params, "pageNav", pageNav);
        addParam(params, "page", page);
        addParam(params, "pageSize", pageSize);
        addParam(params, "param3", param3);
        return request("/mobile/getGoodsGroupsByText", params, GoodsGroupRes.class);
    }

    /**
     * Posts to /mobile/getLessonHomeworkList. paragraphId, goodsId and productId are boxed and
     * each is omitted when null.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkList(String token, long uid, long lessonId, Long paragraphId, Long goodsId, Long productId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "uid", uid);
        addParam(params, "lessonId", lessonId);
        addParam(params, "paragraphId", paragraphId);
        addParam(params, "goodsId", goodsId);
        addParam(params, "productId", productId);
        return request("/mobile/getLessonHomeworkList", params, HomeworkListRes.class);
    }

    /**
     * ids is joined with commas, so {10, 20} becomes 10,20. A null array leaves ids out.
     */
    @Override
    public Observable<HomeworkListRes> getHomeworkListByIds(String token, long uid, int courseId, int lessonId, Long paragraphId,
                                                            Long goodsId, Long productId, long[] ids) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "uid", uid);
        addParam(params, "courseId", courseId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "paragraphId", paragraphId);
        addParam(params, "goodsId", goodsId);
        addParam(params, "productId", productId);
        addParam(params, "ids", ids);
        return request("/mobile/getHomeworkListByIds", params, HomeworkListRes.class);
    }

    /**
     * This overload posts to /mobile/submitHomework. answers is a prebuilt string, and courseId,
     * lessonId, paragraphId and classId are each dropped when null.
     */
    @Override
    public Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int taskId, int groupId, int uiSource,
                                                                    String answers, Long courseId, Long lessonId,
                                                                    Long paragraphId, Long classId, int isEndHomework,
                                                                    int subType, long startTime, long submitTime) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "taskId", taskId);
        addParam(params, "groupId", groupId);
        addParam(params, "uiSource", uiSource);
        addParam(params, "answers", answers);
        addParam(params, "courseId", courseId);
        addParam(params, "lessonId", lessonId);
        addParam(params, "paragraphId", paragraphId);
        addParam(params, "classId", classId);
        addParam(params, "isEndHomework", isEndHomework);
        addParam(params, "subType", subType);
        addParam(params, "startTime", startTime);
        addParam(params, "submitTime", submitTime);
        return request("/mobile/submitHomework", params, SubmitYunsishuAnswerRes.class);
    }
}

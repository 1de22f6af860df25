/*
 * Retrofit declarations of the discover endpoints. GET calls carry their arguments in the query
 * string, POST calls are form-encoded through @Field, and every call returns an rx Observable of
 * its reply type. Paths have no leading slash, so they resolve under the path of the Retrofit base
 * URL. Several names are overloaded on one path with different keys or types, and Java picks the
 * overload from the argument types at the call site. Three nested classes give the reply shapes
 * for hot keywords, reports and search.
 */
package com.velrono.data.server.api2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse;
import com.velrono.data.server.discover.response.ArticleCommentListResponse;
import com.velrono.data.server.discover.response.ArticleDetailResponse;
import com.velrono.data.server.discover.response.CommentDetailRes;
import com.velrono.data.server.discover.response.DiscoverAttentionTopicListRes;
import com.velrono.data.server.discover.response.DiscoverAttentionUserListRes;
import com.velrono.data.server.discover.response.DiscoverFansListRes;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.discover.response.HomeDiscoverFollowListResponse;
import com.velrono.data.server.discover.response.TopicDetailRes;
import com.velrono.data.server.discover.response.VideoArticleListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.response.UserRecommendListRes;
import java.io.Serializable;
import java.util.List;
import rx.Observable;

public interface ArticleApi {
    /**
     * Returns the nested HotKeyword wrapper, whose list holds the entity class that has the same
     * simple name.
     */
    @GET("discover/getHotKeywords")
    Observable<HotKeyword> getHotKeywords(@Query("param0") String param0);

    @GET("discover/searchDiscover")
    Observable<SearchDiscover> searchDiscover(@Query("keyword") String keyword, @Query("subject") String subject, @Query("offset") int offset, @Query("param3") int param3);

    /**
     * The Object-typed values go through Retrofit's string converter, or toString, and are skipped
     * when null. Callers therefore pass null to leave out param3, pageIndex, param5 or param7.
     */
    @GET("discover/getRecommendArticles")
    Observable<com.velrono.data.server.discover.response.HomeDiscoverArticleResponse> getRecommendArticles(@Query("hitKey") String hitKey, @Query("param1") int param1, @Query("param2") int param2, @Query("param3") Object param3, @Query("pageIndex") Object pageIndex, @Query("param5") Object param5, @Query("accountId") String accountId, @Query("param7") Object param7);

    @GET("discover/getRecommendTopics")
    Observable<DiscoverTopicListRes> getRecommendTopics(@Query("param0") int param0, @Query("hitKey") String hitKey, @Query("param2") int param2, @Query("param3") int param3);

    /**
     * The token is a query value under zaltenex_token, so it appears in the request URL itself.
     */
    @GET("discover/getHomeDiscoverArticleList")
    Observable<HomeDiscoverArticleResponse> getHomeDiscoverArticleList(@Query("zaltenex_token") String token, @Query("param1") int param1, @Query("param2") int param2, @Query("param3") Object param3, @Query("pageIndex") Object pageIndex, @Query("param5") Object param5, @Query("param6") String param6, @Query("tabType") Object tabType);

    /**
     * The two values travel in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("discover/doAuthorAction")
    Observable<BooleanRes> doAuthorAction(@Field("articleType") String articleType, @Field("authorId") long authorId);

    /**
     * submitJson is sent as one form field. Retrofit form-encodes it but neither builds nor checks
     * the JSON inside.
     */
    @FormUrlEncoded
    @POST("discover/publishDynamic")
    Observable<com.velrono.data.server.response.LongRes> publishDynamic(@Field("sessionId") String sessionId, @Field("submitJson") String submitJson);

    @GET("discover/getPublishPermission")
    Observable<BooleanRes> getPublishPermission(@Query("sessionId") String sessionId);

    @GET("discover/getRecentAttentionUserList")
    Observable<DiscoverAttentionUserListRes> getRecentAttentionUserList(@Query("sessionId") String sessionId);

    /**
     * Two overloads share this path and keys. A long 42 and a String "42" produce the same query
     * text.
     */
    @GET("discover/getAttentionUserList")
    Observable<DiscoverAttentionUserListRes> getAttentionUserList(@Query("sessionId") String sessionId, @Query("tmpKeyword") long tmpKeyword, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Passing null for tmpKeyword selects this overload, since a long cannot be null, and the key
     * is then left out.
     */
    @GET("discover/getAttentionUserList")
    Observable<DiscoverAttentionUserListRes> getAttentionUserList(@Query("sessionId") String sessionId, @Query("tmpKeyword") String tmpKeyword, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The page key here is pagerIndex, and userId is a long.
     */
    @GET("discover/getFansList")
    Observable<DiscoverFansListRes> getFansList(@Query("sessionId") String sessionId, @Query("userId") long userId, @Query("pagerIndex") int pagerIndex, @Query("pageSize") int pageSize);

    /**
     * Argument order is articleId, offset, pageSize, sessionId. The other overload starts with
     * sessionId.
     */
    @GET("discover/getAuthorArticleList")
    Observable<AriticleAuthorArticleListResponse> getAuthorArticleList(@Query("articleId") long articleId, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    /** The author's articles as the article detail asks for them: session first, then the author. */
    @GET("discover/getAuthorArticleList")
    Observable<AriticleAuthorArticleListResponse> getAuthorArticleList(@Query("sessionId") String sessionId, @Query("articleId") long authorId, @Query("offset") int offset, @Query("pageSize") int pageSize);

    @GET("discover/getAllTopicList")
    Observable<DiscoverAttentionTopicListRes> getAllTopicList(@Query("sessionId") String sessionId, @Query("offset") int offset, @Query("count") int count);

    /**
     * uid is a long, and count rather than limit is the size key.
     */
    @GET("discover/getAttentionTopicList")
    Observable<DiscoverAttentionTopicListRes> getAttentionTopicList(@Query("sessionId") String sessionId, @Query("uid") long uid, @Query("offset") int offset, @Query("count") int count);

    @GET("discover/getRecentTopicList")
    Observable<DiscoverTopicListRes> getRecentTopicList(@Query("sessionId") String sessionId);

    @GET("discover/getHotTopicList")
    Observable<DiscoverTopicListRes> getHotTopicList(@Query("sessionId") String sessionId);

    /**
     * startIndex and endIndex are sent exactly as given, with no range check here.
     */
    @GET("discover/getTopicList")
    Observable<DiscoverTopicListRes> getTopicList(@Query("sessionId") String sessionId, @Query("category") String category, @Query("startIndex") int startIndex, @Query("endIndex") int endIndex);

    @FormUrlEncoded
    @POST("discover/sendIdList")
    Observable<BaseRes> sendIdList(@Field("keyword") String keyword, @Field("topicIds") Long[] topicIds, @Field("size") int size);

    @FormUrlEncoded
    @POST("discover/sendId")
    Observable<BaseRes> sendId(@Field("orgId") long orgId, @Field("keyword") String keyword);

    @GET("discover/searchTopicList")
    Observable<DiscoverTopicListRes> searchTopicList(@Query("param0") int param0, @Query("keyword") String keyword, @Query("param2") int param2, @Query("param3") int param3);

    /**
     * likeCount is sent as a query value on this GET, alongside pageIndex and pageSize.
     */
    @GET("discover/getCommentDetail")
    Observable<CommentDetailRes> getCommentDetail(@Query("articleType") String articleType, @Query("commentId") long commentId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("likeCount") int likeCount);

    /**
     * contentId is a String, while articleId and param2 are longs. All three go in the form body.
     */
    @FormUrlEncoded
    @POST("discover/updateLikeState")
    Observable<BaseRes> updateLikeState(@Field("contentId") String contentId, @Field("articleId") long articleId, @Field("param2") long param2);

    @GET("discover/getTopicDetail")
    Observable<TopicDetailRes> getTopicDetail(@Query("sessionId") String sessionId, @Query("topicId") long topicId);

    /**
     * systime and lastSystime are longs sent in full, and decideId is dropped when null.
     */
    @GET("discover/getLatestHomeArticleList")
    Observable<HomeDiscoverArticleResponse> getLatestHomeArticleList(@Query("userId") String userId, @Query("systime") long systime, @Query("decideId") String decideId, @Query("param3") int param3, @Query("param4") int param4, @Query("lastSystime") long lastSystime);

    /**
     * This overload ends with a long param7, which is always sent. An int argument picks it,
     * because widening to long is chosen before boxing to Object.
     */
    @GET("discover/getHomeArticleList")
    Observable<HomeDiscoverArticleResponse> getHomeArticleList(@Query("userId") String userId, @Query("lastId") long lastId, @Query("articleType") String articleType, @Query("param3") int param3, @Query("param4") int param4, @Query("offset") int offset, @Query("limit") int limit, @Query("param7") long param7);

    /**
     * With an Object param7, a null or a boxed Long picks this overload, and a null leaves param7
     * out of the URL.
     */
    @GET("discover/getHomeArticleList")
    Observable<HomeDiscoverArticleResponse> getHomeArticleList(@Query("userId") String userId, @Query("lastId") long lastId, @Query("articleType") String articleType, @Query("param3") int param3, @Query("param4") int param4, @Query("offset") int offset, @Query("limit") int limit, @Query("param7") Object param7);

    /**
     * loadedCount and nextPageSize are always sent, and the three strings are skipped when null.
     */
    @GET("discover/getBannerList")
    Observable<NewBannerListRes> getBannerList(@Query("keyword") String keyword, @Query("sessionId") String sessionId, @Query("param2") String param2, @Query("loadedCount") int loadedCount, @Query("nextPageSize") int nextPageSize);

    @GET("discover/getAuthorInfo")
    Observable<com.velrono.data.server.discover.response.ArticleAuthorInfoResponse> getAuthorInfo(@Query("passport") String passport, @Query("authorId") long authorId);

    /**
     * param0 is an Object, so the caller may pass null to omit it. articleId is always sent.
     */
    @GET("discover/getArticleDetail")
    Observable<ArticleDetailResponse> getArticleDetail(@Query("param0") Object param0, @Query("articleId") long articleId);

    /**
     * The reply is the nested Report, which does not extend BaseRes and so carries only its two
     * flags.
     */
    @GET("discover/getReportList")
    Observable<Report> getReportList(@Query("entityId") long entityId, @Query("key") String key);

    /**
     * The session and the entity id go in the form body, unlike the GET calls around it.
     */
    @FormUrlEncoded
    @POST("discover/deleteItem")
    Observable<BooleanRes> deleteItem(@Field("sessionId") String sessionId, @Field("entityId") long entityId);

    /**
     * entityType is an int and is sent on every call. sessionId, placed last here, is dropped when
     * null.
     */
    @GET("discover/getCommentList")
    Observable<ArticleCommentListResponse> getCommentList(@Query("entityId") long entityId, @Query("entityType") int entityType, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    @GET("discover/getUserRecommendList")
    Observable<UserRecommendListRes> getUserRecommendList(@Query("zaltenex_token") String token, @Query("nextOffset") int nextOffset, @Query("pageSize") int pageSize);

    /**
     * followIds is a single string, so several ids must already be joined by the caller. Unlike
     * sendIdList, no array expansion happens.
     */
    @FormUrlEncoded
    @POST("discover/followAuthors")
    Observable<BooleanRes> followAuthors(@Field("zaltenex_token") String token, @Field("followIds") String followIds);

    @GET("discover/getFollowArticleList")
    Observable<HomeDiscoverFollowListResponse> getFollowArticleList(@Query("zaltenex_token") String token, @Query("nextOffset") int nextOffset, @Query("pageSize") int pageSize);

    /**
     * ids is expanded the same way as topicIds in sendIdList: one ids field per element.
     */
    @FormUrlEncoded
    @POST("discover/submitBatch")
    Observable<BaseRes> submitBatch(@Field("source") String source, @Field("ids") Long[] ids, @Field("type") int type);

    @FormUrlEncoded
    @POST("discover/submitSingle")
    Observable<BaseRes> submitSingle(@Field("id") long id, @Field("source") String source);

    /**
     * There are eleven query values. The Object-typed ones (param1, param2, param7, tagId,
     * sourceId) are omitted when null, and the ints are always sent.
     */
    @GET("discover/getVideoArticleList")
    Observable<VideoArticleListRes> getVideoArticleList(@Query("sessionId") String sessionId, @Query("param1") Object param1, @Query("param2") Object param2, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("param5") int param5, @Query("categoryId") int categoryId, @Query("param7") Object param7, @Query("param8") int param8, @Query("tagId") Object tagId, @Query("sourceId") Object sourceId);

    /**
     * contentId, categoryId and param6 are objects and each is omitted when null.
     */
    @GET("discover/getVideoArticleList")
    Observable<VideoArticleListRes> getVideoArticleList(@Query("contentId") Long contentId, @Query("ids") String ids, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("sourceType") int sourceType, @Query("categoryId") Integer categoryId, @Query("param6") Object param6, @Query("articleType") int articleType);

    /**
     * Same as the previous overload plus tagId and sourceId, each omitted when null. A call with
     * ten arguments selects this one.
     */
    @GET("discover/getVideoArticleList")
    Observable<VideoArticleListRes> getVideoArticleList(@Query("contentId") Long contentId, @Query("ids") String ids, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("sourceType") int sourceType, @Query("categoryId") Integer categoryId, @Query("param6") Object param6, @Query("articleType") int articleType, @Query("tagId") Integer tagId, @Query("sourceId") Integer sourceId);

    /**
     * data names the entity HotKeyword in full, because this nested class has the same simple
     * name.
     */
    public static class HotKeyword extends BaseRes {
        public List<com.velrono.data.server.entity.HotKeyword> data;
    }

    /**
     * There are no setters, so both flags are filled only by deserialization and otherwise stay
     * false.
     */
    public static class Report implements Serializable {
        private boolean successful;
        private boolean reported;

        public boolean isSuccessful() {
            return successful;
        }

        public boolean isReported() {
            return reported;
        }
    }

    /**
     * Extends BaseRes and adds one nested data object, which getData returns.
     */
    public static class SearchDiscover extends BaseRes {
        private SearchDiscover.Data data;

        public SearchDiscover.Data getData() {
            return data;
        }

        /** The topics and the articles that match the searched words. */
        public static class Data implements Serializable {
            private List<com.velrono.data.server.discover.entity.DiscoverTopic> topicInfoList;
            private List<com.velrono.data.server.discover.entity.ArticleInfo> contentArticleList;

            public List<com.velrono.data.server.discover.entity.DiscoverTopic> getTopicInfoList() {
                return topicInfoList;
            }

            public List<com.velrono.data.server.discover.entity.ArticleInfo> getContentArticleList() {
                return contentArticleList;
            }
        }
    }

    /**
     * Declared after the nested classes, but it is an ordinary form POST: token, content id, text
     * and an int type, all in the body.
     */
    @FormUrlEncoded
    @POST("discover/submitReport")
    Observable<BaseRes> submitReport(@Field("zaltenex_token") String token, @Field("contentId") long contentId, @Field("content") String content, @Field("type") int type);
}

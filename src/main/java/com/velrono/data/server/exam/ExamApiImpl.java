/*
 * Calls the discover routes through BaseServerClient's helpers. Each method starts a table from
 * createParams, adds named entries, and passes a "/discover/" path and the reply class to request,
 * whose Observable it returns. Many methods only forward: followAuthor goes to
 * requestAlternateOperation and unfollowAuthor to requestOperation, while the flag, collect and
 * unfollow calls reach the like routes. The two private helpers give each like and unlike pair one
 * form, so within a pair only the route differs. The class has no fields of its own.
 */
package com.velrono.data.server.exam;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.BaseServerClient;
import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.discover.response.ArticleAuthorGoodsRes;
import com.velrono.data.server.discover.response.AuthorCommentListResponse;
import com.velrono.data.server.discover.response.DiscoverAttentionNewRes;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;
import rx.Observable;

/**
 * DiscoverApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/discover/" + the method name and parses the JSON reply. The operation
 * pair (follow and unfollow an author) sends the token and the author's id. The article page's
 * like and its undo (collect, unfollow) and a comment's (applyFlag, clearFlag) are the like routes.
 */
public class ExamApiImpl extends BaseServerClient implements DiscoverApi {

    public ExamApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        // Hands the requester and app identity to BaseServerClient unchanged.
        super(httpRequester, appId, appVersion);
    }

    @Override
    public Observable<BaseRes> requestOperation(String contentId, long articleId) {
        Hashtable<String, String> params = createParams();
        // Form keys differ from the parameter names: contentId goes out as zaltenex_token and
        // articleId as authorId. That is why unfollowAuthor can forward a token and an author id
        // here.
        addParam(params, "zaltenex_token", contentId);
        addParam(params, "authorId", articleId);
        return request("/discover/requestOperation", params, BaseRes.class);
    }

    @Override
    public Observable<com.velrono.data.server.discover.response.HomeDiscoverArticleResponse> getSquareArticles(int offset, int pageSize, long systime, int mode, String userId) {
        Hashtable<String, String> params = createParams();
        // Paging and mode values go out as given, and userId is a string here, unlike the long ids
        // of the other calls.
        addParam(params, "offset", offset);
        addParam(params, "pageSize", pageSize);
        addParam(params, "systime", systime);
        addParam(params, "mode", mode);
        addParam(params, "userId", userId);
        return request("/discover/getSquareArticles", params, com.velrono.data.server.discover.response.HomeDiscoverArticleResponse.class);
    }

    @Override
    public Observable<BaseRes> requestAlternateOperation(String contentId, long articleId) {
        Hashtable<String, String> params = createParams();
        // Sends the same form as requestOperation; only the route differs, and followAuthor uses
        // this one.
        addParam(params, "zaltenex_token", contentId);
        addParam(params, "authorId", articleId);
        return request("/discover/requestAlternateOperation", params, BaseRes.class);
    }

    @Override
    public Observable<AuthorCommentListResponse> getAuthorCommentList(long authorId, int offset, int pageSize) {
        Hashtable<String, String> params = createParams();
        // No token is sent; the author id and the paging pair are the whole form.
        addParam(params, "authorId", authorId);
        addParam(params, "offset", offset);
        addParam(params, "pageSize", pageSize);
        return request("/discover/getAuthorCommentList", params, AuthorCommentListResponse.class);
    }

    @Override
    public Observable<ArticleAuthorGoodsRes> getAuthorGoodsList(long articleId, int offset, int pageSize) {
        Hashtable<String, String> params = createParams();
        // The article id is the only key besides offset and pageSize.
        addParam(params, "articleId", articleId);
        addParam(params, "offset", offset);
        addParam(params, "pageSize", pageSize);
        return request("/discover/getAuthorGoodsList", params, ArticleAuthorGoodsRes.class);
    }

    @Override
    public Observable<AddCommentRes> postComment(String contentId, long articleId, String content) {
        Hashtable<String, String> params = createParams();
        // contentId is the caller's session token and articleId the comment replied to
        addParam(params, "zaltenex_token", contentId);
        // The reply target goes under parentId, whereas addComment sends its id under articleId.
        addParam(params, "parentId", articleId);
        addParam(params, "content", content);
        return request("/discover/postComment", params, AddCommentRes.class);
    }

    @Override
    public Observable<BaseRes> applyFlag(String token, long itemId) {
        // the comment like of the article and comment pages
        return likeComment(token, itemId);
    }

    @Override
    public Observable<BaseRes> clearFlag(String token, long itemId) {
        // Undoes applyFlag through the unlikeComment route.
        return unlikeComment(token, itemId);
    }

    @Override
    public Observable<BaseRes> collect(String token, long entityId) {
        // the article page's like, undone by unfollow
        return likeArticle(token, entityId);
    }

    @Override
    public Observable<AddCommentRes> addComment(String token, long articleId, String content) {
        Hashtable<String, String> params = createParams();
        // Sends the same keys as replyComment, but to the addComment route.
        addParam(params, "zaltenex_token", token);
        addParam(params, "articleId", articleId);
        addParam(params, "content", content);
        return request("/discover/addComment", params, AddCommentRes.class);
    }

    @Override
    public Observable<BaseRes> unfollow(String token, long userId) {
        // Through unlikeArticle, the long argument goes out under the articleId key.
        return unlikeArticle(token, userId);
    }

    @Override
    public Observable<DiscoverAttentionNewRes> checkAttentionHasNew(long userId, String token) {
        Hashtable<String, String> params = createParams();
        // Although the arguments come in reverse order, each value still goes out under its own
        // named key.
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        return request("/discover/checkAttentionHasNew", params, DiscoverAttentionNewRes.class);
    }

    @Override
    public Observable<BaseRes> addAttention(String token, long authorId) {
        Hashtable<String, String> params = createParams();
        // Sends the same token and authorId form as requestOperation, to the addAttention route;
        // cancelAttention mirrors this call.
        addParam(params, "zaltenex_token", token);
        addParam(params, "authorId", authorId);
        return request("/discover/addAttention", params, BaseRes.class);
    }

    @Override
    public Observable<AddCommentRes> replyComment(String token, long parentId, String content) {
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        // parentId goes out under the articleId key, so only the route separates a reply from
        // addComment.
        addParam(params, "articleId", parentId);
        addParam(params, "content", content);
        return request("/discover/replyComment", params, AddCommentRes.class);
    }

    @Override
    public Observable<BaseRes> likeComment(String token, long commentId) {
        // Both comment like routes share commentLikeRequest, so a key added there reaches both.
        return commentLikeRequest("/discover/likeComment", token, commentId);
    }

    @Override
    public Observable<BaseRes> unlikeComment(String token, long commentId) {
        return commentLikeRequest("/discover/unlikeComment", token, commentId);
    }

    private Observable<BaseRes> commentLikeRequest(String path, String token, long commentId) {
        // The token and commentId are the whole form, and path chooses like or unlike.
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "commentId", commentId);
        return request(path, params, BaseRes.class);
    }

    @Override
    public Observable<BaseRes> followAuthor(String token, long authorId) {
        // Follow goes to the alternate route, and unfollowAuthor below goes to the plain one.
        return requestAlternateOperation(token, authorId);
    }

    @Override
    public Observable<BaseRes> unfollowAuthor(String token, long authorId) {
        return requestOperation(token, authorId);
    }

    @Override
    public Observable<BaseRes> likeArticle(String token, long articleId) {
        // collect reaches here, and unfollow reaches unlikeArticle.
        return articleLikeRequest("/discover/likeArticle", token, articleId);
    }

    @Override
    public Observable<BaseRes> unlikeArticle(String token, long articleId) {
        return articleLikeRequest("/discover/unlikeArticle", token, articleId);
    }

    private Observable<BaseRes> articleLikeRequest(String path, String token, long articleId) {
        // Shared by likeArticle and unlikeArticle, which pass only different paths.
        Hashtable<String, String> params = createParams();
        addParam(params, "zaltenex_token", token);
        addParam(params, "articleId", articleId);
        return request(path, params, BaseRes.class);
    }

    @Override
    public Observable<BaseRes> cancelAttention(String token, long authorId) {
        Hashtable<String, String> params = createParams();
        // Same form as addAttention, posted to the cancelAttention route.
        addParam(params, "zaltenex_token", token);
        addParam(params, "authorId", authorId);
        return request("/discover/cancelAttention", params, BaseRes.class);
    }
}

/*
 * Each declared method returns an rx Observable of a parsed reply, taking ids and, for user
 * actions, a token string. The list calls take offset and pageSize; the others are single actions
 * whose reply is a BaseRes or an AddCommentRes.
 */
package com.velrono.data.server.exam;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.discover.response.ArticleAuthorGoodsRes;
import com.velrono.data.server.discover.response.AuthorCommentListResponse;
import com.velrono.data.server.discover.response.DiscoverAttentionNewRes;
import rx.Observable;

/**
 * Discover calls served by ExamApiImpl. It extends api.DiscoverApi, so callers typed with either
 * name take what DataApiFactory.getExamApi returns.
 */
public interface DiscoverApi extends com.velrono.data.server.api.DiscoverApi {

    /**
     * ExamApiImpl sends contentId as the token and articleId under the authorId key.
     */
    Observable<BaseRes> requestOperation(String contentId, long articleId);

    Observable<BaseRes> requestAlternateOperation(String contentId, long articleId);

    Observable<AuthorCommentListResponse> getAuthorCommentList(long authorId, int offset, int pageSize);

    Observable<ArticleAuthorGoodsRes> getAuthorGoodsList(long articleId, int offset, int pageSize);

    Observable<AddCommentRes> postComment(String contentId, long articleId, String content);

    Observable<BaseRes> applyFlag(String token, long itemId);

    Observable<BaseRes> clearFlag(String token, long itemId);

    Observable<BaseRes> collect(String token, long entityId);

    Observable<AddCommentRes> addComment(String token, long articleId, String content);

    Observable<BaseRes> unfollow(String token, long userId);

    Observable<BaseRes> addAttention(String token, long authorId);

    Observable<BaseRes> cancelAttention(String token, long authorId);

    /**
     * Takes the user id first and the token second, the reverse of the other token calls.
     */
    Observable<DiscoverAttentionNewRes> checkAttentionHasNew(long userId, String token);
}

/*
 * Comment, like and follow actions on discover content, plus a paged square article feed. Every
 * action takes the user's token as its first argument, and results come back as rx Observables. No
 * endpoint annotations are present, so whatever class implements it decides how each call is sent.
 */
package com.velrono.data.server.api;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import rx.Observable;

public interface DiscoverApi {

    Observable<AddCommentRes> addComment(String token, long targetId, String content);

    Observable<AddCommentRes> replyComment(String token, long parentId, String content);

    Observable<BaseRes> likeComment(String token, long commentId);

    Observable<BaseRes> unlikeComment(String token, long commentId);

    Observable<BaseRes> followAuthor(String token, long authorId);

    Observable<BaseRes> unfollowAuthor(String token, long authorId);

    Observable<BaseRes> likeArticle(String token, long articleId);

    Observable<BaseRes> unlikeArticle(String token, long articleId);

    Observable<HomeDiscoverArticleResponse> getSquareArticles(int offset, int pageSize, long systime, int mode, String userId);
}

package com.zaltenex.newclass.discover.presenter;

/**
 * Like and unlike actions for an article, identified by contentId and articleId.
 */
public interface ArticleVoteContract {

    void unlikeArticle(String contentId, long articleId);

    void likeArticle(String contentId, long articleId);
}

package com.velrono.data.server.discover.entity;

/**
 * An article row of the discover feeds: the lists keep and bind it as the article it is.
 */
public class HomeDiscoverArticleItemBean extends ArticleInfo {
}

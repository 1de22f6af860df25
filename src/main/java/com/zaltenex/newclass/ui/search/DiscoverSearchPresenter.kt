/*
 * Runs a discover search for a course and keyword, pulling results in pages of 10 from the current
 * offset. The response is turned into a list of label-and-items pairs, with topics under
 * topicLabel and articles under articleLabel, the two labels given to the super constructor. The
 * view's loading indicator is shown when the request starts and hidden on success or error. The
 * topic count decides whether more data exists, and the page number picks which view method gets
 * the list.
 */
package com.zaltenex.newclass.ui.search

import androidx.core.util.Pair
import com.velrono.data.server.api2.ArticleApi
import com.zaltenex.newclass.ui.search.model.SearchHistoryItem
import com.zaltenex.newclass.ui.search.model.TopicResult
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class DiscoverSearchPresenter<V : SearchContract.SearchResultView>(dataService: ArticleApi) :
    SearchPresenterImpl<V>(dataService, "相关话题", "文章动态") {

    override fun loadSearchResults(courseID: String?, keyword: String?) {
        // 发起网络请求
        compositeSubscription.add(
            dataService.searchDiscover(courseID, keyword, offset, 10)
                .flatMap<List<Pair<String, List<SearchItem<*>>>>> { discoverSearchRes ->
                    val resultList = ArrayList<Pair<String, List<SearchItem<*>>>>(0)
                    // A failed response or one with no data is not an error: an empty list is
                    // still emitted and reaches the view like any other result.
                    if (discoverSearchRes.isSuccessful
                        && discoverSearchRes.data != null
                    ) {
                        // A section is added only when it has entries, so topics, when present,
                        // always come before articles, and either pair may be absent.
                        if (discoverSearchRes.data.topicInfoList != null && discoverSearchRes.data.topicInfoList.size > 0) {
                            val topicResultList =
                                ArrayList<SearchItem<*>>(discoverSearchRes.data.topicInfoList.size)

                            for (position in 0 until discoverSearchRes.data.topicInfoList.size) {
                                val discoverTopic = discoverSearchRes.data.topicInfoList[position]
                                // The talk count is turned into a string here because TopicResult
                                // stores it as nullable text.
                                val topicResult = TopicResult(discoverTopic.id, discoverTopic.topicName, discoverTopic.talkNum.toString())
                                topicResultList.add(SearchItem<Any>(topicResult, 5))
                            }
                            resultList.add(Pair(topicLabel, topicResultList))
                        }
                        if (discoverSearchRes.data.contentArticleList != null && discoverSearchRes.data.contentArticleList.size > 0) {
                            val articleResultList =
                                ArrayList<SearchItem<*>>(discoverSearchRes.data.contentArticleList.size)

                            // The pair is added before the loop fills it; the list object is
                            // shared, so the items added below still appear under articleLabel.
                            resultList.add(Pair(articleLabel, articleResultList))

                            for (articleContent in discoverSearchRes.data.contentArticleList) {
                                // Each article reuses SearchHistoryItem: id becomes keywordId,
                                // title becomes keyword, the author's name becomes categoryName
                                // and publishTime becomes updateTime.
                                val history = SearchHistoryItem()
                                history.keywordId = articleContent.id
                                history.keyword = articleContent.title
                                history.categoryName = articleContent.author.name
                                history.updateTime = articleContent.publishTime
                                articleResultList.add(SearchItem<Any>(history, 4))
                            }
                        }
                    }
                    Observable.just(resultList)
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mvpView.isActive
                    // This sits between the two subscribeOn calls, so it runs on the main thread
                    // when subscribed, while the request above runs on the io scheduler.
                    mvpView.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Action1<List<Pair<String, List<SearchItem<*>>>>> {
                        override fun call(pairs: List<Pair<String, List<SearchItem<*>>>>?) {
                            mvpView.isActive
                            // For example, a topic section of 10 items calls onHasMoreData and one
                            // of 7 calls onNoMoreData; with no topic section, neither is called.
                            val topicResults = pairs?.firstOrNull { it.first == topicLabel }?.second
                            if (topicResults != null) {
                                // 不足一页时表示没有更多数据
                                if (topicResults.size < 10) {
                                    mvpView.onNoMoreData()
                                } else {
                                    mvpView.onHasMoreData()
                                }
                            }
                            mvpView.hideLoading()
                            // Page 1 goes to showCategories, and any later page goes to
                            // showCategoryList with the same pairs.
                            if (page > 1) {
                                mvpView.showCategoryList(pairs)
                            } else {
                                mvpView.showCategories(pairs)
                            }
                        }
                    },
                    object : Action1<Throwable?> {
                        // Loading is hidden on every error, but onCategoriesError is only called
                        // for a non-null throwable.
                        override fun call(throwable: Throwable?) {
                            mvpView.isActive
                            mvpView.hideLoading()
                            if (throwable != null) {
                                mvpView.onCategoriesError(throwable)
                            }
                        }
                    })
        )
    }
}

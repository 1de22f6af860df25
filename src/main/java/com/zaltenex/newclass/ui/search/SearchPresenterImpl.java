/*
 * Loads hot keywords and paged search results for a search screen, running each request on the IO
 * scheduler and delivering the result to the attached view on the main thread. A search result
 * arrives as a list of labelled sections: an optional topic section holding one grouped item, then
 * an optional article section holding one item per article. saveRecord starts a search at the
 * first page, while searchKeyword moves offset and page forward before loading the next one. Every
 * subscription is added to the presenter's composite subscription, and the view is called only
 * while isActive() reports true.
 */
package com.zaltenex.newclass.ui.search;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.velrono.data.server.api2.ArticleApi;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.entity.HotKeyword;
import com.zaltenex.newclass.ui.search.model.SearchHistoryItem;
import com.zaltenex.newclass.ui.search.model.SuggestionItem;
import com.zaltenex.newclass.ui.search.model.SuggestionList;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenterImpl<V extends SearchContract.SearchResultView> extends BasePresenter<V>
        implements SearchContract.SearchRecordContract<V> {

    /**
     * Page size sent with each search request; an article page shorter than this is taken as the
     * last one.
     */
    public static final int PAGE_SIZE = 10;
    private final ArticleApi dataService;
    private final String topicLabel;
    private final String articleLabel;
    /**
     * Offset and page track paging together: offset is how many results to skip and page is the
     * 1-based page last requested. saveRecord resets them to 0 and 1, and searchKeyword advances
     * them.
     */
    private int offset = 0;
    private int page = 1;

    public SearchPresenterImpl(ArticleApi dataService, String topicLabel, String articleLabel) {
        this.dataService = dataService;
        this.topicLabel = topicLabel;
        this.articleLabel = articleLabel;
    }

    @Override
    public void loadHotKeywords() {
        // A failed response or an empty keyword list still reaches onNext as an empty list, so the
        // view gets showHotKeywords with no items; only an error signalled by the stream reaches
        // onHotKeywordsError.
        getCompositeSubscription().add(dataService.getHotKeywords("1,2")
                .flatMap(res -> {
                    List<String> keywords = new ArrayList<>();
                    if (res.isSuccessful()) {
                        if (res.data != null && res.data.size() > 0) {
                            for (HotKeyword item : res.data) {
                                keywords.add(item.keyword);
                            }
                        }
                    }

                    return Observable.just(keywords);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onHotKeywordsError(e);
                        }
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        if (isActive()) {
                            getMvpView().showHotKeywords(strings);
                        }
                    }
                }));
    }

    public String getArticleLabel() {
        return articleLabel;
    }

    public ArticleApi getDataService() {
        return dataService;
    }

    public int getOffset() {
        return offset;
    }

    public int getPage() {
        return page;
    }

    public String getTopicLabel() {
        return topicLabel;
    }

    @Override
    public void searchKeyword(String keyword, String subject) {
        // Offset is computed from the page before it is incremented, so starting from page 1
        // (offset 0) the next call sets offset 10 and page 2, and the one after sets offset 20 and
        // page 3.
        offset = page * PAGE_SIZE;
        page++;
        loadSearchResults(keyword, subject);
    }

    /**
     * Builds the sections on the IO thread, topics first under topicLabel and then articles under
     * articleLabel. A section is added only when its list is non-empty, so an unsuccessful or
     * empty response emits an empty list.
     */
    protected void loadSearchResults(String keyword, String subject) {
        getCompositeSubscription().add(dataService.searchDiscover(keyword,
                subject, offset, PAGE_SIZE)
                .flatMap(res -> {
                    List<Pair<String, List<SearchItem>>> items = new ArrayList<>(0);

                    if (res.isSuccessful() && res.getData() != null) {
                        if (res.getData().getTopicInfoList() != null &&
                                res.getData().getTopicInfoList().size() > 0) {
                            int topicCount = res.getData().getTopicInfoList().size();
                            SuggestionList suggestionList = new SuggestionList();
                            // All topics are wrapped in a single item of type 3, which the adapter
                            // renders as one topic-group row.
                            SearchItem<SuggestionList> item =
                                    new SearchItem<>(suggestionList, 3);
                            List<SuggestionItem> suggestionItemList = new ArrayList<>(topicCount);
                            for (int i = 0; i < topicCount; i++) {
                                SuggestionItem topicItem = new SuggestionItem();
                                DiscoverTopic topic = res.getData().getTopicInfoList().get(i);
                                topicItem.setSuggestionId(topic.getId());
                                topicItem.setText(topic.getTopicName());
                                suggestionItemList.add(topicItem);
                            }
                            suggestionList.setItems(suggestionItemList);
                            List<SearchItem> list = new ArrayList<>(1);
                            Pair<String, List<SearchItem>> section = new Pair<>(topicLabel, list);
                            list.add(item);
                            items.add(section);
                        }

                        if (res.getData().getContentArticleList() != null &&
                                res.getData().getContentArticleList().size() > 0) {

                            int articleCount = res.getData().getContentArticleList().size();

                            // This lambda runs on the IO scheduler, so the more/no-more decision
                            // is posted to the main thread before the view is touched. Only the
                            // article count decides it: 10 articles report more data, 7 report
                            // none, and a response with topics but no articles reports neither.
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                if (isActive()) {
                                    if (articleCount < PAGE_SIZE) {
                                        getMvpView().onNoMoreData();
                                    } else {
                                        getMvpView().onHasMoreData();
                                    }
                                }
                            });

                            List<SearchItem> articleItems = new ArrayList<>(articleCount);
                            Pair<String, List<SearchItem>> section = new Pair<>(articleLabel, articleItems);

                            for (ArticleInfo article : res.getData().getContentArticleList()) {
                                SearchHistoryItem historyItem = new SearchHistoryItem();
                                historyItem.setId(article.id);
                                // An article without a title falls back to its content text as the
                                // displayed title.
                                if (!TextUtils.isEmpty(article.title)) {
                                    historyItem.setTitle(article.title);
                                } else {
                                    historyItem.setTitle(article.content);
                                }
                                if (article.author != null) {
                                    historyItem.setAuthorName(article.author.name);
                                }
                                historyItem.setPublishTime(article.publishTime);
                                historyItem.setContentType(article.contentType);
                                // Type 4 maps to the adapter's article row.
                                SearchItem<SearchHistoryItem> item =
                                        new SearchItem<>(historyItem, 4);
                                articleItems.add(item);
                            }
                            items.add(section);
                        }
                    }

                    return Observable.just(items);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Pair<String, List<SearchItem>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onCategoriesError(e);
                        }
                    }

                    @Override
                    public void onNext(List<Pair<String, List<SearchItem>>> items) {
                        if (isActive()) {
                            // Page 1 means a fresh search started by saveRecord and goes to
                            // showCategories; later pages from searchKeyword go to
                            // showCategoryList.
                            if (page > 1) {
                                getMvpView().showCategoryList(items);
                            } else {
                                getMvpView().showCategories(items);
                            }
                        }
                    }
                }));
    }

    @Override
    public void saveRecord(String keyword, String subject) {
        // Resetting before loading makes the request start at the first result and makes onNext
        // treat the reply as a fresh list.
        offset = 0;
        page = 1;
        loadSearchResults(keyword, subject);
    }
}

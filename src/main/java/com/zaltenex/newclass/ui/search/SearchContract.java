/*
 * Declares the search MVP contracts. Presenter contracts are layered so the search presenter and
 * the record presenter both inherit hot-keyword loading. The views get callbacks for hot keywords,
 * grouped categories and their errors, and the result view adds list, loading and paging
 * callbacks.
 */
package com.zaltenex.newclass.ui.search;

import androidx.core.util.Pair;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface SearchContract {

    interface HotKeywordPresenterContract<V extends BaseView> extends PresenterLifecycle<V> {
        void loadHotKeywords();
    }

    interface SearchPresenterContract<V extends BaseView> extends HotKeywordPresenterContract<V> {
        void searchCategories(String keywords);
    }

    interface SearchRecordContract<V extends BaseView> extends HotKeywordPresenterContract<V> {
        void saveRecord(String keyword, String contextParam);

        void searchKeyword(String keyword, String trackDes);
    }

    interface SearchView extends BaseView {
        void showHotKeywords(List<String> keywords);

        /**
         * Each pair holds a section title and the items listed under it, in display order.
         */
        void showCategories(List<Pair<String, List<SearchItem>>> categories);

        void onHotKeywordsError(Throwable e);

        void onCategoriesError(Throwable e);
    }

    interface SearchResultView extends SearchView {
        void showCategoryList(List<Pair<String, List<SearchItem>>> listData);

        void showLoading();

        void hideLoading();

        void onHasMoreData();

        void onNoMoreData();
    }
}

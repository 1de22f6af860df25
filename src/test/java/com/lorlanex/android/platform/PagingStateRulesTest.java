/*
 * Checks BasePagedPresenter's rules for turning one result list into view calls, and for page
 * numbering, with a page size of 3. The view turns each call it receives into a short string in
 * calls. The string holds the method, the list size and the last-page flag, for example
 * "data:3:false". The Presenter subclass exposes the protected getCurrentPage() and loadedCount so
 * the tests can set and read them. Its notifyListView does nothing because the tests pass results
 * to handleCallBackWithDataList directly.
 */
package com.lorlanex.android.platform;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The paged presenter's rules for the last page, no data and page numbers. */
public class PagingStateRulesTest {

    private final List<String> calls = new ArrayList<>();
    private final ListView2<Integer> view = new ListView2<Integer>() {
        @Override public void onError(boolean isRefresh, Throwable throwable) { calls.add("error"); }
        @Override public void showData(List<Integer> data, boolean isLastPage) { calls.add("data:" + data.size() + ":" + isLastPage); }
        @Override public void onNoMoreData() { calls.add("noMore"); }
        @Override public void onNoData() { calls.add("noData"); }
        @Override public void showMoreData(List<Integer> newData, boolean isLastPage) { calls.add("more:" + newData.size() + ":" + isLastPage); }
        @Override public boolean isActive() { return true; }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    };

    /**
     * Exposes the presenter's protected page state to the tests without adding any loading of its
     * own.
     */
    private static class Presenter extends BasePagedPresenter<Integer, ListView2<Integer>> {
        @Override
        protected void notifyListView(boolean forceLoading, boolean forceReload) {
        }

        int currentPage() {
            return getCurrentPage();
        }

        void loaded(int count) {
            loadedCount = count;
        }
    }

    private Presenter presenter;

    @Before
    public void setUp() {
        presenter = new Presenter();
        presenter.setPageSize(3);
        // The page size must be set before results arrive, because it decides whether a page is
        // the last.
        presenter.onAttach(view);
    }

    @Test
    public void fullPageIsNotTheLastButAShortOneIs() {
        // The second argument tells the presenter whether this is a first load; a full page of 3
        // is not the last, and the short page of 2 that follows is.
        presenter.handleCallBackWithDataList(Arrays.asList(1, 2, 3), true);
        presenter.handleCallBackWithDataList(Arrays.asList(4, 5), false);
        assertEquals(Arrays.asList("data:3:false", "more:2:true"), calls);
        // Two results have been handled, so the page count is 2.
        assertEquals(2, presenter.getPageCount());
    }

    @Test
    public void emptyResultIsNoDataFirstAndNoMoreDataAfterRows() {
        // An empty first load means no data; after three rows have been shown, a null on a later
        // load means no more data.
        presenter.handleCallBackWithDataList(Collections.emptyList(), true);
        presenter.handleCallBackWithDataList(Arrays.asList(1, 2, 3), true);
        presenter.handleCallBackWithDataList(null, false);
        assertEquals(Arrays.asList("noData", "data:3:false", "noMore"), calls);
    }

    @Test
    public void currentPageFollowsTheLoadedCountAndResetStartsOver() {
        // With nothing loaded the current page is 1; 7 rows loaded at 3 per page give page 3, and
        // reset() returns both the page and the page count to 1.
        assertEquals(1, presenter.currentPage());
        presenter.loaded(7);
        assertEquals(3, presenter.currentPage());
        presenter.reset();
        assertEquals(1, presenter.currentPage());
        assertEquals(1, presenter.getPageCount());
    }
}

/*
 * Checks how the mall video list presenters page through the backend, using a view made with
 * java.lang.reflect.Proxy. The proxy records each view method the presenter calls, in order, into
 * calls. When a method's name ends in "Videos", it also saves that method's list argument into
 * pages. Each test calls loadVideos twice. The first call passes an empty list, which means
 * nothing has been received yet. The second passes the first page, so the next request starts
 * after it.
 */
package com.lorlanex.android.mall.video.home.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mall video list's pages: the first page of a category arrives whole and, being shorter than
 * a page, ends the list; the next request starts after the records already received.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final List<List<ArticleInfo>> pages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private ArticleListContract.ArticleListView view() {
        // The proxy answers every method of ArticleListView at once, so no real screen is needed.
        return (ArticleListContract.ArticleListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ArticleListContract.ArticleListView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Matches showInitialVideos and showMoreVideos; the first list received goes
                    // into pages[0] and the next into pages[1].
                    if (method.getName().endsWith("Videos")) {
                        pages.add((List<ArticleInfo>) args[0]);
                    }
                    // Boolean methods such as an active-view check return true, so the presenter
                    // keeps delivering to this view; every other method returns null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    @Test
    public void firstPageThenMoreFromTheReceivedCount() throws Exception {
        AccountTestSupport.startBackend();
        DataApiFactory.init("test-agent", "1.0.0", "test-app", ApiConfig.japiBaseUrl);
        ArticleListPresenter<ArticleListContract.ArticleListView> presenter = new ArticleListPresenter<>(
                DataApiFactory.getInstance().getDiscoverjApi(), DataApiFactory.getInstance().getDiscoverApi(), 5, 0, 2);
        presenter.onAttach(view());

        // Category 5 holds two videos, fewer than a page, so the presenter reports that there are
        // no more before it shows the first page.
        presenter.loadVideos(5, 0, Collections.emptyList());
        AccountTestSupport.await(() -> calls.contains("showInitialVideos"));
        assertEquals(2, pages.get(0).size());
        assertEquals(9001, pages.get(0).get(0).id);
        assertTrue(calls.indexOf("showNoMore") < calls.indexOf("showInitialVideos"));

        // Passing the two records received means the next request starts after them, and it comes
        // back empty.
        presenter.loadVideos(5, 0, pages.get(0));
        AccountTestSupport.await(() -> calls.contains("showMoreVideos"));
        assertTrue(pages.get(1).isEmpty());
    }

    /** A list filtered by a tag asks each page for that tag. */
    @Test
    public void aFilteredListsNextPageKeepsItsTag() throws Exception {
        AccountTestSupport.startBackend();
        DataApiFactory.init("test-agent", "1.0.0", "test-app", ApiConfig.japiBaseUrl);
        FilteredArticleListPresenter<ArticleListContract.ArticleListView> presenter = new FilteredArticleListPresenter<>(
                DataApiFactory.getInstance().getDiscoverjApi(), DataApiFactory.getInstance().getDiscoverApi(), 3, 0, 2);
        presenter.onAttach(view());

        // Only video 9004 carries tag 11, so the first page holds that one record.
        presenter.loadVideos(11, 0, Collections.emptyList());
        AccountTestSupport.await(() -> calls.contains("showInitialVideos"));
        assertEquals(1, pages.get(0).size());
        assertEquals(9004, pages.get(0).get(0).id);

        // the category's untagged video stays out of the next page too
        presenter.loadVideos(11, 0, pages.get(0));
        AccountTestSupport.await(() -> calls.contains("showMoreVideos"));
        assertTrue(pages.get(1).isEmpty());
    }
}

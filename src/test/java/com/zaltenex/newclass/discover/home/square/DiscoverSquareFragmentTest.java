/*
 * Hosts DiscoverSquareFragment in a bare FragmentActivity against the backend. It checks that the
 * first page carries the backend's square articles, and that a pull between two load-mores does
 * not make a page appear twice. Each test restarts BackendStandIn, runs initModulesOnStart and
 * signs in, then adds the fragment with commitNow so its view exists at once. ids reads the
 * articles the list holds at that moment.
 */
package com.zaltenex.newclass.discover.home.square;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The square feed: its first page comes from the backend's square articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverSquareFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void squareShowsTheBackendsArticles() throws Exception {
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverSquareFragment square = new DiscoverSquareFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line does not
        // throw.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        View page = square.requireView();

        await(() -> texts(page).contains("Day 30 of my study plan: chapter 4 done"));
        assertTrue(texts(page).contains("Three ways to remember the depreciation methods"));
    }

    /** 18 articles, 10 a page: a pull for news keeps the paging, so page 2 is not appended twice. */
    @Test
    public void pullKeepsThePaging() throws Exception {
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverSquareFragment square = new DiscoverSquareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        HqwxRefreshLayout layout = square.requireView().findViewById(com.lorlanex.android.discover.common.R.id.smart_refresh_layout);
        RecyclerView list = layout.getRecyclerView();
        // The first page holds 10 articles; the load-more adds the remaining 8, for 18.
        await(() -> ids(list).size() == 10);
        layout.getmSmartRefreshLayout().startLoadMore();
        await(() -> ids(list).size() == 18);
        // a pull asks for news (the stand-in answers its first page again, which goes on top)
        layout.getmSmartRefreshLayout().startRefresh();
        // Waiting for the refresh to end puts its answer in the list before the next load-more
        // asks.
        await(() -> !layout.getmSmartRefreshLayout().isRefreshing());
        // the end then asks past page 2
        layout.getmSmartRefreshLayout().startLoadMore();
        await(() -> !layout.getmSmartRefreshLayout().isLoading());
        // 522 must be held exactly once after the pull and the second load-more; a count of 2
        // would mean a page was appended again.
        assertEquals(1, Collections.frequency(ids(list), 522L));
    }

    /** The ids of the articles the list holds, in order. */
    private static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        // Until the adapter is an AbstractBaseRecycleViewAdapter, the method returns an empty
        // list, so the size checks keep waiting instead of failing.
        if (!(list.getAdapter() instanceof AbstractBaseRecycleViewAdapter)) {
            return ids; // the skeleton shows while the first page loads
        }
        for (Object item : ((AbstractBaseRecycleViewAdapter<?>) list.getAdapter()).getDatas()) {
            // Each item is cast to ArticleInfo; an item of any other type throws
            // ClassCastException.
            ids.add(((ArticleInfo) item).id);
        }
        return ids;
    }
}

/*
 * Drives StudyCenterHomePresenter against a recording HomeContract.HomeView. It checks the goods
 * list the presenter loads, pins and hides, the device copy it falls back to when the server is
 * stopped, and what it shows when the filter changes during a load. Each test builds a fresh
 * presenter on the default disk cache and attaches a new recording view. The presenter's results
 * arrive later, so each test waits for a view field to be set before asserting. Server-side
 * changes are read back through BackendStandIn.rows, and the device copy through
 * GoodsRepositoryImpl.queryUserGoods.
 */
package com.zaltenex.newclass.studycenter.home;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.entity.OutDayGoods;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.TrainingCampRec;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.home.errorholder.HomeData;
import com.zaltenex.newclass.studycenter.home.goods.GoodsRepositoryImpl;
import com.zaltenex.newclass.studycenter.home.goods.HomeContract;
import com.zaltenex.newclass.studycenter.home.goods.StudyCenterHomePresenter;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The study tab's goods list: the user's goods from the server, pinning and hiding one. */
@RunWith(RobolectricTestRunner.class)
public class StudyHomeGoodsTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    private StudyCenterHomePresenter presenter;
    private HomeView view;

    @Before
    public void attach() throws Exception {
        // what the app starts once the policy is accepted: the local database among it
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Started before every test because withTheServerDownTheGoodsComeFromTheDevice stops it,
        // and a test that runs after that one needs it running again.
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
        // A new presenter for every test, so no loaded list or pending request carries over
        // between tests.
        presenter = new StudyCenterHomePresenter(SimpleDiskLruCache.createDefault(RuntimeEnvironment.getApplication()));
        view = new HomeView();
        // From here on, the presenter reports to the recording view that the tests read.
        presenter.onAttach(view);
    }

    @Test
    public void listsPinsAndHidesTheUsersGoods() throws Exception {
        // The tests change only the second argument: 0 here, 12 in the filter tests. With 0, the
        // server's page holds two goods, with Junior accountant first.
        presenter.requestGoodsList(10, 0, 0, 1);
        await(() -> view.goods != null);
        assertEquals(2, view.goods.size());
        assertEquals("Junior accountant full course", view.goods.get(0).getGoodsName());
        // the page is kept on the device for the user (beside what earlier tests of this run kept)
        java.util.Set<Integer> kept = new java.util.HashSet<>();
        for (com.velrono.data.db.entity.DBUserGoods goods : new GoodsRepositoryImpl().queryUserGoods(10, 0, 0)) {
            kept.add(goods.getGoodsId());
        }
        assertTrue(kept.containsAll(java.util.Arrays.asList(501, 502)));

        // Pins the second goods shown, 502. showProgress records it as pinned, the server row's
        // isGoodsUp becomes 1, and 502 moves to the top of the list.
        presenter.stickGoods(view.goods.get(1));
        await(() -> view.pinned != null);
        assertEquals(Integer.valueOf(502), view.pinned);
        assertEquals(1, row(502).get("isGoodsUp").getAsInt());
        assertEquals(502, view.goods.get(0).getGoodsId());

        // After the pin, index 1 holds 501, so 501 is hidden. showTabCount records it, the server
        // row's hidden becomes 1, and the shown list drops to one goods.
        presenter.hideGoods(view.goods.get(1));
        await(() -> view.hidden != null);
        assertEquals(Integer.valueOf(501), view.hidden);
        assertEquals(1, row(501).get("hidden").getAsInt());
        assertEquals(1, view.goods.size());
        // the list the page shows changed on its own thread only, pinned and hidden alike
        assertEquals(0, view.offMainReads);
    }

    @Test
    public void withTheServerDownTheGoodsComeFromTheDevice() throws Exception {
        // A first load while the server is up, which fills the device copy with both goods.
        presenter.requestGoodsList(10, 0, 0, 1);
        await(() -> view.goods != null);
        assertEquals(2, view.goods.size());

        // With the server stopped, the request with filter 12 can only be answered from the device
        // copy, where 502 alone matches that filter.
        BackendStandIn.stop();
        // goods is cleared so the wait below ends only on the new result, not on the list from the
        // first load.
        view.goods = null;
        presenter.requestGoodsList(10, 12, 0, 1);
        await(() -> view.goods != null);
        assertEquals(1, view.goods.size());
        assertEquals(502, view.goods.get(0).getGoodsId());
    }

    @Test
    public void aFilterChangedWhileAPageLoadsShowsOnlyTheNewFiltersGoods() throws Exception {
        // the io work waits for the test, so the first filter's page is still loading at the change
        TestScheduler io = new TestScheduler();
        // Every io scheduler becomes the TestScheduler, so the io work of both requests is queued
        // and runs only at triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            presenter.requestGoodsList(10, 0, 0, 1);
            presenter.requestGoodsList(10, 12, 0, 1);
            // Idling the main looper first runs what the two requests queued there, before any io
            // work runs.
            shadowOf(Looper.getMainLooper()).idle();
            // Runs the queued io work of both requests together. The finally block resets the
            // hooks even if a call throws, so later tests get real schedulers.
            io.triggerActions();
        } finally {
            RxJavaHooks.reset();
        }
        await(() -> view.goods != null);

        // shownTimes of 1 means the first filter's page never reached showUserGoods. Only the
        // filter-12 page, holding 502 alone, was shown.
        assertEquals(1, view.shownTimes);
        assertEquals(1, view.goods.size());
        assertEquals(502, view.goods.get(0).getGoodsId());
    }

    /**
     * Returns the first userGoods row on the server whose goodsId matches, in stored order. It
     * fails the test with an AssertionError if there is none.
     */
    private static JsonObject row(int goodsId) {
        for (JsonElement row : BackendStandIn.rows("userGoods")) {
            if (row.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + goodsId);
    }

    /** Records what the presenter shows; the list changes the presenter makes go into goods. */
    private static class HomeView implements HomeContract.HomeView {
        /**
         * A copy of the list last given to showUserGoods. showGoodsList appends to it, so
         * showUserGoods must have run first.
         */
        List<DBUserGoods> goods;
        /**
         * The number of showUserGoods calls; a filter change during a load must leave it at 1.
         */
        int shownTimes;
        /**
         * The last goodsId given to showProgress, which the tests read as the pinned goods.
         */
        Integer pinned;
        /**
         * The last goodsId given to showTabCount, which the tests read as the hidden goods.
         */
        Integer hidden;
        /**
         * Counts the getUserGoods calls made away from the main looper's thread.
         */
        int offMainReads;

        /**
         * The copy keeps the recorded list separate from the argument, and each call counts as one
         * show.
         */
        @Override public void showUserGoods(List<DBUserGoods> goodsList) { goods = new ArrayList<>(goodsList); shownTimes++; }
        @Override public void showGoodsList(List<DBUserGoods> list) { goods.addAll(list); }
        /**
         * The callbacks that follow record nothing. Only goods, shownTimes, pinned, hidden and
         * offMainReads are asserted on.
         */
        @Override public void showEmptyState() { }
        @Override public void onNoCourseData() { }
        /**
         * Adds 1 when called away from the main thread and 0 on it. It returns the recorded list
         * itself, not a copy, so the caller's changes land in goods.
         */
        @Override public List<DBUserGoods> getUserGoods() { offMainReads += Looper.getMainLooper().isCurrentThread() ? 0 : 1; return goods; }
        @Override public void showCountdown(long timestamp) { }
        @Override public void showLastVideoLog(ShowLastUserGoodsVideoLogBean log) { }
        @Override public void showTabCount(int goodsId) { hidden = goodsId; }
        @Override public void onGoodsRestored(int goodsId) { }
        @Override public void showProgress(int goodsId) { pinned = goodsId; }
        @Override public void showRetry(int goodsId) { }
        @Override public void showJumpTitle(String title) { }
        @Override public void showNotice(String notice) { }
        @Override public void showTip(String message) { }
        @Override public void showToast(String text) { }
        @Override public void setRefreshing(boolean refreshing) { }
        @Override public void showBanner(HomeData data) { }
        @Override public void showLearnTip() { }
        @Override public void onError(Throwable error) { }
        @Override public void showNoNetwork() { }
        @Override public void showExpiringGoods(List<OutDayGoods> goods) { }
        @Override public void setLoadingVisible(boolean visible) { }
        @Override public void showLiveTip(LiveCalendarTipRes res) { }
        @Override public void showTrainingCamp(TrainingCampRec rec, long orderId) { }
        @Override public void onLiveTimeout(long orderId) { }
        @Override public void showWechatSale(WechatSaleRes wechatSale, long orderId) { }
        @Override public void showCategories(List<SCGoodsProductCategory> data, DBUserGoods item) { }
        @Override public void showProCategories(List<CSProCategoryRes.CSProCategory> data, DBUserGoods item) { }
        @Override public void setInteractive(boolean shouldReset) { }
        @Override public void reset() { }
        @Override public boolean isActive() { return true; }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}

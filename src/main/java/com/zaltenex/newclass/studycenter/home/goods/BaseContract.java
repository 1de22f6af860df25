package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * The user's goods list of the study center: paging through the goods, and hiding, restoring and
 * pinning one of them.
 */
public interface BaseContract {

    interface BaseView extends com.lorlanex.android.platform.mvp.BaseView {
        /** The first page, which replaces the list. */
        void showUserGoods(List<DBUserGoods> goodsList);

        /** A later page, added to the list. */
        void showGoodsList(List<DBUserGoods> list);

        /** No more pages. */
        void showEmptyState();

        /** The user has no goods under the filter. */
        void onNoCourseData();

        /** The goods the list shows now. */
        List<DBUserGoods> getUserGoods();

        /** The goods' live and teacher details arrived: the rows are drawn again. */
        void showCountdown(long timestamp);

        void showLastVideoLog(ShowLastUserGoodsVideoLogBean showLastUserGoodsVideoLog);

        /** A goods was hidden. */
        void showTabCount(int goodsId);

        /** A hidden goods was restored. */
        void onGoodsRestored(int goodsId);

        /** A goods was pinned to the top. */
        void showProgress(int goodsId);

        /** A goods was unpinned. */
        void showRetry(int goodsId);

        /** The server's message when hiding failed. */
        void showJumpTitle(String title);

        /** The server's message when restoring failed. */
        void showNotice(String notice);

        /** The server's message when unpinning failed. */
        void showTip(String message);

        /** The server's message when pinning failed. */
        void showToast(String text);
    }

    interface BasePresenter<V extends BaseView> extends PresenterLifecycle<V> {
        /** The first page of the user's goods of a category, type and study status. */
        void requestGoodsList(int firstCategoryId, int secondCategoryId, int goodType, int courseStatus);

        int getCurrentTab();

        /** Whether the last page was full, so another may follow. */
        boolean hasMore();

        /** The next page under the same filter. */
        void loadMoreGoods(int firstCategoryId, int secondCategoryId, int goodType);

        void loadGoodsList(Integer firstCategoryId, int secondCategoryId, int goodType, int offset, int limit, boolean isPager);

        /** Live and teacher details of the goods shown. */
        void requestGoodsExtras(List<DBUserGoods> goodsList);

        void requestLastVideoLog();

        void hideGoods(DBUserGoods userGoods);

        void restoreGoods(DBUserGoods userGoods);

        void stickGoods(DBUserGoods userGoods);

        void unstickGoods(DBUserGoods userGoods);
    }
}

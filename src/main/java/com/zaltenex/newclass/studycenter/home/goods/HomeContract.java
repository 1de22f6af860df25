package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.sc.entity.OutDayGoods;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.TrainingCampRec;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.studycenter.home.errorholder.HomeData;

import java.util.List;

/**
 * The study center home: its header data, tips, expiring goods and sales entries around the
 * user's goods list.
 */
public interface HomeContract {

    interface HomeView extends BaseContract.BaseView {
        /** Whether a live lesson is on today (the calendar's new tip). */
        void setRefreshing(boolean refreshing);

        void showBanner(HomeData data);

        /** The home data could not be put together. */
        void showLearnTip();

        void onError(Throwable error);

        void showNoNetwork();

        void showExpiringGoods(List<OutDayGoods> goods);

        /** Whether unread answers wait. */
        void setLoadingVisible(boolean visible);

        void showLiveTip(LiveCalendarTipRes res);

        void showTrainingCamp(TrainingCampRec trainingCampRec, long orderId);

        /** No training camp for the order: its WeChat sale is asked for instead. */
        void onLiveTimeout(long orderId);

        void showWechatSale(WechatSaleRes wechatSale, long orderId);

        void showCategories(List<SCGoodsProductCategory> data, DBUserGoods item);

        void showProCategories(List<CSProCategoryRes.CSProCategory> data, DBUserGoods item);

        void setInteractive(boolean shouldReset);

        void reset();
    }

    interface HomePresenter<V extends HomeView> extends BaseContract.BasePresenter<V> {
        /** The header data and the first page of goods. */
        void requestHomeData(int bigCategoryId, int goodsType, int orderBy, int smallCategoryId, int themeResId);

        /** Whether a live lesson is on today. */
        void requestLiveCalendarTip();

        void requestOutDayGoods();

        void requestMessageCount();

        void reportWake(String eventId, String categoryId);

        /** Starts over for the current user and day. */
        void resetState();

        /** Drops the answers still on their way. */
        void cancelRequests();

        void onPageVisible();

        void updateGroupOrder(int goodsId, long orderId);

        void requestProductCategories(DBUserGoods goods);

        void requestCSProCategories(DBUserGoods goods);

        void requestWechatSale(long orderId);
    }
}

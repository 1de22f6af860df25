/*
 * Defines the banner view and presenter pair. BannerPresenterImpl loads banners for a category id
 * and reports back through showBanners or showError, after checking the view's isActive from
 * PresenterView.
 */
package com.zaltenex.newclass.mall.goodslist;

import com.velrono.data.server.entity.NewBanner;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

public interface GoodsListContract {

    interface BannerView extends PresenterView<BannerPresenter> {

        /**
         * 加载banner 成功
         */
        void showBanners(List<NewBanner> banners);

        /**
         * 加载banner 失败
         *
         */
        void showError(Throwable e);
    }

    interface BannerPresenter extends Startable {

        /**
         * 加载banner数据
         */
        void loadBanners(int categoryID);
    }
}

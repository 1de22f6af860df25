package com.zaltenex.newclass.download;

import android.util.SparseArray;

import com.zaltenex.newclass.download.bean.DownloadRecord;
import com.lorlanex.android.platform.PresenterView;

/**
 * The downloaded subjects (categories) of a good.
 */
public interface GoodsRepository {

    interface CategoryPresenter {
        /** One record per subject with finished lessons, keyed by category id. */
        void loadCategories(int goodsId);
    }

    interface CategoryView extends PresenterView<CategoryPresenter> {
        void showCategories(SparseArray<DownloadRecord> downloadedCategories);

        void showError(Throwable e);
    }
}

/*
 * Declares the product group list screen's view side, which supplies a disk cache and a
 * subscription container and shows loading state, groups or types, and a loader that fetches one
 * page by group, category and product type.
 */
package com.zaltenex.newclass.studycenter.productlist;

import com.velrono.data.server.entity.ProductGroupBean;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface ProductGroupListContract {

    interface ProductGroupListView {
        SimpleDiskLruCache getDiskCache();

        CompositeSubscription getCompositeSubscription();

        void showLoadingView();

        void hideLoadingView();

        void showProductGroups(List<ProductGroupBean> productGroups, boolean isOffice);

        void showProductTypes(List<ProductGroupBean.ProductTypeBean> productTypes);
    }

    void loadProductGroups(int pageNum, int groupId, long categoryId, int productType);
}

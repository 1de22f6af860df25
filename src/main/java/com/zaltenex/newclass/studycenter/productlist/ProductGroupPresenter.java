/*
 * Fetches a product's groups from the server and flattens them into one list of product types for
 * the view. loadProductGroups passes the response through a flatMap step that stamps each product
 * type with its group flag, label and position within its group. That step also stores any
 * non-empty result in the view's disk cache, keyed by product, category and group id, and then
 * emits the list. The request runs on the io scheduler and results arrive on the main thread. On
 * error the list cached under the same key is shown instead, so the key format written in the
 * flatMap and the one read in loadCachedProductGroups must stay identical.
 */
package com.zaltenex.newclass.studycenter.productlist;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.entity.ProductGroupBean.ProductTypeBean;
import com.velrono.data.server.response.ProductGroupBeanListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductGroupPresenter implements ProductGroupListContract {
    /**
     * Supplied once at construction and used for everything the presenter touches: the composite
     * subscription, the disk cache, the loading indicator and the final list.
     */
    private ProductGroupListContract.ProductGroupListView view;

    public ProductGroupPresenter(ProductGroupListContract.ProductGroupListView view) {
        this.view = view;
    }

    @Override
    public void loadProductGroups(int productId, int categoryId, long productGroupID, int tabType) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        view.getCompositeSubscription().add(
                serverApi.getProductGroups(productId, categoryId, productGroupID, tabType, AccountHelper.getToken())
                        .flatMap(new Func1<ProductGroupBeanListRes, Observable<List<ProductTypeBean>>>() {
                            @Override
                            public Observable<List<ProductTypeBean>> call(ProductGroupBeanListRes productGroupBeanListRes) {
                                // A null or unsuccessful response emits null rather than raising
                                // an error, so it reaches onNext and shows the empty state;
                                // onError and the cache fallback are not used in that case.
                                if (productGroupBeanListRes != null && productGroupBeanListRes.isSuccessful()) {
                                    List<ProductGroupBean> productGroupBeans = productGroupBeanListRes.data;
                                    List<ProductTypeBean> templateList = new ArrayList<>();
                                    if (productGroupBeans != null && productGroupBeans.size() > 0) {
                                        // An explicit iterator is used so that groups with no
                                        // products can be removed from the response's own list
                                        // while it is being walked.
                                        for (Iterator<ProductGroupBean> it = productGroupBeans.iterator(); it.hasNext(); ) {
                                            ProductGroupBean e = it.next();
                                            List<ProductTypeBean> productLists = e.productList;
                                            if (productLists != null && productLists.size() > 0) {
                                                for (int i = 0; i < productLists.size(); i++) {
                                                    ProductTypeBean productTypeBean = productLists.get(i);
                                                    // Stamping group data onto each item keeps the
                                                    // grouping inside a flat list: items of one group
                                                    // stay next to each other and innerGroupIndex
                                                    // restarts at 0 for each group. For example, groups
                                                    // with 2 and 3 items give indices 0, 1, 0, 1, 2.
                                                    productTypeBean.innerIsGroup = e.isGroup;
                                                    if (!e.isGroup) {
                                                        // Only groups with products are counted, wherever
                                                        // the empty ones sit. For groups [A(empty), B(not a
                                                        // group)] or [B(not a group), A(empty)], the count
                                                        // is 1 and B gets the single-group label.
                                                        if (countNonEmptyGroups(productGroupBeans) > 1) {
                                                            productTypeBean.innerGroupName = "其他课程";
                                                        } else {
                                                            productTypeBean.innerGroupName = "快速学习";
                                                        }
                                                    } else {
                                                        productTypeBean.innerGroupName = e.groupName;
                                                    }
                                                    productTypeBean.innerGroupIndex = i;
                                                    templateList.add(productTypeBean);
                                                }
                                            } else {
                                                // A null or empty product list adds no items, and
                                                // the group is removed from the response data.
                                                it.remove();
                                            }
                                        }
                                        // Only a non-empty result is written, so a response whose
                                        // groups are all empty leaves any earlier cached list in
                                        // place for the error fallback.
                                        if (templateList.size() > 0) {
                                            view.getDiskCache().put("product_group_list_" + productId + "_" + categoryId + "_" + productGroupID, templateList);
                                        }
                                        // If every group was empty, this emits an empty list, and
                                        // showProductTypes turns it into null for the view.
                                        return Observable.just(templateList);
                                    }
                                    return Observable.just(null);
                                }
                                return Observable.just(null);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ProductTypeBean>>() {
                            @Override
                            public void onCompleted() {
                                view.hideLoadingView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Per the RxJava contract onCompleted does not follow onError, so
                                // the loading view is hidden here before the cached list for the
                                // same key is shown.
                                Logger.error(this, e);
                                view.hideLoadingView();
                                loadCachedProductGroups(productId, categoryId, productGroupID);
                            }

                            @Override
                            public void onNext(List<ProductTypeBean> productTypeBeans) {
                                showProductTypes(productTypeBeans);
                            }
                        }));
    }

    /**
     * Reads the list stored by the flatMap step under the same key. If the cache returns null,
     * showProductTypes passes null to the view.
     */
    private void loadCachedProductGroups(final int productId, final int categoryId, final long productGroupID) {
        ArrayList<ProductTypeBean> templateList =
                (ArrayList<ProductTypeBean>) view.getDiskCache().get("product_group_list_" + productId + "_" + categoryId + "_" + productGroupID);
        showProductTypes(templateList);
    }

    /**
     * Counts groups whose product list is non-null and has at least one entry.
     */
    private static int countNonEmptyGroups(List<ProductGroupBean> groups) {
        int count = 0;
        for (ProductGroupBean group : groups) {
            if (group.productList != null && group.productList.size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Null and empty lists both reach the view as null, so the view gets a single signal for
     * nothing to show.
     */
    private void showProductTypes(List<ProductTypeBean> productTypeBeans) {
        if (productTypeBeans != null && productTypeBeans.size() > 0) {
            view.showProductTypes(productTypeBeans);
        } else {
            view.showProductTypes(null);
        }
    }
}

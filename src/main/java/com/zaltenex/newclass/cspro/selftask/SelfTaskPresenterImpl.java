/*
 * Loads the task list for one self-task type and fills in a local file path for task items whose
 * material download entry counts as finished. The Rx chain fetches the list, checks local material
 * records and their download entries on an IO thread, and then reports loading, results or errors
 * to the attached SelfTaskView on the main thread.
 */
package com.zaltenex.newclass.cspro.selftask;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.server.cspro.entity.CSProSelfTskBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.velrono.data.server.cspro.response.CSProSelfTskRes;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelfTaskPresenterImpl extends BasePresenter<SelfTaskContract.SelfTaskView> implements SelfTaskContract.SelfTaskPresenter {

    @Override
    public void loadSelfTasks(Context context, String token, long categoryId, long productId, int selfTaskType, boolean isLoadMore) {

        // The request and the map step run on the IO scheduler set by the first subscribeOn. The
        // later subscribeOn(mainThread) runs the doOnSubscribe action on the main thread, and
        // observeOn delivers onNext and onError there too.
        Subscription subscribe = DataApiFactory.getInstance().getProductApi()
                .getSelfTaskList(token, categoryId, productId, selfTaskType)
                .map(new Func1<CSProSelfTskRes, CSProSelfTskRes>() {
                    @Override
                    public CSProSelfTskRes call(CSProSelfTskRes csProSelfTskRes) {
                        // Attach the local file path of already downloaded materials to each task item
                        if (csProSelfTskRes != null && csProSelfTskRes.getData() != null && csProSelfTskRes.getData().size() > 0) {
                            List<CSProSelfTskBean> data = csProSelfTskRes.getData();
                            Iterator<CSProSelfTskBean> iterator = data.iterator();

                            while (iterator.hasNext()) {
                                CSProSelfTskBean taskBean = iterator.next();
                                List<CSProSelfTskItemBean> result = taskBean.getResult();
                                for (CSProSelfTskItemBean item : result) {
                                    MyDownloadInfo downloadInfo = null;
                                    List<DBCSProMaterial> materialList = null;
                                    // Items of resource type 2 match material rows by ResourceId.
                                    // Every other type matches rows whose BelongResourceId equals
                                    // the item's resource ID.
                                    if (item.getResourceType() == 2) {
                                        materialList = DBManager.getInstance().csProMaterialDao().queryBuilder()
                                                .where(DBCSProMaterialDao.Properties.ResourceId.eq(item.getResourceId()))
                                                .list();
                                    } else {
                                        materialList = DBManager.getInstance().csProMaterialDao().queryBuilder()
                                                .where(DBCSProMaterialDao.Properties.BelongResourceId.eq(item.getResourceId()))
                                                .list();
                                    }
                                    // An item with no material rows, or with no download entry for
                                    // any of them, keeps its path unset.
                                    if (materialList == null || materialList.isEmpty()) {
                                        continue;
                                    }
                                    // Uses the download entry of the first row that has one and
                                    // ignores the remaining rows.
                                    for (DBCSProMaterial material : materialList) {
                                        downloadInfo = com.halzhang.android.download.c.a(context).c(material.getDownloadId());
                                        if (downloadInfo != null) {
                                            break;
                                        }
                                    }
                                    if (downloadInfo == null) {
                                        continue;
                                    }
                                    // The item gets the entry's e value as its path only when
                                    // DownloadItem.toKind returns 5 for the entry's two fields.
                                    boolean isFinished = DownloadItem.toKind(downloadInfo.j, downloadInfo.i_3) == 5;
                                    if (isFinished) {
                                        item.setMaterialDownloadFilePath(downloadInfo.e);
                                    }
                                }
                            }
                        }

                        return csProSelfTskRes;
                    }
                }).
                subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
                    // Every view call in this chain checks isActive, so nothing reaches a view
                    // that has already detached.
                    if (isActive()) {
                        getMvpView().showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProSelfTskRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, "getSelfTask failed", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showLoadError(e, selfTaskType);
                        }
                    }

                    @Override
                    public void onNext(CSProSelfTskRes csProSelfTskRes) {
                        if (isActive()) {
                            if (isActive()) {
                                getMvpView().hideLoading();
                            }
                            // A response that arrives but is not successful becomes an
                            // ApiException carrying the server message and is reported as an
                            // error.
                            if (csProSelfTskRes.isSuccessful()) {
                                getMvpView().showSelfTasks(csProSelfTskRes.getData(), selfTaskType);
                            } else {
                                getMvpView().showLoadError(new ApiException(csProSelfTskRes.getMessage()), selfTaskType);
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }
}

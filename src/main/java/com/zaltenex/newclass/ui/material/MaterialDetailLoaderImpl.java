/*
 * Loads a material list from the server, caches each entry as a database row, wraps the rows as
 * MaterialDownloadItem objects and hands them to the view; refreshDownloadStatus separately
 * matches existing items against the downloader's records. Every pipeline is added to the view's
 * CompositeSubscription, does its work on the io scheduler and delivers results on the Android
 * main thread, so view callbacks only run there. The group load falls back to loadLocalMaterials
 * when anything in it fails, while the category load has no fallback. The one downloader given to
 * the constructor is passed into every item built here and is also queried by
 * refreshDownloadStatus.
 */
package com.zaltenex.newclass.ui.material;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.material.entity.MaterialDetailBean;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.MyDownloadInfo;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MaterialDetailLoaderImpl implements MaterialDetailLoader {

    /**
     * Public and non-final, and every callback reads this field when its result arrives, so
     * replacing it sends the results of requests already in flight to the new view.
     */
    public MaterialDetailView view;
    /**
     * May be null for the load methods, since each MaterialDownloadItem checks for null before
     * using it, but refreshDownloadStatus calls it directly and needs it to be non-null.
     */
    private com.halzhang.android.download.c downloader;

    public MaterialDetailLoaderImpl(MaterialDetailView view,
                                    com.halzhang.android.download.c downloader) {
        this.view = view;
        this.downloader = downloader;
    }

    @Override
    public void loadMaterialsByGroup(final long groupId, int groupType) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        view.getCompositeSubscription().add(api.getMaterialDetailsById(groupId, groupType,
                AccountHelper.getToken()).flatMap(new Func1<MaterialDetailListRes, Observable<List<MaterialDownloadItem>>>() {
            @Override
            public Observable<List<MaterialDownloadItem>> call(MaterialDetailListRes res) {
                // The null result is deliberate: Observable.just(null) still emits once, so onNext
                // runs and chooses showEmpty when the response or its data list is missing.
                List<MaterialDownloadItem> items = null;
                if (res != null && res.data != null) {
                    items = new ArrayList<>(res.data.size());
                    List<DBMaterialDetailInfo> infos = new ArrayList<>(res.data.size());
                    for (MaterialDetailBean bean : res.data) {
                        DBMaterialDetailInfo info = new DBMaterialDetailInfo();
                        info.setMaterialID(bean.id);
                        info.setMaterialName(bean.name);
                        info.setMaterialUploadStatus(bean.status);
                        info.setMaterialFileFormat(bean.fileFormat);
                        info.setMaterialSizeByte(bean.size);
                        info.setMaterialDownloadUrl(bean.encriptDownloadUrl);
                        info.setMaterialFirstCategoryID(bean.firstCategory);
                        info.setMaterialSecondCategoryID(bean.secondCategory);
                        info.setMaterialCategoryID(bean.categoryId);
                        // loadLocalMaterials filters on this value; the category load leaves it
                        // unset.
                        info.setMaterialGroupID(groupId);
                        info.setUserID(AccountHelper.getUserId());
                        info.setUserType(bean.useType);
                        infos.add(info);
                    }
                    // The whole batch is saved before any item is built, and the items wrap these
                    // same entity objects, so whatever saveMaterialDetails sets on them is visible
                    // through the items.
                    DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetails(infos, AccountHelper.getUserId());
                    for (DBMaterialDetailInfo info : infos) {
                        items.add(new MaterialDownloadItem(info, downloader));
                    }
                }
                return Observable.just(items);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MaterialDownloadItem>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the request, the mapping and the database save all end here; the
                // loading indicator is hidden before the local query starts, and that query never
                // shows it again.
                Logger.error(this, e);
                view.hideLoading();
                // fall back to the locally cached materials of this group
                loadLocalMaterials(groupId);
            }

            @Override
            public void onNext(List<MaterialDownloadItem> downloadItems) {
                // Example: a response whose data list has zero entries gives an empty but non-null
                // list, so showMaterials is called with nothing in it rather than showEmpty.
                if (downloadItems != null) {
                    view.showMaterials(downloadItems);
                } else {
                    view.showEmpty();
                }
            }
        }));
    }

    @Override
    public void loadMaterialsByCategory(int firstCategory, int secondCategory) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        view.getCompositeSubscription().add(api.getMaterialDetails(firstCategory, secondCategory,
                AccountHelper.getToken()).flatMap(new Func1<MaterialDetailListRes, Observable<List<MaterialDownloadItem>>>() {
            @Override
            public Observable<List<MaterialDownloadItem>> call(MaterialDetailListRes res) {
                List<MaterialDownloadItem> items = null;
                if (res != null && res.data != null) {
                    items = new ArrayList<>(res.data.size());
                    List<DBMaterialDetailInfo> infos = new ArrayList<>(res.data.size());
                    for (MaterialDetailBean bean : res.data) {
                        DBMaterialDetailInfo info = new DBMaterialDetailInfo();
                        info.setMaterialID(bean.id);
                        info.setMaterialName(bean.name);
                        info.setMaterialUploadStatus(bean.status);
                        info.setMaterialFileFormat(bean.fileFormat);
                        info.setMaterialSizeByte(bean.size);
                        info.setMaterialDownloadUrl(bean.encriptDownloadUrl);
                        info.setMaterialFirstCategoryID(bean.firstCategory);
                        info.setMaterialSecondCategoryID(bean.secondCategory);
                        info.setMaterialCategoryID(bean.categoryId);
                        info.setUserID(AccountHelper.getUserId());
                        info.setUserType(bean.useType);
                        infos.add(info);
                    }
                    DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetails(infos, AccountHelper.getUserId());
                    for (DBMaterialDetailInfo info : infos) {
                        items.add(new MaterialDownloadItem(info, downloader));
                    }
                }
                return Observable.just(items);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MaterialDownloadItem>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
                view.hideLoading();
            }

            @Override
            public void onNext(List<MaterialDownloadItem> downloadItems) {
                if (downloadItems != null) {
                    view.showMaterials(downloadItems);
                } else {
                    view.showEmpty();
                }
            }
        }));
    }

    /**
     * Reads the cached rows for groupId on the io scheduler and emits either the wrapped items or
     * null; each MaterialDownloadItem constructor assigns its info from the downloader when one is
     * set.
     */
    private void loadLocalMaterials(final long groupId) {
        view.getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<List<MaterialDownloadItem>>() {
            @Override
            public void call(Subscriber<? super List<MaterialDownloadItem>> subscriber) {
                List<DBMaterialDetailInfo> infos = DBManager.getInstance().
                        materialDetailInfoDao().
                        queryBuilder().where(DBMaterialDetailInfoDao.Properties.MaterialGroupID.eq(groupId)).list();
                // A null and an empty query result both emit null, so the view gets showEmpty in
                // either case.
                if (infos != null && infos.size() > 0) {
                    List<MaterialDownloadItem> items = new ArrayList<>(infos.size());
                    for (DBMaterialDetailInfo info : infos) {
                        items.add(new MaterialDownloadItem(info, downloader));
                    }
                    subscriber.onNext(items);
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MaterialDownloadItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onNext(List<MaterialDownloadItem> downloadItems) {
                if (downloadItems != null) {
                    view.showMaterials(downloadItems);
                } else {
                    view.showEmpty();
                }
            }
        }));
    }

    @Override
    public void refreshDownloadStatus(final List<MaterialDownloadItem> downloadItems) {
        view.getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<MyDownloadInfo> downloadings = downloader.a(new String[]{MaterialDownloadItem.DOWNLOAD_TYPE});
                // True only when at least one record comes back; a null result counts as none.
                boolean hasDownloadings = downloadings != null && downloadings.size() > 0;

                List<MyDownloadInfo> infos = downloader.b(MaterialDownloadItem.DOWNLOAD_TYPE);
                Map<Integer, MyDownloadInfo> infoMap = new HashMap<>();
                // Indexing by each record's a field lets every item be matched with one lookup;
                // when two records share a key, the later one replaces the earlier.
                for (MyDownloadInfo downloadInfo : infos) {
                    infoMap.put(downloadInfo.a, downloadInfo);
                }
                for (MaterialDownloadItem item : downloadItems) {
                    DBMaterialDetailInfo info = item.materialInfo;
                    if (info != null) {
                        // The long download id is narrowed to int to match the Integer keys, and
                        // an item with no matching record keeps whatever info it already had.
                        int downloadId = (int) info.getSafeDownloadID();
                        if (infoMap.get(downloadId) != null) {
                            item.setInfo(infoMap.get(downloadId));
                        }
                    }
                }
                subscriber.onNext(hasDownloadings);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onNext(Boolean hasDownloadings) {
                // Either way the items have already been updated; only the choice of callback
                // depends on whether any record was listed.
                if (hasDownloadings) {
                    view.showDownloaded(downloadItems);
                } else {
                    view.showNoDownloaded();
                }
            }
        }));
    }
}

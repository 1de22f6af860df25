/*
 * Builds the material download list from the downloader's records and rechecks item state; each
 * step runs on the io scheduler, delivers on the main thread and is added to the view's
 * CompositeSubscription. loadDownloadList picks records for a filter value, maps their ids to
 * cached material rows and hands the view the resulting items. checkDownloadState then attaches
 * current records to those items, may drop some, and reports MaterialFlags. It reads the
 * filterType field rather than any argument, so setFilterType has to be called with the matching
 * value before it.
 */
package com.zaltenex.newclass.ui.material;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.halzhang.android.download.MyDownloadInfo;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MaterialDownloadListPresenterImpl implements MaterialDownloadListPresenter {

    private MaterialDownloadListView view;
    private com.halzhang.android.download.c downloader;
    /**
     * Written only by setFilterType and read only by checkDownloadState; the parameter of
     * loadDownloadList has the same name, shadows it and leaves it unchanged.
     */
    private int filterType;

    public MaterialDownloadListPresenterImpl(MaterialDownloadListView view, com.halzhang.android.download.c downloader) {
        this.view = view;
        this.downloader = downloader;
    }

    @Override
    public void loadDownloadList(final int filterType) {
        view.getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<List<MaterialDownloadItem>>() {
            @Override
            public void call(Subscriber<? super List<MaterialDownloadItem>> subscriber) {
                try {
                    // Get downloadInfos from downloader by mediatype
                    List<MyDownloadInfo> downloadInfos = null;
                    // 0 and 1 choose between two downloader queries; any other value leaves
                    // downloadInfos null, so null is emitted.
                    if (filterType == 0) {
                        downloadInfos = downloader.a(new String[]{MaterialDownloadItem.DOWNLOAD_TYPE});
                    } else if (filterType == 1) {
                        downloadInfos = downloader.e(MaterialDownloadItem.DOWNLOAD_TYPE);
                    }
                    if (downloadInfos != null && downloadInfos.size() > 0) {
                        List<MaterialDownloadItem> items = new ArrayList<>(downloadInfos.size());
                        List<Integer> downloadIds = new ArrayList<>();
                        for (MyDownloadInfo downloadInfo : downloadInfos) {
                            downloadIds.add(downloadInfo.a);
                        }
                        // Items are built from the matching database rows, not from the records,
                        // so a record without a cached row is left out. If no row matches, an
                        // empty list is emitted, whereas no records at all emits null, and
                        // showItems receives either.
                        List<DBMaterialDetailInfo> infos = DBManager.getInstance().materialDetailInfoDao().queryBuilder().
                                where(DBMaterialDetailInfoDao.Properties.DownloadID.in(downloadIds)).list();
                        if (infos != null && infos.size() > 0) {
                            for (DBMaterialDetailInfo info : infos) {
                                MaterialDownloadItem item = new MaterialDownloadItem(info, downloader);
                                items.add(item);
                            }
                        }
                        subscriber.onNext(items);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Any exception on the query path is reported through onError instead of
                    // escaping the create call.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.showLoadingView();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MaterialDownloadItem>>() {
            @Override
            public void onCompleted() {
                view.hideLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
                view.hideLoadingView();
            }

            @Override
            public void onNext(List<MaterialDownloadItem> items) {
                view.showItems(items);
            }
        }));
    }

    @Override
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void checkDownloadState(final List<MaterialDownloadItem> items) {
        view.getCompositeSubscription().add(rx.Observable.create(new rx.Observable.OnSubscribe<MaterialFlags>() {
            @Override
            public void call(Subscriber<? super MaterialFlags> subscriber) {
                // The starting values come from MaterialFlags; this code only sets refreshable to
                // false when no material records are listed, and only sets loadingMore to true
                // when an item is removed.
                final MaterialFlags flags = new MaterialFlags();
                List<MyDownloadInfo> downloadings = downloader.a(new String[]{MaterialDownloadItem.DOWNLOAD_TYPE});
                if (downloadings == null || downloadings.size() <= 0) {
                    flags.refreshable = false;
                }
                List<MyDownloadInfo> infos = downloader.b(MaterialDownloadItem.DOWNLOAD_TYPE);
                Map<Integer, MyDownloadInfo> infoMap = new HashMap<>();
                // Same matching as in the detail loader: records keyed by their a field, item ids
                // narrowed to int, unmatched items left unchanged.
                for (MyDownloadInfo downloadInfo : infos) {
                    infoMap.put(downloadInfo.a, downloadInfo);
                }
                for (MaterialDownloadItem item : items) {
                    DBMaterialDetailInfo info = item.materialInfo;
                    if (info != null) {
                        int downloadId = (int) info.getSafeDownloadID();
                        if (infoMap.get(downloadId) != null) {
                            item.setInfo(infoMap.get(downloadId));
                        }
                    }
                }
                // in the in-progress list, drop items whose state is 5
                if (filterType == 0) {
                    // Removal goes through the iterator, so the caller's list shrinks in place and
                    // that trimmed list is what showDownloadList gets. Example: with filterType 0
                    // and two of five items matching, three remain and loadingMore is set.
                    Iterator<MaterialDownloadItem> it = items.iterator();
                    while(it.hasNext()){
                        MaterialDownloadItem item = it.next();
                        if(item.getState() == 5){
                            it.remove();
                            flags.loadingMore = true;
                        }
                    }
                }
                subscriber.onNext(flags);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MaterialFlags>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onNext(MaterialFlags flags) {
                // refreshable alone decides between handing back the trimmed list and reporting
                // only the flags.
                if (flags.refreshable) {
                    view.showDownloadList(items, flags);
                } else {
                    view.onDownloadCheckDone(flags);
                }
            }
        }));
    }
}

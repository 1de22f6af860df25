/*
 * Presenter behind a lesson's material. It fetches the material description from the server,
 * mirrors it into a local database row for the current user, checks whether the file is fully
 * downloaded, and starts or adopts its download. Each method builds an RxJava 1 chain that does
 * its blocking work on the io scheduler and answers the view on the main thread. Each chain is
 * added to the view's composite subscription, which ties it to the view's lifetime. The
 * MaterialDownloadItem produced by loadMaterialById is the input the other two methods take.
 */
package com.zaltenex.newclass.studycenter.lessoninfo;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.server.material.entity.MaterialDetailBean;
import com.halzhang.android.download.MyDownloadInfo;
import com.zaltenex.newclass.ui.material.MaterialDownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.StoragePaths;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a lesson's material file, follows its download and starts it. Work runs on the io
 * scheduler inside the view's subscriptions and answers on the main thread.
 */
public class LessonInfoPresenterImpl implements LessonInfoPresenter {
    private final LessonInfoView view;
    /**
     * Shared with every MaterialDownloadItem built here, so URL lookups and started downloads all
     * go through this one object.
     */
    private final com.halzhang.android.download.c downloadManager;
    private final Context context;

    public LessonInfoPresenterImpl(LessonInfoView view, com.halzhang.android.download.c downloadManager, Context context) {
        this.view = view;
        this.downloadManager = downloadManager;
        this.context = context;
    }

    /** The lesson's material, saved for this user, reaches showMaterial; none or a failure shows null. */
    @Override
    public void loadMaterialById(int lessonId) {
        view.getCompositeSubscription().add(DataApiFactory.getInstance().getServerApi()
                .getMaterialLessonDetail(lessonId, AccountHelper.getToken())
                .map(res -> {
                    // A null response, an unsuccessful one, or one without data all end as a null
                    // item. RxJava 1 passes that null to onNext, so the view gets
                    // showMaterial(null), the same as on an error.
                    MaterialDetailBean bean = res != null && res.isSuccessful() ? res.data : null;
                    if (bean == null) {
                        return null;
                    }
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
                    // The row belongs to the signed-in user, and the same user id is passed again
                    // when it is saved below.
                    info.setUserID(AccountHelper.getUserId());
                    info.setUserType(bean.useType);
                    // A download started earlier for the same file keeps its id.
                    MyDownloadInfo downloadInfo = downloadManager.a(bean.encriptDownloadUrl);
                    if (downloadInfo != null) {
                        // The lookup result's a field is widened to long. When the lookup finds
                        // nothing, the row keeps the download id DBMaterialDetailInfo was created
                        // with.
                        info.setDownloadID((long) downloadInfo.a);
                    }
                    // Written on the io thread inside map, so every successful load overwrites
                    // this user's local row for the material.
                    DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(info, AccountHelper.getUserId());
                    return new MaterialDownloadItem(info, downloadManager);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> view.showMaterial(item), e -> {
                    Logger.error(this, e);
                    // A failed request or save still resolves the view, with the same null it gets
                    // for a missing material.
                    view.showMaterial(null);
                }));
    }

    /** Reads the download's progress again; true tells the view the file is complete. */
    @Override
    public void showMaterialDetail(final MaterialDownloadItem item) {
        // isDownloadComplete reads the manager, so it runs on io. A failure is only logged, and
        // the view keeps its previous state.
        view.getCompositeSubscription().add(Observable.fromCallable(() -> item.isDownloadComplete(downloadManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setMaterialDownloading, e -> Logger.error(this, e)));
    }

    /**
     * Starts the file's download, or takes over a task that already loads it, and saves its id.
     * User type 1 files go to the material folder, others to app storage.
     */
    @Override
    public void downloadMaterialFile(final MaterialDownloadItem materialItem) {
        // Shown on the calling thread before the work starts. The result branch and the error
        // branch both hide it, so every chain that finishes clears it.
        view.showLoadingView();
        view.getCompositeSubscription().add(Observable.fromCallable(() -> {
            DBMaterialDetailInfo materialInfo = materialItem.materialInfo;
            if (materialInfo == null) {
                // An item without its database row cannot be downloaded, so the view is told
                // false.
                return false;
            }
            MyDownloadInfo downloadInfo = downloadManager.a(materialInfo.getMaterialDownloadUrl());
            long id;
            if (downloadInfo != null) {
                // A task found for the same URL is taken over through its a value instead of
                // starting a second download.
                id = downloadInfo.a;
            } else {
                // Example: user type 1 saves into getMaterialDir, while 0, 2 or any other value
                // saves into getInternalMaterialDir.
                String path = materialInfo.getUserType() == 1 ? StoragePaths.getMaterialDir(context)
                        : StoragePaths.getInternalMaterialDir(context);
                id = materialItem.startDownload(path);
            }
            // A zero or negative id, whether adopted or returned by startDownload, counts as
            // failure and nothing is saved.
            if (id <= 0) {
                return false;
            }
            materialInfo.setDownloadID(id);
            // Persists the new id with the row, so the saved material points at its download.
            DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(materialInfo, AccountHelper.getUserId());
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoadingView();
                    view.onDownloadAdded(result);
                }, e -> {
                    view.hideLoadingView();
                    // Any exception from the lookup, the start or the save reports false, just
                    // like a refused start.
                    view.onDownloadAdded(false);
                }));
    }
}

/*
 * Reads a goods' stored cspro video or material rows on an io thread and hands the view titled
 * sections on the main thread. load picks the table, withDownload keeps only rows whose download
 * id still yields an entry from downloadManager.d and copies that entry's values onto a new
 * resource, and group splits the result into sections. deleteResource runs on the calling thread
 * and works in a fixed order: it deletes the matching rows, then calls downloadManager.a, then
 * deletes the file.
 */
package com.zaltenex.newclass.download.activity;

import android.text.TextUtils;
import android.util.Pair;

import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the downloaded cspro resources of a goods from the stored rows whose download task still
 * exists, in sections by category (the second category, else "未分类").
 */
public class ResourcePresenter extends BasePresenter<ResourceContract.ResourceView>
        implements ResourceContract.ResourcePresenterContract {

    private final com.halzhang.android.download.c downloadManager;

    public ResourcePresenter(com.halzhang.android.download.c downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void loadResources(final int goodsId, final int resourceType) {
        getCompositeSubscription().add(Observable.fromCallable(() -> group(load(goodsId, resourceType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    // The view may be detached by the time the result reaches the main thread, so
                    // each callback checks getMvpView first.
                    if (getMvpView() != null) getMvpView().showResources(groups);
                }, throwable -> {
                    if (getMvpView() != null) getMvpView().showError(throwable);
                }));
    }

    private List<CSProDownloadResource> load(int goodsId, int resourceType) {
        List<CSProDownloadResource> result = new ArrayList<>();
        // Any resourceType other than 1 or 2 yields an empty list, and so no sections.
        if (resourceType == 1) {
            for (DBCSProVideo video : DaoFactory.getInstance().getCsProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.GoodsId.eq(goodsId)).list()) {
                // Rows with a download id of zero or less, or whose entry downloadManager.d no
                // longer returns, are left out. For each row that stays, convert is applied with
                // the video row.
                CSProDownloadResource res = withDownload(video.getId(), video.getDownloadId());
                if (res != null) {
                    CSProDownloadResource.convert(res, video);
                    result.add(res);
                }
            }
        } else if (resourceType == 2) {
            for (DBCSProMaterial material : DaoFactory.getInstance().getCsProMaterialDao().queryBuilder()
                    .where(DBCSProMaterialDao.Properties.GoodsId.eq(goodsId)).list()) {
                CSProDownloadResource res = withDownload(material.getId(), material.getDownloadId());
                if (res != null) {
                    CSProDownloadResource.copyFromMaterial(res, material);
                    result.add(res);
                }
            }
        }
        return result;
    }

    /** A resource carrying the download task's id, file, URL and size, or null without a task. */
    private CSProDownloadResource withDownload(Long id, long downloadId) {
        MyDownloadInfo info = downloadId > 0 ? downloadManager.d(downloadId) : null;
        if (info == null) {
            return null;
        }
        CSProDownloadResource res = new CSProDownloadResource();
        res.setId(id);
        // The download id set here is the entry's a value, not the downloadId argument.
        res.setDownloadId(info.a);
        res.setFilePath(info.e);
        res.setDownloadUrl(info.b);
        res.setSize(info.u);
        return res;
    }

    private static List<Pair<String, List<CSProDownloadResource>>> group(List<CSProDownloadResource> resources) {
        // LinkedHashMap keeps sections in the order their first resource appears. For example,
        // second categories A, empty, A, B give sections A with two resources, "未分类" with one, and
        // B with one.
        Map<String, List<CSProDownloadResource>> sections = new LinkedHashMap<>();
        for (CSProDownloadResource res : resources) {
            // Null and empty category names both fall under "未分类".
            String title = !TextUtils.isEmpty(res.getSecondCategoryName()) ? res.getSecondCategoryName() : "未分类";
            List<CSProDownloadResource> list = sections.get(title);
            if (list == null) {
                list = new ArrayList<>();
                sections.put(title, list);
            }
            list.add(res);
        }
        List<Pair<String, List<CSProDownloadResource>>> groups = new ArrayList<>();
        for (Map.Entry<String, List<CSProDownloadResource>> entry : sections.entrySet()) {
            groups.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return groups;
    }

    @Override
    public void deleteResource(long downloadId, String downloadUrl, String filePath, int resourceType) {
        // Every row of the chosen table with this download id is deleted, not just one.
        // executeDeleteWithoutDetachingEntities leaves entities already loaded into the DAO
        // session's cache in place.
        if (resourceType == 1) {
            DaoFactory.getInstance().getCsProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.DownloadId.eq(downloadId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else if (resourceType == 2) {
            DaoFactory.getInstance().getCsProMaterialDao().queryBuilder()
                    .where(DBCSProMaterialDao.Properties.DownloadId.eq(downloadId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // The manager call and the file deletion run whatever resourceType is, so a type other
        // than 1 or 2 removes no row but still reaches them.
        if (downloadId > 0) {
            downloadManager.a(downloadId);
        }
        // A null or empty path skips the file deletion.
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }
}

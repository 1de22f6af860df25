/*
 * Reads the download manager and the local database on the io thread and hands the downloads
 * overview to the view on the main thread; an inactive view is skipped and errors are ignored.
 * loadDownloadingInfo picks one task from the manager's a list. loadDownloadedGoods builds three
 * SparseArrays of DownloadGood keyed by goods id: course lessons, cspro videos and materials, and
 * the material centre. A good is created only when one of its rows points at an id from the
 * manager's e list. addFile keeps a file named by several rows from being counted twice in one
 * good.
 */
package com.zaltenex.newclass.download;

import android.util.Pair;
import android.util.SparseArray;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBDownloadFileDao;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The downloads overview: the finished downloads grouped by good (course lessons, cspro videos and
 * materials, then the materials of the material centre as the good with id 0), and the task that is
 * downloading now.
 */
public class DownloadListPresenter {

    private final DownloadManager downloadManager;
    private final DownloadContract.DownloadView view;

    public DownloadListPresenter(DownloadManager downloadManager, DBDownloadFileDao downloadDao,
                                 DownloadContract.DownloadView view) {
        this.downloadManager = downloadManager;
        this.view = view;
    }

    /**
     * Hands the view the number of unfinished tasks and the one to show: the first running task,
     * else the first unfinished one (null when there is none).
     */
    public void loadDownloadingInfo() {
        Observable.fromCallable(new Callable<Pair<Integer, MyDownloadInfo>>() {
            @Override
            public Pair<Integer, MyDownloadInfo> call() {
                List<MyDownloadInfo> unfinished = downloadManager.a();
                // The first entry is the default, replaced by the first task whose status equals
                // STATUS_RUNNING; e.g. A not running, B running, C running shows B, none running
                // shows A, and an empty list gives null.
                MyDownloadInfo shown = unfinished.isEmpty() ? null : unfinished.get(0);
                for (MyDownloadInfo info : unfinished) {
                    if (info.status == com.halzhang.android.download.c.STATUS_RUNNING) {
                        shown = info;
                        break;
                    }
                }
                // The count is the size of the whole list, not only the running tasks.
                return new Pair<>(unfinished.size(), shown);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Integer, MyDownloadInfo>>() {
                    @Override
                    public void call(Pair<Integer, MyDownloadInfo> info) {
                        if (view.isActive()) {
                            view.showDownloadingInfo(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so a failed read leaves the view as it was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Hands the view the goods with finished downloads, one group per kind, each keyed by goods id;
     * a good's count and size are those of its finished files.
     */
    public void loadDownloadedGoods() {
        Observable.fromCallable(new Callable<List<SparseArray<DownloadGood>>>() {
            @Override
            public List<SparseArray<DownloadGood>> call() {
                return buildGroups();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SparseArray<DownloadGood>>>() {
                    @Override
                    public void call(List<SparseArray<DownloadGood>> groups) {
                        if (view.isActive()) {
                            view.showCourseGroups(groups);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private List<SparseArray<DownloadGood>> buildGroups() {
        // Infos from the manager's e list, keyed by id widened to long so relation and material
        // download ids can look them up.
        Map<Long, MyDownloadInfo> finished = new HashMap<>();
        for (MyDownloadInfo info : downloadManager.e()) {
            finished.put((long) info.id, info);
        }
        long userId = AccountHelper.getUserId();
        DBManager db = DBManager.getInstance();
        // Shared by all three groups; it records which download ids each good has already counted.
        Map<DownloadGood, Set<Integer>> counted = new HashMap<>();

        SparseArray<DownloadGood> courseGoods = new SparseArray<>();
        List<DBLessonRelation> relations = db.lessonRelationDao().queryBuilder()
                .where(DBLessonRelationDao.Properties.UserId.eq(userId),
                        DBLessonRelationDao.Properties.LessonDownloadId.gt(0)).list();
        for (DBLessonRelation relation : relations) {
            // A missing goods id falls into good 0.
            int goodsId = relation.getGoodsId() == null ? 0 : relation.getGoodsId();
            DownloadGood good = courseGoods.get(goodsId);
            // The good is made at the first relation whose download is in finished; earlier
            // relations are skipped by addFile because good is still null.
            if (good == null && finished.containsKey(relation.getLessonDownloadId())) {
                good = new DownloadGood();
                good.goodsId = goodsId;
                // Name, type and cover, which takes the second category name, come from the first
                // user-goods row for this good and user; with no row they stay unset.
                List<DBUserGoods> userGoods = db.userGoodsDao().queryBuilder()
                        .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                                DBUserGoodsDao.Properties.UserId.eq(userId)).list();
                if (!userGoods.isEmpty()) {
                    good.goodsName = userGoods.get(0).getGoodsName();
                    good.cover = userGoods.get(0).getSecondCategoryName();
                    good.goodsType = userGoods.get(0).getGoodsType();
                }
                courseGoods.put(goodsId, good);
            }
            // good may still be null here or the download unfinished; addFile ignores both.
            addFile(good, finished.get(relation.getLessonDownloadId()), counted);
        }

        SparseArray<DownloadGood> csProGoods = new SparseArray<>();
        for (DBCSProVideo video : db.csProVideoDao().loadAll()) {
            // Every stored cspro video row is read, and its goods id, narrowed to int, keys the
            // group.
            DownloadGood good = csProGood(csProGoods, finished.get((long) video.getDownloadId()),
                    (int) video.getGoodsId(), video.getGoodsName(), video.getSecondCategoryName());
            addFile(good, finished.get((long) video.getDownloadId()), counted);
        }
        // Materials go into the same csProGoods array, so a good's videos and materials add to one
        // count and size.
        for (DBCSProMaterial material : db.csProMaterialDao().loadAll()) {
            DownloadGood good = csProGood(csProGoods, finished.get((long) material.getDownloadId()),
                    (int) material.getGoodsId(), material.getGoodsName(), material.getSecondCategoryName());
            addFile(good, finished.get((long) material.getDownloadId()), counted);
        }

        SparseArray<DownloadGood> materialGoods = new SparseArray<>();
        List<DBMaterialDetailInfo> materials = db.materialDetailInfoDao().queryBuilder()
                .where(DBMaterialDetailInfoDao.Properties.UserID.eq(userId)).list();
        for (DBMaterialDetailInfo material : materials) {
            MyDownloadInfo info = finished.get(material.getSafeDownloadID());
            // All material-centre files share one good under key 0, created at the first finished
            // material with a fixed name and no goods id, cover or type assigned.
            if (info != null && materialGoods.get(0) == null) {
                DownloadGood good = new DownloadGood();
                good.goodsName = "资料";
                materialGoods.put(0, good);
            }
            // Until that good exists, get(0) is null and addFile skips the material.
            addFile(materialGoods.get(0), info, counted);
        }

        // The view receives the groups in this order: course goods, cspro goods, material centre.
        List<SparseArray<DownloadGood>> groups = new ArrayList<>(3);
        groups.add(courseGoods);
        groups.add(csProGoods);
        groups.add(materialGoods);
        return groups;
    }

    /**
     * Returns the good for goodsId, creating it only when this row's download is finished;
     * otherwise it can return null, which addFile ignores.
     */
    private DownloadGood csProGood(SparseArray<DownloadGood> goods, MyDownloadInfo info, int goodsId,
                                   String goodsName, String secondCategoryName) {
        DownloadGood good = goods.get(goodsId);
        if (good == null && info != null) {
            good = new DownloadGood();
            good.goodsId = goodsId;
            good.goodsName = goodsName;
            good.cover = secondCategoryName;
            goods.put(goodsId, good);
        }
        return good;
    }

    /** Counts a finished file once per good, however many rows name it. */
    private void addFile(DownloadGood good, MyDownloadInfo info, Map<DownloadGood, Set<Integer>> counted) {
        if (good == null || info == null) {
            return;
        }
        // Each good gets its own set of counted download ids the first time it is seen.
        if (!counted.containsKey(good)) {
            counted.put(good, new HashSet<Integer>());
        }
        // HashSet.add returns false for an id already counted in this good, e.g. one lesson file
        // listed under two courses of the same good, so count and size grow once.
        if (!counted.get(good).add(info.id)) {
            return;
        }
        good.count++;
        good.addDownloaded(info.u);
    }
}

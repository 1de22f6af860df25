/*
 * Loads chapter and knowledge data for the intensive-teach screen and fills in local file paths
 * for knowledge items whose material has a stored download row. Each method builds an RxJava chain
 * and adds it to the base presenter's composite subscription. Network and database work runs on
 * the io scheduler, and results reach the attached view on the main thread, with each view call
 * guarded by an active check. Chapter loading feeds showChapters and section loading feeds
 * showKnowledgeList. onChaptersLoaded rescans one chapter's cached items and answers through
 * onMaterialPathRefreshed, which the view uses to schedule the next rescan.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.server.cspro.response.CSProKnowledgeListRes;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.yy.android.educommon.log.Logger;

/**
 * 重点精讲 - p
 */
class CSProIntensiveTeachPresenter extends BasePresenter<IntensiveTeachContract.IntensiveTeachView> implements IntensiveTeachContract.StudyLogListener {

    /**
     * Context handed to com.halzhang.android.download.c.a while resolving material file paths. It
     * is kept for the presenter's whole lifetime.
     */
    private Context context;

    public CSProIntensiveTeachPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onStudyRecordSaved(String token, long secondCategoryId, long sectionId, int resourceType, long objId) {
        // Called by the view when a section is tapped. It fetches that section's knowledge list,
        // and the sectionId is carried through to showKnowledgeList so the view can attach the
        // list to the right section.
        getCompositeSubscription().add(DataApiFactory.getInstance().getProductApi()
                .getKnowledgeList(token, secondCategoryId, sectionId, resourceType, objId)
                .flatMap(new Func1<CSProKnowledgeListRes, Observable<CSProKnowledgeListRes>>() {
                    @Override
                    public Observable<CSProKnowledgeListRes> call(CSProKnowledgeListRes data) {
                        // This runs on the io thread because of the subscribeOn below, which keeps
                        // the per-item database queries off the main thread. Failed or empty
                        // responses pass through unchanged so that onNext can report them.
                        if (data.isSuccessful() && data.getData() != null) {
                            List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeList = data.getData();
                            for (CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeBean: knowledgeList) {
                                int fileResourceId = knowledgeBean.getFileResourceId();
                                // Items whose file resource id is zero or negative are skipped,
                                // and their path stays as it was.
                                if (fileResourceId > 0) {
                                    List<DBCSProMaterial> downloadInfoList = DBManager.getInstance().csProMaterialDao()
                                            .queryBuilder()
                                            .where(DBCSProMaterialDao.Properties.ResourceId.eq(fileResourceId))
                                            .list();
                                    if (downloadInfoList != null && downloadInfoList.size() > 0) {
                                        // Only the first stored row for the resource id is used.
                                        // If a MyDownloadInfo comes back for its download id, its
                                        // e field overwrites the item's material file path.
                                        DBCSProMaterial material = downloadInfoList.get(0);
                                        MyDownloadInfo info = com.halzhang.android.download.c.a(context).d(material.getDownloadId());
                                        if (info != null) {
                                            knowledgeBean.setMaterialDownloadFilePath(info.e);
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isActive()){
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProKnowledgeListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this,"getKnowledge failed", e);
                        // Every view call is guarded by isActive, so a response that arrives after
                        // detach does not touch the view.
                        if (isActive()){
                            getMvpView().hideLoading();
                            getMvpView().showLoadFailure(e);
                        }
                    }

                    @Override
                    public void onNext(CSProKnowledgeListRes csProKnowledgeListRes) {
                        if (isActive()){
                            getMvpView().hideLoading();
                            if (csProKnowledgeListRes.isSuccessful()) {
                                // sectionId is captured from the method arguments, so each list is
                                // matched to the section it was requested for, even if another
                                // section request was issued in between.
                                getMvpView().showKnowledgeList(csProKnowledgeListRes.getData(), sectionId);
                            }else {
                                getMvpView().showLoadFailure(new ApiException(csProKnowledgeListRes.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void onStudyLogUpdated(String token, long secondCategoryId,long objId) {
        // Loads the chapter list using the same scheduler arrangement as onStudyRecordSaved, but
        // without resolving any local paths. Failures are reported through showError rather than
        // showLoadFailure.
        getCompositeSubscription().add(DataApiFactory.getInstance().getProductApi()
                .getStudyLogChapterList(token, secondCategoryId, objId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isActive()){
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyLogChapterRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getChapterSection failed", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyLogChapterRes csProStudyLogChapterRes) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            if (csProStudyLogChapterRes.isSuccessful()) {
                                getMvpView().showChapters(csProStudyLogChapterRes.getData());
                            } else {
                                // An unsuccessful body becomes an ApiException carrying the server
                                // message, so the view handles it the same way as a transport
                                // error.
                                getMvpView().showError(new ApiException(csProStudyLogChapterRes.getMessage()));
                            }
                        }
                    }
                }));
    }


    @Override
    public void onChaptersLoaded(List<CSProStudyLogChapterRes.ChapterBean> chapters, long chapterId) {
        // Rescans the knowledge items cached under the chosen chapter for downloaded material
        // paths and emits true once the walk ends. The walk runs on io, and the beans it updates
        // are the view's own, so they change in place.
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (CSProStudyLogChapterRes.ChapterBean chapter : chapters) {
                    // Each chapter with a matching id is scanned. Sections or knowledge lists that
                    // are still null are skipped; the view's showKnowledgeList attaches those
                    // lists after a section has been opened.
                    if (chapter.getId() == chapterId) {
                        List<CSProStudyLogChapterRes.ChapterBean.SectionBean> list = chapter.getList();
                        if (list!=null) {
                            for (CSProStudyLogChapterRes.ChapterBean.SectionBean section : list) {
                                List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeListBeans = section.getKnowledgeListBeans();
                                if (knowledgeListBeans != null) {
                                    for (CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeBean : knowledgeListBeans) {
                                        int fileResourceId = knowledgeBean.getFileResourceId();
                                        if (fileResourceId > 0) {
                                            List<DBCSProMaterial> downloadInfoList = DBManager.getInstance().csProMaterialDao()
                                                    .queryBuilder()
                                                    .where(DBCSProMaterialDao.Properties.ResourceId.eq(fileResourceId))
                                                    .list();
                                            if (downloadInfoList != null && downloadInfoList.size() > 0) {
                                                DBCSProMaterial material = downloadInfoList.get(0);
                                                MyDownloadInfo info = com.halzhang.android.download.c.a(context).d(material.getDownloadId());
                                                // Unlike the section load, this never overwrites an
                                                // existing path. Only items that still lack a path
                                                // take the e field of the download info.
                                                if (info != null && TextUtils.isEmpty(knowledgeBean.getMaterialDownloadFilePath())) {
                                                    knowledgeBean.setMaterialDownloadFilePath(info.e);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The emitted value is always true, so a finished scan always tells the view it
                // may schedule the next check.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null && getMvpView().isActive()) {
                    getMvpView().onMaterialPathRefreshed(true);
                }
            }

            @Override
            public void onNext(Boolean chapter) {
                if (getMvpView() != null && getMvpView().isActive()) {
                    getMvpView().onMaterialPathRefreshed(chapter);
                }
            }
        }));
    }
}

/*
 * Builds the live-lesson screen of one product stage: a flat list of live rows, each optionally
 * followed by a homework row, plus a map from row position to the playable lessons of that row. It
 * also chooses which lesson the view should select. loadLiveDetail fetches the stage data, writes
 * it to the disk cache, fetches the course's lesson list, tags lessons with download state, saves
 * the course and starts a play-log sync before fillLiveDetails lays out the rows. If that chain
 * fails, loadCachedDetail rebuilds the same model from the disk cache and the local database.
 * setDiskCache must be called before loading, and setLastLessonId and setTargetLessonId must be
 * called before it to steer the selection.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCourseRelation;
import com.velrono.data.db.entity.DBCourseRelationDao;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBSynVideoLearnState;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.LiveDetailModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.CourseLiveDetail;
import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.LessonListHeaderCourseInfo;
import com.velrono.data.server.entity.RecordSynPlayLogBean;
import com.velrono.data.server.entity.StageDataBean;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.entity.StageOneTypeDataBean;
import com.velrono.data.server.response.RecordSynPlayLogListRes;
import com.velrono.data.server.response.StageOneTypeDataBeanRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveDetailPresenter<V extends LiveDetailContract.View2> extends CourseDetailPresenterImpl<V>
        implements LiveDetailContract.Presenter<V> {

    /**
     * Fixed at construction. productId keys the stage request and the disk cache entry, while
     * categoryId and goodsId scope the lesson list, the database queries and the play-record
     * lookup.
     */
    private int productId;
    private int categoryId;
    private int goodsId;

    /**
     * -1 means unset; any other value overrides the play-record lookup in both the online and the
     * cached build.
     */
    private int lastLessonId = -1;

    /**
     * Lesson to jump to, matched against each StageLive's hqLessonId; a value of zero or below
     * disables the match in fillLiveDetails.
     */
    private int targetLessonId = -1;

    /**
     * Shared by the online path, which writes the stage data, and the cached path, which reads it
     * back under the same key.
     */
    private SimpleDiskLruCache diskCache;

    public LiveDetailPresenter(IServerApi serverApi, int productId, int categoryId, int goodsId) {
        super(serverApi);
        this.productId = productId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
    }

    /**
     * Read only inside fillLiveDetails, so it affects selection only if set before a load starts.
     */
    public void setTargetLessonId(int targetLessonId) {
        this.targetLessonId = targetLessonId;
    }

    /**
     * Read when a build starts, so it must be set before loading to replace the play-record
     * lookup.
     */
    public void setLastLessonId(int lastLessonId) {
        this.lastLessonId = lastLessonId;
    }

    @Override
    public void loadLiveDetail() {
        // The literal 13 in this request is also embedded in both cache keys, so the request and
        // the keys have to change together.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getStageOneTypeData(productId, 13, goodsId, AccountHelper.getToken())
                .flatMap(new Func1<StageOneTypeDataBeanRes, Observable<LiveDetailModel>>() {
                    @Override
                    public Observable<LiveDetailModel> call(StageOneTypeDataBeanRes res) {
                        // A missing response, data or productsInfo, or an empty live list, emits
                        // null; onNext then only hides the loading state and shows nothing.
                        if(res != null && res.data != null && res.data.productsInfo != null) {
                            if(!TextUtils.isEmpty(res.data.name)) {
                                getMvpView().showTitle(res.data.name);
                            }
                            StageDataBean.StageTypeData stageTypeData = res.data.productsInfo;
                            //保存缓存
                            diskCache.put("live_detail_list_product_id_" + productId + "_type_13", res.data);
                            List<StageLive> live = stageTypeData.live;
                            if (live == null || live.size() <= 0) {
                                return Observable.just(null);
                            }
                            // buildLiveDetails runs here on the io thread and makes blocking
                            // server and database calls; it is given DataApiFactory's server API,
                            // not the one passed to the constructor.
                            return Observable.just(buildLiveDetails(stageTypeData, DataApiFactory.getInstance().getServerApi()));
                        }
                        return Observable.just(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the request or while building falls back to the cached
                        // copy, but only while the view is still active.
                        if (isActive()) {
                            getMvpView().hideLoading();
                            Logger.e(this, e);
                            loadCachedDetail();
                        }
                    }

                    @Override
                    public void onNext(LiveDetailModel detailModel) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            if (detailModel != null) {
                                // The map's keys are row positions in the list sent just before
                                // it.
                                getMvpView().showLiveDetails(detailModel.liveDetails);
                                getMvpView().showChildLessonMap(detailModel.childLessonMap);
                            }
                        }
                    }
                }));
    }

    /**
     * Resolves the course for videoId, refreshes it from the header info and saves it for the
     * current uid. A course relation row for (videoId, goodsId) is converted with its category and
     * the parent category's name, or "" when the parent is missing. With no relation row, the
     * course DAO is asked instead. If either route yields nothing, a new Course holding only
     * course_id is created. info is read without a null check, so callers must pass a header.
     */
    private Course saveCourse(int videoId, LessonListHeaderCourseInfo info) {
        Course course = null;
        List<DBCourseRelation> dbCourseRelations = DBManager.getInstance().courseRelationDao().queryBuilder()
                .where(DBCourseRelationDao.Properties.CourseId.eq(videoId), DBCourseRelationDao.Properties.GoodsId.eq(goodsId)).list();
        if(dbCourseRelations != null && dbCourseRelations.size() > 0) {
            DBCourseRelation dbCourseRelation = dbCourseRelations.get(0);
            Category category = DaoProvider.getInstance().getQaCategoryDao().findById(dbCourseRelation.getCategoryId());
            if(category != null) {
                Category parent = DaoProvider.getInstance().getQaCategoryDao().findById((int) category.parent_id);
                course = dbCourseRelation.convertDBCourseToCourse(category, (parent == null? "" : parent.name));
            }
        } else {
            course = DaoProvider.getInstance().getCourseDao().findByCourseId(videoId, AccountHelper.getUid());
        }
        if(null == course) {
            course = new Course();
            course.course_id = videoId;
        }
        course.name = info.name;
        course.resource = info.resource;
        course.second_category = info.second_category;
        course.category_id = info.category_id;
        DaoProvider.getInstance().getCourseDao().save(course, AccountHelper.getUid());
        return course;
    }

    /**
     * Online build, run on the io thread. The local lastLessonId shadows the field and resolves as
     * follows: the field when it is not -1, otherwise the lid of the stored play record, otherwise
     * -1. When video_id is not positive or the lesson list is empty, dbLessonMap stays empty.
     * fillLiveDetails then still lists every live and homework row, but attaches no lessons and
     * selects nothing by lastLessonId.
     */
    private LiveDetailModel buildLiveDetails(StageDataBean.StageTypeData stageTypeData, IServerApi serverApi) {
        LiveDetailModel detailModel = new LiveDetailModel();
        int lastLessonId;
        Map<Integer, DBLesson> dbLessonMap = new HashMap<>();
        if (stageTypeData.video_id > 0) {
            getMvpView().showVideoId(stageTypeData.video_id);
            LessonListResult lessonListModelList =
                    serverApi.getLessonList(stageTypeData.video_id, categoryId, goodsId,
                            AccountHelper.getToken(), AccountHelper.getUid());
            // Runs before the emptiness check; loadLessonIds itself returns early on a null result
            // or a null list.
            loadLessonIds(lessonListModelList);
            if (null != lessonListModelList && lessonListModelList.lessonListModels != null
                    && lessonListModelList.lessonListModels.size() > 0) {
                for (LessonListModel lessonListModel : lessonListModelList.lessonListModels) {
                    if (lessonListModel.getLessons() != null && lessonListModel.getLessons().size() > 0) {
                        for (DBLesson dbLesson : lessonListModel.getLessons()) {
                            // The online path calls getRelationDBLesson with the video, category
                            // and goods ids before reading the lesson relation; the cached path
                            // reads the relation without this call.
                            dbLesson.getRelationDBLesson(stageTypeData.video_id, categoryId, goodsId);
                            DBLessonRelation lessonRelation = dbLesson.getmDBLessonRelation();
                            LessonDownloadItem downloadItem = new LessonDownloadItem(dbLesson,
                                    com.halzhang.android.download.c.a(getMvpView().getContext()), lessonRelation);
                            dbLesson.setDownloadState(downloadItem.getState());
                            if (downloadItem.hasDownloaded()) {
                                if (o.v.a.a.b.b.b(downloadItem.getFilePath())) {
                                    dbLesson.setFileSavePath("file://" + downloadItem.getFilePath());
                                }
                            }
                            // Keyed by lesson id; if two models hold the same id, the later one
                            // replaces the earlier.
                            dbLessonMap.put(dbLesson.getLesson_id(), dbLesson);
                        }
                    }
                }

                saveCourse(stageTypeData.video_id, lessonListModelList.headerCourseInfo);

                if (this.lastLessonId != -1) {
                    lastLessonId = this.lastLessonId;
                } else {
                    // With no explicit last lesson, the stored play record decides; a missing
                    // record leaves -1, so no lesson is selected through lastLessonId.
                    DBPlayRecord lastRecord = PlayRecordManager.getPlayRecord(stageTypeData.video_id, goodsId, AccountHelper.getUid());
                    LastLearnLesson.LastLesson lastLesson = lessonListModelList.lastLesson;
                    if(null != lastLesson) {
                        Log.e("TAG", "CourseLiveDetailPresenter getCourseLiveListModel lastLesson.lesson_id:" + lastLesson.lesson_id);
                    }
                    lastLessonId = lastRecord != null ? lastRecord.getLid() : -1;
                }
                // Starts a separate subscription from inside this io-thread build, passing
                // video_id as syncPlayLogs' productId; its outcome arrives independently of this
                // build.
                syncPlayLogs(stageTypeData.video_id, goodsId, lessonListModelList);
            } else {
                lastLessonId = -1;
            }
        } else {
            lastLessonId = -1;
        }
        List<CourseLiveDetail> liveDetails = new ArrayList<>();
        TreeMap<Integer, List<CourseLesson>> indexMap = new TreeMap<>();
        fillLiveDetails(stageTypeData, dbLessonMap, liveDetails, indexMap, lastLessonId);
        detailModel.liveDetails = liveDetails;
        detailModel.childLessonMap = indexMap;
        return detailModel;
    }

    /**
     * Lays out one row per StageLive and, for lives with a question, a homework row right after
     * it. A live's row position is i + itemCount, where itemCount counts homework rows inserted so
     * far. For example, with lives A (question), B and C (question), A is row 0 and its homework
     * row 1, B is row 2 (i 1 + 1), C is row 3 and its homework row 4. indexMap, selectLesson and
     * targetGroupPosition all use these row positions.
     */
    private void fillLiveDetails(StageDataBean.StageTypeData stageTypeData, Map<Integer, DBLesson> dbLessonMap, List<CourseLiveDetail> liveDetails, TreeMap<Integer, List<CourseLesson>> indexMap, int lastLessonId) {
        List<StageLive> live = stageTypeData.live;
        if (null != live) {
            int targetGroupPosition = -1;
            int targetChildPosition = -1;
            int size = live.size();
            int itemCount = 0;
            for (int i = 0; i < size; i++) {
                StageLive stageLive = live.get(i);
                CourseLiveDetail liveDetail = new CourseLiveDetail();
                liveDetail.mStageLive = stageLive;
                // If several lives share the target hqLessonId, the last one wins.
                if (targetLessonId > 0 && stageLive.hqLessonId > 0 && targetLessonId == stageLive.hqLessonId) {
                    targetGroupPosition = i + itemCount;
                }
                if (stageLive.lesson_id != null && stageLive.lesson_id.length > 0) {
                    List<DBLesson> dbLessonList = new ArrayList<>();
                    List<CourseLesson> courseLessons = new ArrayList<>();
                    // j is the index in lesson_id, not in courseLessons. Ids missing from
                    // dbLessonMap are skipped but still advance j, so the child position passed to
                    // selectLesson counts them.
                    for (int j = 0; j < stageLive.lesson_id.length; j++) {
                        int lessonId = stageLive.lesson_id[j];
                        DBLesson dbLesson = dbLessonMap.get(lessonId);
                        if (null != dbLesson) {
                            dbLessonList.add(dbLesson);
                            CourseLesson courseLesson = CourseLesson.create(dbLesson, goodsId, stageTypeData.video_id, "");
                            courseLesson.setPlayerVideoSetting(PrefStore.getInstance().getPlayerVideoSetting());
                            courseLessons.add(courseLesson);
                            // With a target set and a live that has an hqLessonId, only the target
                            // live may select lastLessonId. Otherwise any live containing
                            // lastLessonId selects it, so selectLesson can fire once per matching
                            // live.
                            if (targetLessonId > 0 && stageLive.hqLessonId > 0) {
                                if (targetLessonId == stageLive.hqLessonId && lessonId == lastLessonId) {
                                    targetChildPosition = j;
                                    getMvpView().selectLesson(lastLessonId, i + itemCount, j);
                                }
                            } else {
                                if (lessonId == lastLessonId) {
                                    getMvpView().selectLesson(lastLessonId, i + itemCount, j);
                                }
                            }
                        }
                    }
                    // Lives whose ids all miss dbLessonMap get no indexMap entry, and homework
                    // rows never do, so indexMap keys can skip positions.
                    if (courseLessons.size() > 0) {
                        indexMap.put(i + itemCount, courseLessons);
                    }
                    // Set to a possibly empty list here; lives with no lesson ids keep whatever
                    // the new CourseLiveDetail holds.
                    liveDetail.mChildDBLessons = dbLessonList;
                }
                // The index is the live's position in stageTypeData.live, not its row position.
                liveDetail.setIndex(i);
                liveDetails.add(liveDetail);
                if (stageLive.isHasQuestion()) {
                        /* 获取课后练习答题记录 */
                    DBQuestionRecord hwCondition = new DBQuestionRecord();
                    hwCondition.setUserId(AccountHelper.getUid());
                    hwCondition.setSource(1);
                    hwCondition.setLessonId(stageLive.getLiveLessonIdInt());
                    // Only the first matching record is checked, and the flag is set only when
                    // that record's lesson id equals the live's lesson id.
                    List<DBQuestionRecord> hwRs = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(hwCondition);
                    DBQuestionRecord hwRecord = null;
                    if (hwRs != null && hwRs.size() > 0) {
                        hwRecord = hwRs.get(0);
                    }
                    stageLive.setHasHomeworkRecord(hwRecord != null && stageLive.getLiveLessonId() == hwRecord.getSafeLessonId());
                    // The homework row shares the same StageLive object, so the flag set above is
                    // visible from both rows.
                    CourseLiveDetail homeworkDetail = new CourseLiveDetail();
                    homeworkDetail.mStageLive = stageLive;
                    homeworkDetail.isHomework = true;
                    liveDetails.add(homeworkDetail);
                    itemCount = itemCount + 1;
                }
            }
            // When the target live was found but none of its lessons matched lastLessonId, the
            // view is told to select child 0 of that row. The row's first resolved lesson id is
            // used when the row has lessons.
            if (targetGroupPosition >= 0 && targetChildPosition < 0) {
                int targetLastLessonId = lastLessonId;
                if (targetGroupPosition < liveDetails.size()) {
                    CourseLiveDetail detail = liveDetails.get(targetGroupPosition);
                    if (detail != null && detail.mChildDBLessons != null && detail.mChildDBLessons.size() > 0) {
                        targetLastLessonId = detail.mChildDBLessons.get(0).getSafeLesson_id();
                    } else {
                        targetLastLessonId = 1;
                    }
                }
                getMvpView().selectLesson(targetLastLessonId, targetGroupPosition, 0);
            }
        }
    }

    /**
     * Must be set before loadLiveDetail, since both the online write and the cached read
     * dereference it.
     */
    public void setDiskCache(SimpleDiskLruCache diskCache) {
        this.diskCache = diskCache;
    }

    /** Stores the fetched lessons, so the offline list (queryLessonList) finds them later. */
    private void loadLessonIds(LessonListResult result) {
        if (result == null || result.lessonListModels == null) {
            return;
        }
        // Flattens the lessons of every model, skipping null lists, and writes them in one
        // insertOrReplaceInTx call, so an existing row with the same key is replaced; an empty
        // result writes nothing.
        List<DBLesson> lessons = new ArrayList<>();
        for (LessonListModel model : result.lessonListModels) {
            if (model.getLessons() != null) {
                lessons.addAll(model.getLessons());
            }
        }
        if (!lessons.isEmpty()) {
            DBManager.getInstance().getDBLessonDao().insertOrReplaceInTx(lessons);
        }
    }

    /**
     * Offline counterpart of the server lesson list. The header comes from the (videoId, goodsId)
     * course relation, with resource taken from its download type, or else from the course DAO
     * together with the presenter's categoryId. Lessons are those whose ids appear in lesson
     * relations for (videoId, categoryId, goodsId). Each lesson takes can_download, status and
     * study_progress from its relation and goes into a type-1 model first or a model for all other
     * types second. With no lessons, a fresh LessonListResult is returned with none of its fields
     * set.
     */
    private LessonListResult queryLessonList(int videoId) {
        LessonListHeaderCourseInfo headerCourseInfo = new LessonListHeaderCourseInfo();
        List<DBCourseRelation> dbCourseRelations = DBManager.getInstance()
                .courseRelationDao().queryBuilder().where(DBCourseRelationDao.Properties.CourseId.eq(videoId), DBCourseRelationDao.Properties.GoodsId.eq(goodsId)).list();
        DBCourseRelation dbCourseRelation;
        if (dbCourseRelations != null && dbCourseRelations.size() > 0) {
            dbCourseRelation = dbCourseRelations.get(0);
            Course course = null;
            Category category = DaoProvider.getInstance().getQaCategoryDao().findById(dbCourseRelation.getCategoryId());
            if(category != null) {
                Category parent = DaoProvider.getInstance().getQaCategoryDao().findById((int) category.parent_id);
                course = dbCourseRelation.convertDBCourseToCourse(category, (parent == null? "" : parent.name));
            }
            if(null == course) {
                course = new Course();
                course.course_id = videoId;
            }
            headerCourseInfo.name = course.name;
            headerCourseInfo.category_id = course.category_id;
            headerCourseInfo.resource = dbCourseRelation.getCourseDownloadType();
        } else {
            Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(videoId, AccountHelper.getUid());
            headerCourseInfo.name = course != null ? course.name : null;
            headerCourseInfo.category_id = categoryId;
        }
        List<DBLessonRelation> dbLessonRelationList = DBManager.getInstance()
                .lessonRelationDao().queryBuilder().where(DBLessonRelationDao.Properties.CourseId.eq(videoId),
                        DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
                        DBLessonRelationDao.Properties.GoodsId.eq(goodsId)).list();
        List<Integer> lessonIdList = new ArrayList<>();
        for (DBLessonRelation r : dbLessonRelationList){
            lessonIdList.add(r.getLessonId());
        }
        Logger.d(this, "Query dblesson from database!");
        List<DBLesson> lessons = DBManager.getInstance().lessonDao().queryBuilder()
                .where(DBLessonDao.Properties.Lesson_id.in(lessonIdList)).list();

        LessonListResult lessonListModels = new LessonListResult();
        List<LessonListModel> lessonListModelList = new ArrayList<>(2);
        if (lessons.size() > 0) {
            List<DBLesson> videoLessons = new ArrayList<>(0);
            List<DBLesson> otherLessons = new ArrayList<>(0);
            for (DBLesson dbLesson : lessons) {
                // Every relation is scanned for each lesson; if several relations share a lesson
                // id, the last one's values stay.
                for (DBLessonRelation r : dbLessonRelationList) {
                    if (dbLesson.getLesson_id().equals(r.getLessonId())) {
                        dbLesson.setCan_download(r.getLessonCanDownload());
                        dbLesson.setStatus(r.getLessonWatchStatus());
                        dbLesson.setStudy_progress(r.getLessonLearnState());
                    }
                }
                if (dbLesson.getLessonType() == 1) {
                    videoLessons.add(dbLesson);
                } else {
                    otherLessons.add(dbLesson);
                }
            }
            if (videoLessons.size() > 0) {
                LessonListModel model = new LessonListModel(1, videoLessons);
                lessonListModelList.add(model);
            }
            if (otherLessons.size() > 0) {
                LessonListModel model = new LessonListModel(0, otherLessons);
                lessonListModelList.add(model);
            }
            // No last lesson is known offline, so the cached build relies on the lastLessonId
            // field or the play record.
            lessonListModels.lastLesson = null;
            lessonListModels.lessonListModels = lessonListModelList;
            lessonListModels.headerCourseInfo = headerCourseInfo;
        }

        return lessonListModels;
    }

    /**
     * Reads back the stage data that loadLiveDetail stored under the same key and rebuilds the
     * model on the io thread from local data only. The result reaches the view on the main thread
     * only when the view is active and the model is not null. Any error while reading or building
     * is only logged.
     */
    private void loadCachedDetail() {
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<LiveDetailModel>() {
            @Override
            public void call(Subscriber<? super LiveDetailModel> subscriber) {
                StageOneTypeDataBean stageOneTypeData = (StageOneTypeDataBean) diskCache.get(
                        "live_detail_list_product_id_" + productId + "_type_13");
                StageDataBean.StageTypeData stageTypeData = stageOneTypeData.productsInfo;
                subscriber.onNext(stageTypeData != null ? buildCachedLiveDetails(stageTypeData) : null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onNext(LiveDetailModel detailModel) {
                        if (isActive() && detailModel != null) {
                            getMvpView().showLiveDetails(detailModel.liveDetails);
                            getMvpView().showChildLessonMap(detailModel.childLessonMap);
                        }
                    }
                }));
    }

    /**
     * Cached build. Unlike buildLiveDetails, it saves no course and starts no play-log sync, and
     * it calls fillLiveDetails only when the local database yields lessons; otherwise the returned
     * model's lists are left unset. lastLessonId starts from the field and falls back to the play
     * record when it is -1.
     */
    private LiveDetailModel buildCachedLiveDetails(StageDataBean.StageTypeData stageTypeData) {
        LiveDetailModel detailModel = new LiveDetailModel();
        int lastLessonId = this.lastLessonId;
        Map<Integer, DBLesson> dbLessonMap = new HashMap<>();
        if (stageTypeData.video_id > 0) {
            getMvpView().showVideoId(stageTypeData.video_id);
            LessonListResult lessonListModelList = queryLessonList(stageTypeData.video_id);
            if (lessonListModelList != null && lessonListModelList.lessonListModels != null
                    && lessonListModelList.lessonListModels.size() > 0) {
                for (LessonListModel lessonListModel : lessonListModelList.lessonListModels) {
                    if (lessonListModel.getLessons() != null && lessonListModel.getLessons().size() > 0) {
                        for (DBLesson dbLesson : lessonListModel.getLessons()) {
                            DBLessonRelation lessonRelation = dbLesson.getmDBLessonRelation();
                            LessonDownloadItem downloadItem = new LessonDownloadItem(dbLesson,
                                    com.halzhang.android.download.c.a(getMvpView().getContext()), lessonRelation);
                            dbLesson.setDownloadState(downloadItem.getState());
                            if (downloadItem.hasDownloaded()) {
                                if (o.v.a.a.b.b.b(downloadItem.getFilePath())) {
                                    dbLesson.setFileSavePath("file://" + downloadItem.getFilePath());
                                }
                            }
                            dbLessonMap.put(dbLesson.getLesson_id(), dbLesson);
                        }
                    }
                }

                if (lastLessonId == -1) {
                    DBPlayRecord playRecord = PlayRecordManager.getPlayRecord(stageTypeData.video_id, goodsId,
                            AccountHelper.getUid());
                    lastLessonId = playRecord != null ? playRecord.getLid() : -1;
                }

                List<CourseLiveDetail> liveDetails = new ArrayList<>();
                TreeMap<Integer, List<CourseLesson>> indexMap = new TreeMap<>();
                fillLiveDetails(stageTypeData, dbLessonMap, liveDetails, indexMap, lastLessonId);
                detailModel.liveDetails = liveDetails;
                detailModel.childLessonMap = indexMap;
            }
        }
        return detailModel;
    }

    /**
     * Pulls server play logs for this product and goods and maps each to a DBSynVideoLearnState:
     * length becomes total learn time, status becomes learn state and videoDuration becomes lesson
     * length. The states are saved for the current uid on the io thread. It emits true only when
     * the response is successful and holds at least one log, and the view refreshes only for true
     * and while active.
     */
    public void syncPlayLogs(final int productId, final int goodsId, final LessonListResult listModel) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi().getRecordSynPlayLogs(productId, goodsId, AccountHelper.getToken())
                .flatMap(new Func1<RecordSynPlayLogListRes, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(RecordSynPlayLogListRes res) {
                        if (null != res && res.isSuccessful()) {
                            List<RecordSynPlayLogBean> recordSynPlayLogs = res.data;
                            if (recordSynPlayLogs != null && recordSynPlayLogs.size() > 0) {
                                List<DBSynVideoLearnState> dbPlayLogs = new ArrayList<>();
                                List<LessonListModel> modelList = listModel.lessonListModels;

                                int len = recordSynPlayLogs.size();
                                for (int i = 0; i < len; i++) {
                                    RecordSynPlayLogBean log = recordSynPlayLogs.get(i);
                                    DBSynVideoLearnState dbPlayLog = new DBSynVideoLearnState();
                                    dbPlayLog.setLessonId(log.lessonId);
                                    dbPlayLog.setProductId(log.productId);
                                    dbPlayLog.setGoodsId(log.goodsId);
                                    dbPlayLog.setTotalLearnTime(log.length);
                                    dbPlayLog.setLessonLearnState(log.status);
                                    dbPlayLog.setLessonLength(log.videoDuration);
                                    dbPlayLogs.add(dbPlayLog);
                                }
                                DataApiFactory.getInstance().getLocalDbApi().saveSynVideoLearnStates(dbPlayLogs, AccountHelper.getUid());
                                return Observable.just(true);
                            }
                        }
                        return Observable.just(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (isActive() && aBoolean) {
                            getMvpView().refreshView();
                        }
                    }
                }));
    }


    /**
     * Sends the new state of one lesson for the given spId. Every response, whatever its content,
     * posts a REFRESH_NEW_LESSON event on the default EventBus, even when the view is no longer
     * active; a failed request posts nothing.
     */
    @Override
    public void refreshLessonState(int spId, int lessonId, final int state) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi().updateLessonState(
                AccountHelper.getToken(), spId, lessonId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> res) {
                        EventData eventData = EventData.create(EventType.REFRESH_NEW_LESSON);
                        de.greenrobot.event.EventBus.getDefault().post(eventData);
                    }
                }));
    }

}

/*
 * Builds the lesson list of one course within the categoryId and goodsId given at construction,
 * and pushes it to the view. updateLessonFlag fetches the list from the server; on the io thread
 * it first saves course info and the course relation and starts the play-state sync. If the
 * request fails, it falls back to loadLessons, which rebuilds the list from local tables. Both
 * paths choose a lesson to focus and hand the data to bindLessonList, which builds per-lesson
 * rows, selects a group and ends in checkHasQuestionLessons. The focus is specifiedLessonId when
 * set, otherwise the last played lesson. Separate calls mark homework state on lessons and upload
 * lesson progress.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import android.text.TextUtils;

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
import com.velrono.data.models.LessonListData;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.RecordDetailListModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.LastLearnLesson;
import com.velrono.data.server.entity.LessonListHeaderCourseInfo;
import com.velrono.data.server.entity.RecordSynPlayLogBean;
import com.velrono.data.server.response.RecordSynPlayLogListRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.StringUtils;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 一个课程的课节列表(课程的发布版本更新信息记录到对应每一小节中)
 */
public class LessonListPresenter<V extends LessonListContract.View2> extends CourseDetailPresenterImpl<V>
        implements LessonListContract.Presenter<V> {

    /**
     * Category and goods ids are fixed at construction. Most queries and requests here pair them
     * with the course id passed to each call.
     */
    private int categoryId;
    private int goodsId;
    /**
     * Lesson to focus instead of the last played one; -1 means none is set. Both loadLessons and
     * updateLessonFlag check this field before they read the play record.
     */
    private int specifiedLessonId = -1;

    /**
     * @param serverApi  IServerApi to use
     * @param categoryId 课程id  -> 记录课程分类id
     * @param goodsId    课程id  -> 记录商品id
     */
    public LessonListPresenter(IServerApi serverApi, int categoryId, int goodsId) {
        // The base presenter receives this api, while updateLessonFlag gets its own server api
        // from DataApiFactory.
        super(serverApi);
        this.categoryId = categoryId;
        this.goodsId = goodsId;
    }

    /**
     * 从数据库中查询课节信息
     *
     * @param collectId 课程id  - > 记录课程id
     */
    private void loadLessons(final int collectId) {
        // A one-slot array, so the lesson id chosen in doOnNext on the io thread can be read by
        // onNext on the main thread. It stays -1 if no item is emitted.
        final int[] lastLessonId = {-1};
        createLessonListObservable(collectId)
                .doOnNext(new Action1<LessonListData>() {
                    @Override
                    public void call(LessonListData data) {
                        int lessonId = -1;
                        // A specified lesson wins over history. With specifiedLessonId 42, the
                        // play record is not read at all. Otherwise the play record's lesson id is
                        // used, or -1 when there is no record.
                        if (specifiedLessonId != -1) {
                            lessonId = specifiedLessonId;
                        } else {
                            lessonId = getLastPlayedLessonId(collectId);
                        }
                        lastLessonId[0] = lessonId;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonListData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed database read ends loading and shows the empty state. isActive
                        // keeps the callback from touching a view that has gone.
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showLessonListEmpty();
                        }
                    }

                    @Override
                    public void onNext(LessonListData data) {
                        if (isActive()) {
                            // The -1 from an absent play record reaches bindLessonList, where it
                            // matches no lesson and leads to the first-non-empty-group branch.
                            bindLessonList(data, collectId, lastLessonId[0]);
                            getMvpView().hideLoading();
                            getMvpView().showLessonListData(toLessonListResult(data));
                        }
                    }
                });
    }

    /** The same list in the form the view reads: its groups, header and last lesson. */
    private static LessonListResult toLessonListResult(LessonListData data) {
        LessonListResult result = new LessonListResult();
        result.lessonListModels = data.lessonModels;
        result.lastLesson = data.lastLesson;
        result.headerCourseInfo = data.courseInfo;
        return result;
    }

    private Observable<LessonListData> createLessonListObservable(final int collectId) {
        // Reads everything from local tables at subscription and emits one LessonListData, then
        // completes. An exception thrown by a query inside call is routed by RxJava to the
        // subscriber's onError, which loadLessons turns into the empty state.
        return Observable.create(new Observable.OnSubscribe<LessonListData>() {
            @Override
            public void call(Subscriber<? super LessonListData> subscriber) {
                LessonListHeaderCourseInfo courseInfo = new LessonListHeaderCourseInfo();
                // Header info comes from the first relation row that matches this course and
                // goods. Its category is looked up, and the parent's name is passed into the
                // conversion, or an empty string when the parent is missing.
                List<DBCourseRelation> courseRelations = DBManager.getInstance().getDBCourseRelationDao().queryBuilder().where(DBCourseRelationDao.Properties.CourseId.eq(collectId),
                        DBCourseRelationDao.Properties.GoodsId.eq(goodsId)).list();
                if (courseRelations != null && courseRelations.size() > 0) {
                    DBCourseRelation relation = courseRelations.get(0);
                    Category category = DaoProvider.getInstance().getQaCategoryDao().findById((int) relation.getCategoryId());
                    Course course = null;
                    if (category != null) {
                        int parentId = (int) category.parent_id;
                        Category pCategory = DaoProvider.getInstance().getQaCategoryDao().findById(parentId);
                        course = relation.convertDBCourseToCourse(category, pCategory == null ? "" : pCategory.name);
                    }
                    // Without a category, a new Course that carries only the course id is used, so
                    // the header's name and category id take that object's values.
                    if (course == null) {
                        course = new Course();
                        course.course_id = collectId;
                    }
                    courseInfo.name = course.name;
                    courseInfo.category_id = course.category_id;
                    // Resource, meaning the download type, is filled only on this relation path.
                    courseInfo.resource = relation.getCourseDownloadType();
                } else {
                    // With no relation row, the name comes from the course table for the current
                    // user, or null when absent. The category id is the presenter's own.
                    Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(collectId, AccountHelper.getUid());
                    courseInfo.name = course == null ? null : course.name;
                    courseInfo.category_id = categoryId;
                }
                // Lesson membership is defined by relation rows that match course, category and
                // goods together. Their lesson ids feed an IN query on the lesson table.
                List<DBLessonRelation> lessonRelations = DBManager.getInstance().getDBLessonRelationDao().queryBuilder().where(DBLessonRelationDao.Properties.CourseId.eq(collectId),
                        DBLessonRelationDao.Properties.CategoryId.eq(categoryId), DBLessonRelationDao.Properties.GoodsId.eq(goodsId)).list();
                List<Object> lesson_ids = new ArrayList<>();
                for (DBLessonRelation dbLessonRelation : lessonRelations) {
                    lesson_ids.add(dbLessonRelation.getLessonId());
                }
                Logger.d(this, "Query dblesson from database!");
                List<DBLesson> query = DBManager.getInstance().getDBLessonDao().queryBuilder().where(DBLessonDao.Properties.Lesson_id.in(lesson_ids)).list();
                LessonListData lessonListData = new LessonListData();
                List<LessonListModel> lessonListModels = new ArrayList<>(2);
                if (query.size() > 0) {
                    List<DBLesson> typeOneLessons = new ArrayList<>(0);
                    List<DBLesson> typeTwoLessons = new ArrayList<>(0);
                    for (DBLesson dbLesson :
                            query) {
                        // Each lesson's download permission, watch status and study progress are
                        // overwritten from every relation row with the same lesson id. If two rows
                        // match, the later row wins.
                        for (DBLessonRelation relation :
                                lessonRelations) {
                            if (dbLesson.getLesson_id().equals(relation.getLessonId())) {
                                dbLesson.setCan_download(relation.getLessonCanDownload());
                                dbLesson.setStatus(relation.getLessonWatchStatus());
                                dbLesson.setStudy_progress(relation.getLessonLearnState());
                            }
                        }
                        // Type 1 lessons form a group of type 1, and every other type forms a
                        // group of type 0, added in that order. For example, lessons typed 1, 2, 1
                        // give group 1 with two lessons, then group 0 with one. An empty group is
                        // not added.
                        if (dbLesson.getLessonType() == 1) {
                            typeOneLessons.add(dbLesson);
                        } else {
                            typeTwoLessons.add(dbLesson);
                        }
                    }
                    if (typeOneLessons.size() > 0) {
                        LessonListModel typeOne = new LessonListModel(1, typeOneLessons);
                        lessonListModels.add(typeOne);
                    }
                    if (typeTwoLessons.size() > 0) {
                        LessonListModel typeTwo = new LessonListModel(0, typeTwoLessons);
                        lessonListModels.add(typeTwo);
                    }
                    // lastLesson is set to null here, so the view gets no last lesson from the
                    // database path.
                    lessonListData.lastLesson = null;
                    lessonListData.lessonModels = lessonListModels;
                    lessonListData.courseInfo = courseInfo;
                    subscriber.onNext(lessonListData);
                } else {
                    // When no lesson matched, the LessonListData is emitted without its groups,
                    // course info or last lesson being assigned.
                    subscriber.onNext(lessonListData);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns the lesson id of the play record for this course, goods and current user, or -1 when
     * there is no record.
     */
    private int getLastPlayedLessonId(int collectId) {
        DBPlayRecord record = PlayRecordManager.getPlayRecord(collectId, goodsId, AccountHelper.getUid());
        int lessonId = -1;
        if (record != null) {
            lessonId = record.getLid();
        }
        return lessonId;
    }

    /**
     * Emits true as soon as any lesson in any group has a non-empty questionIds list, and false
     * for a null or fully question-free list. The view gets the result through showDownloadState.
     * The scan runs on the io scheduler, and errors are only logged.
     */
    private void checkHasQuestionLessons(final List<LessonListModel> modelList) {
        getCompositeSubscription().add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        boolean hasQuestionLesson = false;
                        if (modelList != null) {
                            for (LessonListModel listModel : modelList) {
                                boolean hasQuestionLessonTmp = false;
                                List<DBLesson> lessons = listModel.getLessons();
                                if (lessons != null && lessons.size() > 0) {
                                    for (DBLesson lesson : lessons) {
                                        if (lesson.questionIds != null && lesson.questionIds.size() > 0) {
                                            hasQuestionLessonTmp = true;
                                            break;
                                        }
                                    }
                                }
                                // One matching lesson is enough, so the outer loop stops at the
                                // first group that has one.
                                if (hasQuestionLessonTmp) {
                                    hasQuestionLesson = true;
                                    break;
                                }
                            }
                            subscriber.onNext(hasQuestionLesson);
                        } else {
                            subscriber.onNext(false);
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onNext(Boolean isHasQuestion) {
                        if (isActive()) {
                            getMvpView().showDownloadState(isHasQuestion);
                        }
                    }
                })
        );
    }

    /**
     * Read when lesson data arrives in either load path, so it must be set before that point to
     * take effect. Pass -1 to go back to the last played lesson.
     */
    public void setSpecifiedLessonId(int spLid) {
        this.specifiedLessonId = spLid;
    }

    /**
     * Marks homework state on the given lessons in place, on the io scheduler, then reports
     * through showRefreshing. It passes true after every lesson is processed, and false if a query
     * throws. The list is iterated directly, so it must not be null.
     */
    @Override
    public void saveLessons(final List<DBLesson> lessons) {
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (DBLesson dbLesson : lessons) {
                    // Question records are found by example: the current user, source 1 and this
                    // lesson's id.
                    DBQuestionRecord dbSampleRecord = new DBQuestionRecord();
                    dbSampleRecord.setUserId(AccountHelper.getUid());
                    dbSampleRecord.setSource(1);
                    dbSampleRecord.setLessonId(dbLesson.getSafeLesson_id());

                    List<DBQuestionRecord> answerRecords = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(dbSampleRecord);
                    DBQuestionRecord dbQuestionRecord = null;
                    // Only the first returned record is checked, and it counts only if its lesson
                    // id equals this lesson's.
                    if (answerRecords != null && answerRecords.size() > 0) {
                        dbQuestionRecord = answerRecords.get(0);
                    }

                    // 是否有答题记录
                    dbLesson.setHasHomeworkRecord(dbQuestionRecord != null && dbLesson.getSafeLesson_id() == dbQuestionRecord.getSafeLessonId());
                    // Done means the stored answer count equals the question count. For example, 3
                    // questions and 3 answers give true, and 3 and 2 give false. A lesson with
                    // null questionIds and no answers also counts as done.
                    int answerCount = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecordCount(dbLesson.getSafeLesson_id(), AccountHelper.getUid());

                    // 相同小节的问题数量与答题记录数量一致，即做完
                    dbLesson.setHasDoHomework(answerCount == (dbLesson.questionIds == null ? 0 : dbLesson.questionIds.size()));
                }

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().showRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(Boolean succeed) {
                        if (isActive()) {
                            getMvpView().showRefreshing(succeed);
                        }
                    }
                }
        ));
    }

    /**
     * Merges the server's header info into the local Course for this course id and saves it for
     * the current user. It then saves a relation row with the presenter's category and goods ids.
     * The Course is found as in createLessonListObservable, or from the course table when no
     * relation exists. A new Course holding only the id is used when neither yields one. It is
     * called from updateLessonFlag's doOnNext, so it runs off the main thread.
     */
    private Course saveCourseInfo(LessonListHeaderCourseInfo courseInfo, int collectId) {
        Course course = null;
        List<DBCourseRelation> courseRelations = DBManager.getInstance().getDBCourseRelationDao().queryBuilder().where(DBCourseRelationDao.Properties.CourseId.eq(collectId),
                DBCourseRelationDao.Properties.GoodsId.eq(goodsId)).list();
        if (courseRelations != null && courseRelations.size() > 0) {
            DBCourseRelation relation = courseRelations.get(0);
            Category category = DaoProvider.getInstance().getQaCategoryDao().findById((int) relation.getCategoryId());
            if (category != null) {
                int parentId = (int) category.parent_id;
                Category pCategory = DaoProvider.getInstance().getQaCategoryDao().findById(parentId);
                course = relation.convertDBCourseToCourse(category, pCategory == null ? "" : pCategory.name);
            }
        } else {
            course = DaoProvider.getInstance().getCourseDao().findByCourseId(collectId, AccountHelper.getUid());
        }
        if (course == null) {
            course = new Course();
            course.course_id = collectId;
        }
        // Only these four fields are taken from courseInfo; the rest come from the Course found
        // above.
        course.name = courseInfo.name;
        course.resource = courseInfo.resource;
        course.second_category = courseInfo.second_category;
        course.category_id = courseInfo.category_id;
        DaoProvider.getInstance().getCourseDao().save(course, AccountHelper.getUid());
        // 保存课程关联信息
        DBCourseRelation dbCourseRelation = new DBCourseRelation();
        // The row carries the course and goods ids that the relation queries in this class filter
        // on.
        dbCourseRelation.setCategoryId(categoryId);
        dbCourseRelation.setGoodsId(goodsId);
        dbCourseRelation.setCourseId(collectId);
        dbCourseRelation.setCourseName(courseInfo.name);
        dbCourseRelation.setCourseDownloadType(courseInfo.resource);
        DataApiFactory.getInstance().getLocalDbApi().saveCourseRelation(dbCourseRelation, AccountHelper.getUid());
        return course;
    }

    /**
     * Turns each lesson group into CourseLesson rows for the record detail list and picks the
     * group to show. It is called at the start of the subscriber's onNext, so the view receives
     * these calls before the list data.
     */
    private void bindLessonList(LessonListData data, int collectId, int lastLessonId) {
        //处理下发数据
        List<RecordDetailListModel> recordModels = new ArrayList<>();
        // selectedModelIndex is the position of the last played lesson inside its group, and stays
        // -1 until found. selectedLessonId starts at 1 and, once a match is found, holds that
        // group's type rather than a lesson id.
        int selectedModelIndex = -1;
        int selectedLessonId = 1;
        // Read once, so every row gets the same player video setting.
        int player_setting = PrefStore.getInstance().getPlayerVideoSetting();
        getQualityLessonIds(data);
        for (LessonListModel model : data.lessonModels) {
            List<CourseLesson> courseLessons = new ArrayList<>();
            List<DBLesson> lessons = model.getLessons();
            if (lessons != null && lessons.size() > 0) {
                for (int index = 0; index < lessons.size(); index++) {
                    DBLesson l = lessons.get(index);
                    l.getRelationDBLesson(collectId, categoryId, goodsId);
                    DBLessonRelation relation = l.getmDBLessonRelation();
                    //绑定下载信息
                    LessonDownloadItem downloadData = new LessonDownloadItem(l, getMvpView().getDownloadManager(), relation);
                    int state = downloadData.getState();
                    l.setDownloadState(state);
                    CourseLesson courseLesson = new CourseLesson();
                    courseLesson.goodsId = goodsId;
                    courseLesson.courseId = collectId;
                    courseLesson.lessonId = l.getSafeLesson_id();
                    courseLesson.title = l.getTitle();
                    // 保存课节的问题信息
                    courseLesson.questionIds = l.questionIds;
                    courseLesson.hasDoHomework = l.getSafeHasDoHomework();
                    // The draft is decoded only when one is stored; otherwise draftContent keeps
                    // its default.
                    if (!TextUtils.isEmpty(l.getCurrentDraft())){
                        String draftText = StringUtils.decode(l.getCurrentDraft());
                        courseLesson.draftContent = draftText;
                    }
                    //视频链接
                    courseLesson.hdUrl = l.getHd_url();
                    courseLesson.mdUrl = l.getMd_url();
                    courseLesson.sdUrl = l.getSd_url();
                    courseLesson.downloadComplete = downloadData.isDownloadComplete(); //判断是否已下载
                    if (downloadData.hasDownloaded()) {
                        String localFilePath = downloadData.getFilePath();
                        if (o.v.a.a.b.b.b(localFilePath)) {
                            String localUrl = "file://" + localFilePath;
                            courseLesson.localUrl = localUrl;
                        }
                    }
                    courseLesson.setPlayerSetting(player_setting);
                    // 保存课节的学习状态
                    courseLesson.studyProgress = l.getSafeStudyProgress();
                    courseLesson.resourceId = l.getResource_id();
                    courseLessons.add(courseLesson);
                    // On a match, selectedModelIndex becomes the lesson's position and
                    // selectedLessonId becomes the group's type. For example, lastLessonId 57
                    // found at position 3 of the type-0 group gives 3 and 0. A later match in
                    // another group overwrites both.
                    if (lastLessonId == l.getSafeLesson_id()) {
                        selectedModelIndex = index;
                        selectedLessonId = model.getType();
                    }
                    // The homework record flag is recomputed here as in saveLessons, after the row
                    // is built, so it updates the DBLesson only and not the CourseLesson.
                    DBQuestionRecord dbSampleRecord = new DBQuestionRecord();
                    dbSampleRecord.setUserId(AccountHelper.getUid());
                    dbSampleRecord.setSource(1);
                    dbSampleRecord.setLessonId(l.getSafeLesson_id());
                    List<DBQuestionRecord> answerRecords = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(dbSampleRecord);
                    DBQuestionRecord dbQuestionRecord = null;
                    if (answerRecords != null && answerRecords.size() > 0) {
                        dbQuestionRecord = answerRecords.get(0);
                    }
                    // 是否有答题记录
                    l.setHasHomeworkRecord(dbQuestionRecord != null && l.getSafeLesson_id() == dbQuestionRecord.getSafeLessonId());
                }
            }
            // Every group yields a record model, even one with no lessons, so recordModels has one
            // entry per group in the same order.
            RecordDetailListModel detailListModel = new RecordDetailListModel(model.getType(), courseLessons);
            recordModels.add(detailListModel);
        }
        if (recordModels.size() > 0) {
            RecordDetailListModel selectedModel = null;
            LessonListModel selectedLessonModel = null;
            // Taken when no lesson matched, or when the last lesson id is 0. updateLessonFlag
            // passes 0 when there is neither a specified lesson nor a play record. The fallback
            // selects the first group that has rows.
            if (lastLessonId == 0 || selectedModelIndex == -1) {
                // 默认
                for (RecordDetailListModel model : recordModels) {
                    if (model.getCourseLessons() != null && model.getCourseLessons().size() > 0) {
                        selectedModel = model;
                        break;
                    }
                }
                // With no non-empty group, the view receives only the question check.
                if (selectedModel == null) {
                    checkHasQuestionLessons(data.lessonModels);
                    return;
                }
                // The chosen group's type is what later calls use to find the matching DBLesson
                // group.
                selectedLessonId = selectedModel.getType();
                // The view receives selectedModelIndex unchanged, which is -1 when no lesson
                // matched.
                getMvpView().showLessonCount(selectedModelIndex);
                getMvpView().showRecords(recordModels, selectedModel.getCourseLessons());
                // The DBLesson group of the same type is looked up, so the view gets the raw
                // lessons and the update flags can be copied onto the rows.
                for (LessonListModel model: data.lessonModels) {
                    if (model.getType() == selectedLessonId) {
                        selectedLessonModel = model;
                        break;
                    }
                }
                if (selectedLessonModel == null) {
                    checkHasQuestionLessons(data.lessonModels);
                    return;
                }
                getMvpView().showPosition(selectedLessonId);
                getMvpView().showLessons(selectedLessonModel.getLessons(), data.lessonModels);
                // 绑定课节更新状态
                bindLessonUpdateFlags(selectedLessonModel.getLessons(), selectedModel.getCourseLessons());
            } else {
                // 上次播放的课节
                for (RecordDetailListModel model : recordModels) {
                    // The group whose type was recorded at the match is selected. Count, records,
                    // position and lessons then go to the view in the same order as in the default
                    // branch.
                    if (model.getType() == selectedLessonId) {
                        selectedModel = model;
                        break;
                    }
                }
                if (selectedModel == null) {
                    checkHasQuestionLessons(data.lessonModels);
                    return;
                }
                getMvpView().showLessonCount(selectedModelIndex);
                getMvpView().showRecords(recordModels, selectedModel.getCourseLessons());
                for (LessonListModel model: data.lessonModels) {
                    if (model.getType() == selectedLessonId) {
                        selectedLessonModel = model;
                        break;
                    }
                }
                if (selectedLessonModel == null) {
                    checkHasQuestionLessons(data.lessonModels);
                    return;
                }
                getMvpView().showPosition(selectedLessonId);
                getMvpView().showLessons(selectedLessonModel.getLessons(), data.lessonModels);
                // 绑定课节更新状态
                bindLessonUpdateFlags(selectedLessonModel.getLessons(), selectedModel.getCourseLessons());
            }
        }

        // 检查数据是否存在问题列表数据
        checkHasQuestionLessons(data.lessonModels);
    }

    /**
     * Copies each DBLesson's isUpdateLesson onto the row with the same lesson id, using a nested
     * scan whose cost grows with rows times lessons. Rows with no matching lesson keep their
     * current flag.
     */
    private void bindLessonUpdateFlags(List<DBLesson> courseLessons, List<CourseLesson> models) {
        for (CourseLesson l: models) {
            for (DBLesson dbl: courseLessons) {
                if (dbl.getSafeLesson_id() == l.lessonId) {
                    l.updateLesson = dbl.isUpdateLesson();
                }
            }
        }
    }

    /**
     * Loads the lesson list from the server. The request subscribes on the io scheduler, while the
     * later subscribeOn(mainThread) runs doOnSubscribe, which shows loading, on the main thread.
     * doOnNext saves course info, starts the play-state sync and picks the lesson to focus before
     * the main thread binds and shows the list. On error, loadLessons rebuilds the list from the
     * database.
     */
    @Override
    public void updateLessonFlag(final int collectId, final boolean showLoading) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        // Holds the focus lesson id across threads. It stays null when the response, its
        // courseInfo or its lessonModels is null, and binding is then skipped.
        final Integer[] bindLessonId = {null};
        getCompositeSubscription().add(
                serverApi.getCourseLessonList(collectId, categoryId, goodsId, AccountHelper.getToken(), AccountHelper.getUid())
                        .doOnNext(new Action1<LessonListData>() {
                            @Override
                            public void call(LessonListData data) {
                                if (data == null) return;
                                // Without courseInfo, nothing is saved or synced and no focus is
                                // chosen, but onNext still shows the data.
                                if (data.courseInfo == null) {
                                    return;
                                }
                                saveCourseInfo(data.courseInfo, collectId);
                                // The sync runs as its own subscription, so its database writes
                                // and refreshRecordList can happen before or after the binding
                                // below.
                                syncVideoLearnState(collectId, goodsId,  data);
                                if (data.lessonModels != null) {
                                    // The default 0 makes bindLessonList take its
                                    // first-non-empty-group branch when there is neither a
                                    // specified lesson nor a play record.
                                    int selectedLessonId = 0;
                                    if (specifiedLessonId != -1) {
                                        selectedLessonId = specifiedLessonId;
                                    } else {
                                        DBPlayRecord playRecord = PlayRecordManager.getPlayRecord(collectId, goodsId, AccountHelper.getUid());
                                        LastLearnLesson.LastLesson lastLesson = data.lastLesson;
                                        if (playRecord != null) {
                                            selectedLessonId = playRecord.getLid();
                                        }
                                    }
                                    bindLessonId[0] = selectedLessonId;
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Loading is shown only on request and only while a view is
                                // attached.
                                if (isActive() && showLoading) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LessonListData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed server request is only logged. The list then comes from
                                // local tables, through loadLessons with its own loading and empty
                                // handling.
                                Logger.e(this, e);
                                loadLessons(collectId);
                            }

                            @Override
                            public void onNext(LessonListData data) {
                                if (isActive()) {
                                    if (bindLessonId[0] != null) {
                                        bindLessonList(data, collectId, bindLessonId[0]);
                                    }
                                    getMvpView().hideLoading();
                                    // A null response shows the empty state after loading is
                                    // hidden.
                                    if (data != null) {
                                        getMvpView().showLessonListData(toLessonListResult(data));
                                    } else {
                                        getMvpView().showLessonListEmpty();
                                    }
                                }
                            }
                        }));
    }

    /**
     * Downloads play logs for the course and goods and saves one DBSynVideoLearnState per log, for
     * the current user, in a single batch. The view is asked to refresh its records only when at
     * least one state was saved. An unsuccessful or empty response emits false and changes
     * nothing, and errors are only logged.
     */
    public void syncVideoLearnState(final int collectId, final int goodsId,  final LessonListData data){
        getCompositeSubscription().add(
                DataApiFactory.getInstance().getBookApi().getSynPlayLogList(collectId, goodsId, AccountHelper.getToken())
                        .flatMap(new Func1<RecordSynPlayLogListRes, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(RecordSynPlayLogListRes recordSynPlayLogListRes) {
                                    if (recordSynPlayLogListRes != null && recordSynPlayLogListRes.isSuccessful()) {
                                        List<RecordSynPlayLogBean> dataList = recordSynPlayLogListRes.data;
                                        if (dataList != null && dataList.size() > 0) {
                                            List<DBSynVideoLearnState> states = new ArrayList<>();
                                            List<LessonListModel> courseLessons = data.lessonModels;
                                            for (RecordSynPlayLogBean bean : dataList) {
                                                DBSynVideoLearnState state = new DBSynVideoLearnState();
                                                // Each log's length becomes the total learn time,
                                                // its status the learn state, and its videoDuration
                                                // the lesson length.
                                                state.setLessonId(bean.lessonId);
                                                state.setProductId(bean.productId);
                                                state.setGoodsId(bean.goodsId);
                                                state.setTotalLearnTime(bean.length);
                                                state.setLessonLearnState(bean.status);
                                                state.setLessonLength(bean.videoDuration);
                                                // 保存学习状态
                                                states.add(state);

                                            }
                                            DataApiFactory.getInstance().getLocalDbApi().saveSynVideoLearnStates(states, AccountHelper.getUid());
                                            return Observable.just(true);
                                        }
                                        return Observable.just(false);
                                    } else {
                                        return Observable.just(false);
                                    }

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
                            public void onNext(Boolean success) {
                                if (isActive() && success) {
                                    getMvpView().refreshRecordList();
                                }
                            }
                        }));
    }

    /**
     * Uploads a lesson's progress with the current token. Each response posts a REFRESH_NEW_LESSON
     * event on the default EventBus without its content being checked. A failed request is only
     * logged and posts nothing.
     */
    @Override
    public void saveLessonProgress(int collectId, int lessonId, int progress) {
        getCompositeSubscription().add(
                DataApiFactory.getInstance().getBookApi().updateLessonProgress(AccountHelper.getToken(), collectId, lessonId, progress)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SCBaseResponseRes<Boolean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(this, e);
                            }

                            @Override
                            public void onNext(SCBaseResponseRes<Boolean> booleanSCBaseResponseRes) {
                                EventData data = EventData.create(EventType.REFRESH_NEW_LESSON);
                                de.greenrobot.event.EventBus.getDefault().post(data);
                            }
                        }));
    }
}

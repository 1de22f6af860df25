/*
 * Declares the data access contract for locally stored study data: user goods and categories,
 * e-books, lessons and their relations, WeiKe parts, chapters and tasks, video and study path
 * upload logs, question records and answers, tutor feedback, play records, task phases and detail
 * tasks. Many methods take a userId, while others key rows by schType and periodKey.
 * getFeedbackDetails returns an rx Observable; every other method returns a plain value, a list or
 * void.
 */
package com.velrono.data.database;

import androidx.annotation.NonNull;

import com.velrono.data.db.entity.DBCSCategoryPhase;
import com.velrono.data.db.entity.DBCSPhaseUnit;
import com.velrono.data.db.entity.DBCSProVideoPlayRecord;
import com.velrono.data.db.entity.DBCSWeiKeChapter;
import com.velrono.data.db.entity.DBCSWeiKePart;
import com.velrono.data.db.entity.DBCSWeiKeTask;
import com.velrono.data.db.entity.DBCourseRelation;
import com.velrono.data.db.entity.DBDetailTask;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBSynVideoLearnState;
import com.velrono.data.db.entity.DBTaskPhase;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsCategory;
import com.velrono.data.db.entity.DBWeiKe;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.CSChapterKnowledgeListDownloadListBean;
import com.velrono.data.server.entity.CSWeiKePartTaskListBean;
import com.velrono.data.server.entity.CheckPointTypeTaskDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.Phase;
import com.velrono.data.server.entity.PrivateSchoolTask;
import com.velrono.data.server.entity.TutorStudentFeedback;

import java.util.List;

import rx.Observable;

public interface StudyDao {
    DBUserGoods saveUserGoods(DBUserGoods dbUserGoods, long userId);

    /**
     * Like saveUserGoods, with an extra int state passed alongside.
     */
    DBUserGoods saveUserGoodsWithState(DBUserGoods dbUserGoods, long userId, int state);

    /**
     * List forms such as this one return a List of the same entity type as the single form above.
     */
    List<DBUserGoods> saveUserGoodsList(List<DBUserGoods> userGoodsList, long userId);

    void clearUserGoods(long userId);

    DBUserGoodsCategory saveUserGoodsCategory(DBUserGoodsCategory userGoodsCategory, long userId);

    List<DBUserGoodsCategory> saveUserGoodsCategories(List<DBUserGoodsCategory> userGoodsCategories, long userId);

    DBEBook saveEBook(DBEBook eBook, long userId);

    List<DBEBook> saveEBooks(List<DBEBook> eBooks, long userId);

    DBCSCategoryPhase saveCategoryPhase(DBCSCategoryPhase categoryPhase);

    List<DBCSCategoryPhase> saveCategoryPhases(List<DBCSCategoryPhase> categoryPhases);

    DBCSPhaseUnit savePhaseUnit(DBCSPhaseUnit phaseUnit);

    List<DBCSPhaseUnit> savePhaseUnits(List<DBCSPhaseUnit> phaseUnits);

    DBCourseRelation saveCourseRelation(DBCourseRelation courseRelation, long userId);

    DBLesson saveLesson(DBLesson lesson, long userId);

    /**
     * Unlike saveLesson, the list form also takes a courseId and an int type beside the userId.
     */
    List<DBLesson> saveLessons(List<DBLesson> lessons, int courseId, long userId, int type);

    DBLesson getLesson(long userId, long lessonId);

    void updateLessonState(long userId, long lessonId, int state);

    DBCSWeiKePart saveWeiKePart(DBCSWeiKePart weiKePart);

    List<DBCSWeiKePart> saveWeiKeParts(List<DBCSWeiKePart> weiKeParts);

    /**
     * Takes server download beans and returns DBCSWeiKeTask entities, with the goods, category,
     * WeiKe, chapter and part ids and the userId given as context.
     */
    List<DBCSWeiKeTask> saveWeiKeTasksFromChapters(List<CSChapterKnowledgeListDownloadListBean.CSChapterPartDownloadBean> chapterPartDownloadBeans, int goodsId, int categoryId, int weiKeId, int chapterId, int partId, long userId);

    DBCSWeiKeChapter saveWeiKeChapter(DBCSWeiKeChapter weiKeChapter);

    List<DBCSWeiKeChapter> saveWeiKeChapters(List<DBCSWeiKeChapter> weiKeParts);

    DBWeiKe saveWeiKe(DBWeiKe weiKe);

    List<DBCSWeiKeTask> getWeiKeTasks(long userId);

    // region  学习路径相关
    DBUploadStudyPathLog getStudyPathLog(long courseId);

    DBUploadStudyPathLog saveStudyPathLog(DBUploadStudyPathLog log);

    // region 视频上传相关
    DBUploadVideoLog getUploadVideoLog(long courseId, int schType, long userId);

    /**
     * Finds a log by four values together: point id, record type, produce time and video size.
     */
    DBUploadVideoLog getUploadVideoLogByKey(long pointId, long recordType, int produceTime, long videoSize);

    DBUploadVideoLog getLatestUploadVideoLog(long userId);

    List<DBUploadVideoLog> getPendingUploadVideoLogs(long userId);

    DBUploadVideoLog saveUploadVideoLog(DBUploadVideoLog videoLog);

    List<DBUploadVideoLog> getUploadVideoLogs(long uploadStatus);

    /**
     * The user's play logs of the personalised plan (source type 2) not uploaded yet.
     */
    List<DBUploadVideoLog> getCSProUploadVideoLogs(long userId);

    /**
     * The user's play log of one plan resource, started at startTime; null when none.
     */
    DBUploadVideoLog getCSProUploadVideoLog(long userId, long sourceId, int sourceType, long startTime);

    void deleteUploadVideoLogs(List<DBUploadVideoLog> videoLogs);

    DBUploadVideoLog updateUploadVideoLog(DBUploadVideoLog videoLog);

    // region 题目记录相关
    DBQuestionRecord saveQuestionRecord(DBQuestionRecord record);

    /**
     * Takes the same single record argument as deleteQuestionRecord below.
     */
    void removeQuestionRecord(DBQuestionRecord record);

    void deleteQuestionRecord(DBQuestionRecord record);

    /**
     * This method, queryQuestionRecords and queryRecords each take a DBQuestionRecord as the
     * search argument and return a list; queryQuestionRecord returns a single record.
     */
    List<DBQuestionRecord> getQuestionRecords(DBQuestionRecord record);

    // 清除缓存
    void clearLessonCache(long userId);

    DBLessonRelation saveLessonRelation(DBLessonRelation relation, long userId);

    List<DBLessonRelation> saveLessonRelations(List<DBLessonRelation> relations, long userId);

    // 导师反馈
    void saveFeedbackDetails(List<TutorStudentFeedback.FeedbackDetail> details);

    /**
     * Returns an rx Observable, so the caller gets the list by subscribing, unlike the void save
     * method above.
     */
    Observable<List<TutorStudentFeedback.FeedbackDetail>> getFeedbackDetails();

    DBMaterialDetailInfo saveMaterialDetail(DBMaterialDetailInfo materialDetail, long userId);

    List<DBMaterialDetailInfo> saveMaterialDetails(List<DBMaterialDetailInfo> detailInfos, long userId);

    void deleteUserData(long userId);

    // 同步视频学习记录
    List<DBSynVideoLearnState> saveVideoLearnStates(List<DBSynVideoLearnState> states, long userId);

    DBSynVideoLearnState saveVideoLearnState(DBSynVideoLearnState state, long userId);

    DBCSProVideoPlayRecord getProVideoPlayRecord(long userId, int schType, long pointId, long bizId);

    /** The user's newest stored position of a cspro video (lesson, resource, knowledge point), or null. */
    DBCSProVideoPlayRecord getCSProVideoPlayRecord(long userId, int lessonId, long resourceId, long knowledgeId);

    void updateProVideoPlayRecord(DBCSProVideoPlayRecord record);

    /**
     * Takes server Phase objects and returns DBTaskPhase entities; getPhases reads Phase objects
     * back by the same schType and periodKey pair.
     */
    List<DBTaskPhase> saveTaskPhases(List<Phase> phases, int schType, String periodKey);

    DBTaskPhase saveTaskPhase(Phase phase, int schType, String periodKey);

    List<Phase> getPhases(int schType, String periodKey);

    /**
     * userId here is an int, while most methods of this interface take a long userId.
     */
    DBDetailTask saveDetailTaskFromCheckPoint(CheckPointTypeTaskDetail taskDetail, int schType, int userId);

    DBDetailTask saveDetailTaskFromSchool(PrivateSchoolTask task, int schType, String periodKey);

    List<DBDetailTask> saveDetailTasks(List<PrivateSchoolTask> tasks, int schType, String periodKey);

    /**
     * status is an int here but a String in getDetailTasks below.
     */
    List<PrivateSchoolTask> getPrivateSchoolTasks(int schType, String periodKey, int status);

    List<DBDetailTask> getDetailTasks(int schType, String periodKey, String status);

    /**
     * getPrivateSchoolTaskById takes the same int id and returns the same type.
     */
    PrivateSchoolTask getPrivateSchoolTask(int id);

    void saveHomeworkAnswer(long userId, HomeworkAnswer homeworkAnswer);

    void saveAnswerDetail(long userId, AnswerDetail answerDetail);

    void saveHomework(@NonNull Homework homework, long goodsSkuId, long schId);

    /**
     * Takes the lesson list and, as a separate int, dbLessonListGoodsLessonSize, along with
     * schType, the goods SKU id and schId.
     */
    void updateLessons(List<DBLesson> dbLessonList, int dbLessonListGoodsLessonSize, int schType, int goodsSkuId, long schId);

    void saveLiveClass(LiveClass liveClass, long schId);

    List<PrivateSchoolTask> getPrivateSchoolTasksByUser(long userId);

    /**
     * pointId is a long here, while saveWeiKeTasksFromParts below takes it as an int together with
     * bizId and userId.
     */
    List<DBCSWeiKeTask> saveWeiKeTaskBeans(List<CSWeiKePartTaskListBean.CSWeiKePartTaskBean> tasks, long pointId);

    List<DBCSWeiKeTask> saveWeiKeTasksFromParts(List<CSWeiKePartTaskListBean.CSWeiKePartTaskBean> tasks, int pointId, int bizId, long userId);

    void deleteDetailTasks(int schType, String periodKey);

    List<DBDetailTask> getDetailTasksByType(int schType, String periodKey, int taskType);

    void setSyncEnabled(boolean syncEnabled);

    PrivateSchoolTask getPrivateSchoolTaskById(int id);

    // 统计数量
    int countByRange(long startTime, long endTime);


    void queryTaskDownload(int taskId);

    /**
     * Overloaded with the four-argument queryUploadVideoLog below, and Java picks one by argument
     * count; this one takes an int lesson id, the other a source id and a source type.
     */
    DBUploadVideoLog queryUploadVideoLog(long upUserId, int upLessonId, long upStartTime);

    List<DBQuestionRecord> queryQuestionRecords(DBQuestionRecord example);

    /**
     * These methods write answers and answer details against a stored dbId; saveAnswer,
     * saveUserAnswer and updateTopicAnswer all take the same (long, HomeworkAnswer) pair.
     */
    void saveTopicAnswerDetail(long dbId, AnswerDetail item);

    void updateTopicAnswer(long dbId, HomeworkAnswer answer);

    void updateTopicAnswerDetail(long dbId, AnswerDetail answerDetail);

    void saveAnswer(long dbId, HomeworkAnswer answer);

    List<DBQuestionRecord> queryRecords(DBQuestionRecord searchRecord);

    int getQuestionRecordCount(int safeLesson_id, long uid);

    /** Marks the user's saved answering of a lesson's homework as reaching its last question. */
    void updateQuestionRecord(int lessonId, long uid, int questionCount);

    /**
     * Same parameter and return types as saveVideoLearnStates above.
     */
    List<DBSynVideoLearnState> saveSynVideoLearnStates(List<DBSynVideoLearnState> states, long uid);

    DBQuestionRecord queryQuestionRecord(DBQuestionRecord questionRecord);

    void saveUserAnswer(long dbId, HomeworkAnswer answer);

    DBUploadVideoLog queryUploadVideoLog(long upUserId, long sourceId, int sourceType, long upStartTime);

    /**
     * getCSProVideoPlayRecord reads such a record back by user, lesson, resource and knowledge
     * ids.
     */
    void saveCSProVideoPlayRecord(DBCSProVideoPlayRecord videoPlayRecord);

    DBUploadVideoLog getUploadVideoLogById(long id);

    void deleteUploadVideoLog(long safeId);
}

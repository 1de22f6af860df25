/*
 * Removes one course's record of a downloaded lesson for the signed-in user and tells whether the
 * download went with it. The relation row matching user, good, category, course and lesson is
 * deleted first. If another row of this user still holds the same download id, false is returned.
 * Otherwise the id is passed to the manager's a and true is returned.
 */
package com.zaltenex.newclass.download;

import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DaoSession;
import com.zaltenex.newclass.utils.AccountHelper;

/**
 * A downloaded lesson is kept once for every course that lists it; the download task and its file
 * go with the last of them.
 */
public abstract class BaseDownloadedPresenter implements DownloadedDataPresenter {

    private final DaoSession daoSession;
    private final com.halzhang.android.download.c downloadManager;

    protected BaseDownloadedPresenter(DaoSession daoSession, com.halzhang.android.download.c downloadManager) {
        this.daoSession = daoSession;
        this.downloadManager = downloadManager;
    }

    @Override
    public boolean deleteLesson(int goodsId, int categoryId, int courseId, int lessonId, long downloadId) {
        DBLessonRelationDao dao = daoSession.getDBLessonRelationDao();
        long userId = AccountHelper.getUserId();
        dao.queryBuilder().where(DBLessonRelationDao.Properties.UserId.eq(userId),
                DBLessonRelationDao.Properties.GoodsId.eq(goodsId),
                DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
                DBLessonRelationDao.Properties.CourseId.eq(courseId),
                DBLessonRelationDao.Properties.SafeLesson_id.eq(lessonId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities in the session, so all are detached here to keep
        // later loads from handing back the removed row.
        dao.detachAll();
        long left = dao.queryBuilder().where(DBLessonRelationDao.Properties.UserId.eq(userId),
                DBLessonRelationDao.Properties.SafeLessonDownloadId.eq(downloadId)).count();
        // Any remaining row, e.g. the same lesson kept under a second course of the good, keeps
        // the download.
        if (left > 0) {
            return false;
        }
        downloadManager.a(downloadId);
        return true;
    }
}

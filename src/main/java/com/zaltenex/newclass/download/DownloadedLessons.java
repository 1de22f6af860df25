package com.zaltenex.newclass.download;

import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.download.bean.DownloadProgressInfo;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.h;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The current user's finished lesson downloads of a good, as the downloaded-course pages group
 * them: a lesson counts when its relation names a download task that has finished.
 */
final class DownloadedLessons {

    private DownloadedLessons() {
    }

    /** The finished relations of a good (of one subject when categoryId is not null), grouped by the key. */
    static Map<Long, List<DBLessonRelation>> group(DaoSession session, com.halzhang.android.download.c downloadManager,
                                                   int goodsId, Long categoryId, boolean byCourse) {
        QueryBuilder<DBLessonRelation> query = session.getDBLessonRelationDao().queryBuilder()
                .where(DBLessonRelationDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBLessonRelationDao.Properties.GoodsId.eq(goodsId),
                        DBLessonRelationDao.Properties.LessonDownloadId.gt(0));
        if (categoryId != null) {
            query.where(DBLessonRelationDao.Properties.CategoryId.eq(categoryId));
        }
        Map<Long, List<DBLessonRelation>> groups = new LinkedHashMap<>();
        for (DBLessonRelation relation : query.list()) {
            MyDownloadInfo info = downloadManager.c(relation.getLessonDownloadId());
            if (info == null || !h.f(info.j)) {
                continue;
            }
            long key = byCourse ? (relation.getCourseId() == null ? 0 : relation.getCourseId()) : relation.getCategoryId();
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<DBLessonRelation>());
            }
            groups.get(key).add(relation);
        }
        return groups;
    }

    /** The total bytes of the relations' downloads. */
    static long size(com.halzhang.android.download.c downloadManager, List<DBLessonRelation> relations) {
        long size = 0;
        for (DBLessonRelation relation : relations) {
            MyDownloadInfo info = downloadManager.c(relation.getLessonDownloadId());
            if (info != null && info.u > 0) {
                size += info.u;
            }
        }
        return size;
    }

    /** A subject's name: the stored category's, else the name a course of it carries. */
    static String categoryName(long categoryId, List<DBLessonRelation> relations) {
        String name = CategoryUtils.getCategoryName((int) categoryId);
        if (name == null && !relations.isEmpty() && relations.get(0).getCourseId() != null) {
            Course course = DaoProvider.getInstance().getCourseDao()
                    .findByCourseId(relations.get(0).getCourseId(), AccountHelper.getUserId());
            name = course != null ? course.category_name : null;
        }
        return name != null ? name : "";
    }

    /**
     * A course's entry as the pages read it: lesson ids in pendingIds and their download ids in
     * completedIds, the good, subject and course ids in failed, finished and total, the course's
     * name in path and its type in priority, the lesson count in retryCount and the bytes in
     * startTime.
     */
    static DownloadProgressInfo course(com.halzhang.android.download.c downloadManager, int goodsId, long categoryId,
                                       int courseId, List<DBLessonRelation> relations) {
        DownloadProgressInfo info = new DownloadProgressInfo();
        for (DBLessonRelation relation : relations) {
            info.pendingIds.add(relation.getSafeLesson_id());
            info.completedIds.add(relation.getLessonDownloadId());
        }
        info.failed = goodsId;
        info.finished = (int) categoryId;
        info.total = courseId;
        Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
        info.path = course != null ? course.name : relations.get(0).getLessonTitle();
        info.priority = course != null ? course.type : -1;
        info.retryCount = relations.size();
        info.startTime = size(downloadManager, relations);
        return info;
    }
}

package com.zaltenex.newclass.studycenter.courseschedule.delegate;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCourseSchedule;
import com.velrono.data.db.entity.DBCourseScheduleDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the course schedules of each category in the local database, so the list can show before
 * the server answers. Saving a category's list replaces the rows stored for it.
 */
public class CourseScheduleDbHelper {

    public static List<DBCourseSchedule> getCourseSchedules(int categoryId) {
        return DBManager.getInstance().getCourseScheduleDao().queryBuilder()
                .where(DBCourseScheduleDao.Properties.CategoryId.eq(categoryId))
                .orderAsc(DBCourseScheduleDao.Properties.SortNum)
                .list();
    }

    /**
     * The stored schedule with this id, or null. Schedules are stored per category, not per goods,
     * so goodsId does not narrow the match.
     */
    public static DBCourseSchedule queryCourseSchedule(int scheduleId, int goodsId) {
        List<DBCourseSchedule> rows = DBManager.getInstance().getCourseScheduleDao().queryBuilder()
                .where(DBCourseScheduleDao.Properties.ScheduleId.eq(scheduleId))
                .limit(1)
                .list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void saveCourseSchedules(List<CourseScheduleInfo> infos, int categoryId) {
        DBCourseScheduleDao dao = DBManager.getInstance().getCourseScheduleDao();
        dao.queryBuilder().where(DBCourseScheduleDao.Properties.CategoryId.eq(categoryId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        List<DBCourseSchedule> rows = new ArrayList<>(infos.size());
        for (CourseScheduleInfo info : infos) {
            DBCourseSchedule row = new DBCourseSchedule();
            row.setScheduleId(info.getScheduleId());
            row.setScheduleName(info.getName());
            row.setAlias(info.getAlias());
            row.setDisplayState(info.getDisplayState());
            row.setCategoryId(categoryId);
            row.setCategoryName(info.getCategoryName());
            row.setSortNum(info.getSortNum());
            rows.add(row);
        }
        dao.insertInTx(rows);
    }
}

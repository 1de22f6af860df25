/*
 * Decides whether an evaluation prompt may be shown for the current lesson. A lesson counts as
 * visible when its id is in the set given to setLessonIds. setLessonId also reloads from the
 * DBEvaluateShowPos table whether the current user closed the prompt for that lesson. canShow
 * combines visibility, the closed flag and a minimum time.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import com.velrono.data.db.entity.DBEvaluateShowPos;
import com.velrono.data.db.entity.DBEvaluateShowPosDao;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.HashSet;
import java.util.List;

public class EvaluateShowController {
    /**
     * -1 lets canShow pass for any currentTime of -1 or more until a real time is set.
     */
    private long lastShowTime = -1;
    private boolean visible = false;
    private HashSet<Integer> lessonIds = new HashSet<>();
    private int lessonId;
    private boolean enabled = false;
    private DBEvaluateShowPosDao dao;
    /**
     * Comes from the database on each setLessonId, and can be changed in memory through setClosed.
     */
    private boolean closed = false;

    public EvaluateShowController(DBEvaluateShowPosDao dao) {
        this.dao = dao;
    }

    private void updateVisible() {
        // Because both setLessonIds and setLessonId end here, the two setters can be called in
        // either order.
        if (lessonIds.contains(lessonId)) {
            visible = true;
        } else {
            visible = false;
        }
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Keeps lessonIds, lessonId and visible; only the time, enabled and closed return to their
     * starting values.
     */
    public void reset() {
        lastShowTime = -1;
        enabled = false;
        closed = false;
    }

    public void setLessonIds(HashSet<Integer> lessonIds) {
        // Copies into the controller's own set, so later changes to the caller's set have no
        // effect; a null argument throws from addAll.
        this.lessonIds.clear();
        this.lessonIds.addAll(lessonIds);
        updateVisible();
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * Overrides the computed value only until the next setLessonIds or setLessonId recomputes it.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClosed() {
        return closed;
    }

    // reads the stored closed flag for the current user and lesson
    private void loadClosedState(int lessonId) {
        List<DBEvaluateShowPos> posList = dao.queryBuilder()
                .where(DBEvaluateShowPosDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBEvaluateShowPosDao.Properties.LessonId.eq(lessonId))
                .list();
        // With no stored row, closed returns to false.
        closed = false;
        if (posList != null && posList.size() > 0) {
            // When several rows match, only the first one decides.
            DBEvaluateShowPos pos = posList.get(0);
            closed = pos.getIsClosed();
        }
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
        loadClosedState(lessonId);
        updateVisible();
    }

    public boolean canShow(long currentTime) {
        // Example: with lastShowTime 5000, a currentTime of 4000 gives false, while 5000 or later
        // gives true if the lesson is visible and not closed.
        return visible && !closed && currentTime >= lastShowTime;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}

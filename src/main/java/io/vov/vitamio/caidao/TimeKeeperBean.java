/*
 * A mutable holder for one lesson's playback record (lesson id, last position and accumulated play
 * time) that TimeKeeper reads and rewrites. reset zeroes the position and total but keeps the
 * lesson id.
 */
package io.vov.vitamio.caidao;

/**
 * 视频播放过程中的时间统计数据
 */
public class TimeKeeperBean {
    private int lessonId;

    private long currentPosition;

    private long totalPlayTime;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getLessonId() {
        return lessonId;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public void reset() {
        currentPosition = 0L;
        totalPlayTime = 0L;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }
}

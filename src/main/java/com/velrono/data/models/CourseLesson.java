package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import java.io.Serializable;
import java.util.List;

public class CourseLesson implements Serializable {
    public int classId;
    public int lessonId;
    public String lessonName;
    public String title;
    public int groupId;
    public String lessonExtra;
    public String ultraUrl;
    public String hdUrl;
    public String sdUrl;
    public String videoUrl;
    public String lectureHtml;
    public long startPosition;
    public List<Long> homeworkIds;
    public boolean isDownloaded;
    public boolean isNewLesson;
    public int studyStatus;
    public long scheduleId;
    public long videoId;
    public int courseId;
    public int categoryId;
    public int stageGroupId;
    public String name;
    public int relationId;
    public String localPath;
    public String updateTip;
    public long playPosition;
    public long resourceId;
    public String categoryName;
    public String className;
    public String teacherName;
    public String duration;
    public String videoName;
    public long hqProductId;
    public String tutorType;
    public int videoType;
    public int goodsId;
    public List<Long> questionIds;
    public boolean hasDoHomework;
    public String draftContent;
    public String mdUrl;
    public boolean downloadComplete;
    public String localUrl;
    private int playerSetting;
    public int studyProgress;
    public boolean updateLesson;
    public List<CSProParagraphInfo> paragraphList;
    public boolean downloaded;
    public String videoSrc;
    public long secondCategoryId;
    public long productId;
    private boolean playable;
    public String studyRecord;
    private int playerVideoSetting;

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The downloaded file when there is one, else the stream of the chosen definition. */
    public String getPlayUrl() {
        return hasLocalVideo() ? localUrl : videoUrl;
    }

    /** A lesson is valid when it has something to play. */
    public boolean isValid() {
        return !android.text.TextUtils.isEmpty(getPlayUrl());
    }

    /** The lesson plays the stream of the definition set (1 ultra, 2 high, 3 standard), as the player's picker chooses it. */
    public void setPlayerSetting(int playerSetting) {
        this.playerSetting = playerSetting;
        videoUrl = definitionUrl(playerSetting);
    }

    private String definitionUrl(int definition) {
        return definition == 1 ? ultraUrl : definition == 2 ? hdUrl : definition == 3 ? sdUrl : videoUrl;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setPlayerVideoSetting(int playerVideoSetting) {
        this.playerVideoSetting = playerVideoSetting;
        videoUrl = definitionUrl(playerVideoSetting);
    }

    public boolean hasLocalVideo() {
        return !android.text.TextUtils.isEmpty(localUrl);
    }

    /** Stores the paragraphs arg1 when they are of this lesson's resource arg0; true when they were stored. */
    public boolean updateParagraphs(long arg0, List<CSProParagraphInfo> arg1) {
        if (resourceId != arg0) {
            return false;
        }
        paragraphList = arg1;
        return true;
    }

    /** True when the paragraphs arg1 are of this lesson's resource arg0; they are then stored as the lesson's. */
    public boolean containsParagraph(long arg0, List<CSProParagraphInfo> arg1) {
        return updateParagraphs(arg0, arg1);
    }

    /** A lesson row of goods arg1 and course arg2, its stream links and study state copied; arg3 names the class. */
    public static com.velrono.data.models.CourseLesson create(DBLesson arg0, int arg1, int arg2, String arg3) {
        CourseLesson lesson = new CourseLesson();
        lesson.goodsId = arg1;
        lesson.courseId = arg2;
        lesson.className = arg3;
        lesson.lessonId = arg0.getSafeLesson_id();
        lesson.title = arg0.getTitle();
        lesson.questionIds = arg0.questionIds;
        lesson.hasDoHomework = arg0.getSafeHasDoHomework();
        lesson.hdUrl = arg0.getHd_url();
        lesson.mdUrl = arg0.getMd_url();
        lesson.sdUrl = arg0.getSd_url();
        lesson.studyProgress = arg0.getSafeStudyProgress();
        lesson.resourceId = arg0.getResource_id();
        return lesson;
    }
}

package com.zaltenex.newclass.videov1.model;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.models.LessonDetail;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.utils.StoragePaths;

/**
 * What the player is playing: the lesson and its course or task, the URL, the position to resume
 * from and the chosen definition (1 HD, 2 MD, 3 SD).
 */
public class VideoInfo {
    public String url;
    public String title;
    public int lessonId;
    public int courseId;
    public int taskId;
    public int knowledgeId;
    public int unitId;
    public int groupId;
    public long paragraphId;
    public long playPosition;
    public int definition;
    public String cacheDir;
    /** the folder a lesson download is saved to */
    public String downloadMode;
    public String className;
    public String categoryName;
    public Course course;
    public LessonDetail lessonDetail;
    public VideoTagRes.VideoTag tagInfo;

    /** Reads the extras that the player's entry points (AppNavigator, the router) put. */
    public void init(Intent intent, Context context) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("name");
        lessonId = intent.getIntExtra("lid", 0);
        courseId = intent.getIntExtra("cid", 0);
        taskId = intent.getIntExtra("taskId", 0);
        knowledgeId = intent.getIntExtra("knowledgeId", 0);
        unitId = intent.getIntExtra("taskType", 0);
        groupId = intent.getIntExtra("groupId", 0);
        playPosition = intent.getLongExtra("position", 0L);
        className = intent.getStringExtra("class_name");
        categoryName = intent.getStringExtra("category_name");
        cacheDir = intent.getStringExtra("cache_file_dir");
        definition = PrefStore.getInstance().getPlayerVideoSetting();
        downloadMode = StoragePaths.getVideoDownloadDir(context);
        course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, SessionHelper.getUserId());
    }
}

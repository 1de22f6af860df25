package com.zaltenex.newclass.cspro.activity.video;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.cspro.entity.CSProStageTaskBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.pip.PipMediaSessionController;
import com.zaltenex.newclass.video.CSProMediaController;
import com.zaltenex.newclass.video.CSProPlayListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cspro video screens' player page: a CSProMediaController over the whole screen, the plan
 * context from the intent (category, goods, product, path source, plan date, path id), the plan's
 * rows handed over by the screen that opened it, picture in picture, and the player's events as
 * hooks for the screens (prepareStudyDetail, onParagraphChanged, dispatchStatEvent).
 */
public class CSProBaseVideoPlayActivity extends AppBaseActivity implements CSProMediaController.PlayerEventListener {

    /** Plan rows (live rows expanded to their playbacks), set by the screen that opens a player. */
    public static List<CSProStudyPlanDetailRes.StudyPlanDetail> cachedPlanDetails;
    /** The video rows of the plan, set with cachedPlanDetails. */
    public static List<CSProStudyPlanDetailRes.StudyPlanDetail> cachedPlanDetailsList;
    /** The plan rows that can be downloaded, set with cachedPlanDetails. */
    public static List<CSProStudyPlanDetailRes.StudyPlanDetail> cachedDownloadList;
    /** A self-study path's stage tasks, set by the screen that opens a player from it. */
    public static List<CSProStageTaskBean> cachedStageTasks;
    /** The page the player was opened from, named in the player's stat events. */
    public static String currentPageName;

    protected CSProMediaController mediaController;
    protected FrameLayout contentLayout;
    protected PipMediaSessionController pipController;
    protected boolean isInPipMode;
    /** Whether a paragraph's end opens its exercise at once; the bullet question switch sets it. */
    protected boolean autoPlayNext;

    protected int categoryId;
    protected int goodsId;
    protected long productId;
    protected int pathSource;
    protected String planDate;
    protected long pathId;
    protected long deadlineMillis;
    protected long lastPlayStartTime;
    protected String videoTitle;

    protected List<CSProStageTaskBean> stageTasks;
    protected List<CSProStudyPlanDetailRes.StudyPlanDetail> studyPlanDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("intent_category_id", 0);
        goodsId = intent.getIntExtra("intent_goods_id", 0);
        productId = intent.getLongExtra("intent_product_id", 0);
        pathSource = intent.getIntExtra("path_source", 0);
        planDate = intent.getStringExtra("plan_date");
        pathId = intent.getLongExtra("intent_path_id", 0);
        stageTasks = cachedStageTasks;
        studyPlanDetails = cachedPlanDetails;

        contentLayout = new FrameLayout(this);
        mediaController = new CSProMediaController(this);
        contentLayout.addView(mediaController, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentLayout);
        mediaController.setOnEventListener(this);
    }

    /** Plays one item as a list of one. */
    protected void setupPlayList(CSProPlayListItem playItem) {
        ArrayList<CSProPlayListItem> playList = new ArrayList<>();
        playList.add(playItem);
        setPlayListAndPlay(playList, 0);
    }

    protected void setPlayListAndPlay(ArrayList<CSProPlayListItem> playList, int playIndex) {
        mediaController.setPlayList(playList);
        mediaController.setPlayVideoByPos(playIndex);
        lastPlayStartTime = System.currentTimeMillis();
    }

    /** Moves the page to another plan row; the screens load and play its resource. */
    protected void prepareStudyDetail(CSProStudyPlanDetailRes.StudyPlanDetail detail) {
        pathId = detail.getPathId();
    }

    /** A paragraph of the video ended or was picked; the screens open its exercise. */
    protected void onParagraphChanged(CSProParagraphInfo info, boolean fromHandle) {
    }

    /** The screens send the learning stats of their kind of video. */
    protected void dispatchStatEvent(String event, long videoLength, long duration, String extra1, String extra2) {
    }

    /** An action on the page (entering, leaving, to the background and back) as a stat event. */
    protected void reportPlayerStat(String action, int value) {
        dispatchStatEvent(getStatSource(), 0L, value, action, currentPageName);
    }

    protected long getPlayedDuration() {
        return mediaController == null ? 0L : mediaController.getCurrentPosition();
    }

    protected int getStudyType() {
        return 0;
    }

    protected String getStatSource() {
        return getClass().getSimpleName();
    }

    /** The plan row of the item now playing, matched by resource id; null outside a plan. */
    protected CSProStudyPlanDetailRes.StudyPlanDetail currentPlanDetail() {
        CSProPlayListItem item = mediaController == null ? null : mediaController.getCurrentPlayListItem();
        if (item == null || studyPlanDetails == null) {
            return null;
        }
        for (CSProStudyPlanDetailRes.StudyPlanDetail detail : studyPlanDetails) {
            if (detail != null && detail.getResourceId() == item.getProgress()) {
                return detail;
            }
        }
        return null;
    }

    /** "复习" or "任务" for a video of the plan, by its row; empty outside a plan. */
    protected String getReviewOrTaskLabel() {
        CSProStudyPlanDetailRes.StudyPlanDetail detail = currentPlanDetail();
        if (detail == null) {
            return "";
        }
        return detail.isRevise() ? "复习" : "任务";
    }

    public void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (pipController == null) {
                pipController = new PipMediaSessionController(this, null);
            }
            mediaController.setLockedRightLayoutVisible(false);
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPipMode = isInPictureInPictureMode;
        mediaController.setIsInPictureInPictureMode(isInPictureInPictureMode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isInPipMode) {
            mediaController.pauseIfPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaController.onDestroy();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onToggleScreenClick() {
        boolean toLandscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mediaController.setMediaControllerOrientation(toLandscape);
    }

    @Override
    public void onDefinitionChanged(int definition) {
    }

    @Override
    public void onClarityPicked(int definition) {
    }

    @Override
    public void onHomeworkEnter() {
    }

    /** The plan row after the one now playing, if any, becomes the page's study detail. */
    @Override
    public void onNextTask() {
        CSProStudyPlanDetailRes.StudyPlanDetail current = currentPlanDetail();
        if (current == null) {
            return;
        }
        int index = studyPlanDetails.indexOf(current);
        if (index >= 0 && index + 1 < studyPlanDetails.size()) {
            prepareStudyDetail(studyPlanDetails.get(index + 1));
        }
    }

    @Override
    public void onParagraphClick(CSProParagraphInfo paragraphInfo, boolean needPlay) {
        onParagraphChanged(paragraphInfo, needPlay);
    }

    @Override
    public void onUploadByIntervalHandler() {
        dispatchStatEvent(getStatSource(), mediaController.getDuration(), getPlayedDuration(), null, null);
    }

    @Override
    public void onFaqClick() {
    }

    @Override
    public void onEvaluate() {
    }

    @Override
    public void onVideoCompleted() {
        if (!TextUtils.isEmpty(getReviewOrTaskLabel())) {
            dispatchStatEvent(getStatSource(), mediaController.getDuration(), getPlayedDuration(), null, null);
        }
    }

    @Override
    public void onProgress(long progress) {
    }

    @Override
    public void onLockStateChanged(boolean isChecked) {
    }
}

/*
 * Plays a single resource video described by a CSProPlayListItem passed in the launch Intent, then
 * fills that item in from a presenter. onCreate reads the item and flags, starts playback at once
 * when the item already has a URL for the current quality setting, and asks the presenter for the
 * full play list. showPlayListItem merges the reply into the same item and rebuilds the play list
 * when needed. A local broadcast lets other screens skip the current paragraph. Paragraph changes
 * can pause playback to open a homework or image page, and onResume resumes it afterwards.
 */
package com.zaltenex.newclass.cspro.activity.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.cspro.activity.question.CSProParagraphHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams;
import com.zaltenex.newclass.cspro.presenter.CSProVideoPlayPresenter;
import com.zaltenex.newclass.cspro.presenter.PlayListContract;
import com.zaltenex.newclass.cspro.widget.CSProImageViewerActivity;
import com.zaltenex.newclass.studycenter.callback.StudyPathManager;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.video.CSProMediaController;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class CSProVideoPlayActivity extends CSProBaseVideoPlayActivity
        implements PlayListContract.PlayListView {
    private static final String TAG = "CSProVideoPlayActivity";

    /**
     * Attached in onCreate and detached in onDestroy. Its loadPlayList result arrives in
     * showPlayListItem and failures arrive in showError.
     */
    protected PlayListContract.PlayListPresenter presenter5;

    private boolean showNextTask; // 下一任务按钮开关
    /**
     * The launch item, which mergePlayItem and prepareStudyDetail update in place and
     * setupPlayList receives. It must be set before showPlayListItem, showError or
     * prepareStudyDetail run, because they dereference it directly.
     */
    private CSProPlayListItem playItem;
    private boolean showFaqButton;
    private boolean showHomework = true;

    /**
     * Set by prepareStudyDetail. It makes showPlayListItem rebuild the play list even when an item
     * is already current.
     */
    private boolean fromStudyPlan = false;

    /**
     * Set when a paragraph page is opened over a playing video, so that onResume resumes playback
     * once on return.
     */
    private boolean needsPlayerRestart = false;

    private BroadcastReceiver passParagraphReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cspro_pass_paragraph")) {
                CSProParagraphInfo paragraph = intent.getParcelableExtra("paragraph");
                // Skips to the paragraph end only when the end point is positive and the current
                // position lies inside the paragraph; points are scaled by 1000 to the position
                // scale. For example, start 30 and end 90 with position 45000 seeks to 90000,
                // while position 95000 is left alone.
                if (paragraph != null && paragraph.getEndPoint() > 0
                        && mediaController.getCurrentPosition() <= paragraph.getEndPoint() * 1000
                        && mediaController.getCurrentPosition() >= paragraph.getStartPoint() * 1000) {
                    mediaController.getCommonVideoView().seekTo(paragraph.getEndPoint() * 1000);
                }
            }
        }
    };

    public CSProMediaController.BulletQuestionListener bulletQuestionListener =
            new CSProMediaController.BulletQuestionListener() {
                @Override
                public void onBulletQuestionToggled(boolean on) {
                    // Turning bullet questions off also turns off autoPlayNext, which
                    // onParagraphChanged checks before it opens paragraph pages on its own.
                    autoPlayNext = on;
                }
            };

    /**
     * Packs the launch values into a new play list item carried as the playItem extra, and also
     * stores the ids as separate extras.
     */
    public static void start(Context context, String name, String downloadedFilePath, long resourceId,
                             long objId, String objName, int categoryId,
                             int resourceType, int goodsId, long productId,
                             boolean showNextTask, boolean showFAQQuestionButton, boolean showHomework,
                             long deadline, int pathSource, String planDate,
                             long pathId) {
        //初始化播放页面的上级页面名称
        if (context instanceof Activity) {
            // Records the caller's simple class name as the parent page. A relaunch from this same
            // screen keeps the earlier value, and a non-Activity context clears it.
            if (!(context instanceof CSProVideoPlayActivity)) {
                currentPageName = context.getClass().getSimpleName();
            }
        } else {
            currentPageName = "";
        }
        CSProPlayListItem item = new CSProPlayListItem();
        item.setName(name);
        item.setDownloadedFilePath(downloadedFilePath);
        item.setResourceId(resourceId);
        item.setObjId(objId);
        item.setObjName(objName);
        item.setResourceType(resourceType);
        item.setCategoryId(categoryId);
        item.setGoodsId(goodsId);
        item.setProductId(productId);
        item.setPathId(pathId);

        Intent intent = new Intent(context, CSProVideoPlayActivity.class);
        intent.putExtra("playItem", item);
        intent.putExtra("showNextTask", showNextTask);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("showFAQQuestionButton", showFAQQuestionButton);
        intent.putExtra("showHomework", showHomework);
        intent.putExtra("deadline", deadline);
        intent.putExtra("path_source", pathSource);
        intent.putExtra("intent_path_id", pathId);
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }

        context.startActivity(intent);
    }

    public static void startSimple(Context context, String name, long resourceId, long objId, String objName,
                                   int categoryId, int resourceType, int goodsId, long productId,
                                   boolean showNextTask, boolean showFAQQuestionButton, boolean showHomework,
                                   int pathSource, String planDate, long pathId) {
        // Delegates to start with a deadline of 0L.
        start(context, null, name, resourceId, objId, objName, categoryId, resourceType, goodsId, productId,
                showNextTask, showFAQQuestionButton, showHomework, 0L, pathSource, planDate, pathId);
    }

    /**
     * 合并播放列表项数据
     */
    private void mergePlayItem(CSProPlayListItem newItem) {
        // Runs before the merge, which keeps this empty list while homework is hidden.
        if (!showHomework) {
            playItem.setPointIds(new ArrayList(0));
        }

        // Name and file path only fill gaps or take non-empty values. A launch name therefore
        // survives the merge, while a fetched downloaded path replaces the launch one.
        if (TextUtils.isEmpty(playItem.getName())) {
            playItem.setName(newItem.getName());
        }
        String filePath = newItem.getDownloadedFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            playItem.setDownloadedFilePath(filePath);
        }

        // Definitions, start position and progress are copied only when present (a non-empty list,
        // or a value above 0). Progress is stored into the resource id.
        if (newItem.getSupportVideoDefinitions() != null && newItem.getSupportVideoDefinitions().size() > 0) {
            playItem.setSupportVideoDefinitions(newItem.getSupportVideoDefinitions());
        }
        if (newItem.getStartPlayPosition() > 0) {
            playItem.setStartPlayPosition(newItem.getStartPlayPosition());
        }
        if (newItem.getProgress() > 0) {
            playItem.setResourceId(newItem.getProgress());
        }
        if (showHomework && newItem.getPointIds() != null) {
            playItem.setPointIds(newItem.getPointIds());
        }
        // Teacher fields and paragraphs are overwritten on every merge, unlike the guarded fields
        // above.
        playItem.setTeacherId(newItem.getLessonType());
        playItem.setTeacherName(newItem.getVideoName());

        playItem.setParagraphs(newItem.getParagraphs());
    }

    @Override
    public void showError(Throwable cause) {
        // Errors are ignored once an item is current, so only a failure before anything plays
        // shows the toast.
        if (mediaController.getCurrentPlayListItem() == null) {
            ToastUtil.showSimpleMessage(this, "获取资源详细信息失败，请重试");
            // When the launch item has no URL for the current quality setting, there is nothing to
            // play, so the screen closes 1000 ms later.
            if (TextUtils.isEmpty(playItem.getPlayVideoUrl(PrefStore.getInstance().getPlayerVideoSetting()))) {
                // 没有可播放的地址时关闭页面
                contentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CSProVideoPlayActivity.this.finish();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportPlayerStat("进入播放页", 0);
        // Intent values are read after super.onCreate and after the enter-page stat report.
        // showHomework defaults to true and deadline to 0 when absent.
        playItem = getIntent().getParcelableExtra("playItem");
        showNextTask = getIntent().getBooleanExtra("showNextTask", false);
        showFaqButton = getIntent().getBooleanExtra("showFAQQuestionButton", false);
        showHomework = getIntent().getBooleanExtra("showHomework", true);
        deadlineMillis = getIntent().getLongExtra("deadline", 0);
        // The presenter is attached before the loadPlayList call below, so its reply reaches this
        // view.
        presenter5 = new CSProVideoPlayPresenter(getApplicationContext());
        presenter5.onAttach(this);
        IntentFilter filter = new IntentFilter("cspro_pass_paragraph");
        LocalBroadcastManager.getInstance(this).registerReceiver(passParagraphReceiver, filter);
        if (playItem != null) {
            // An item with a ready URL starts playing at once without waiting for the presenter.
            if (!TextUtils.isEmpty(playItem.getPlayVideoUrl(PrefStore.getInstance().getPlayerVideoSetting()))) {
                setupPlayList(playItem);
            }
            // The list is fetched only when both progress and type are positive. Both branches can
            // run, and showPlayListItem then skips the rebuild because an item is already current.
            if (playItem.getProgress() > 0 && playItem.getType() > 0) {
                presenter5.loadPlayList(AccountHelper.getToken(), playItem.getName(), categoryId, playItem.getProgress(), playItem.getType(), playItem.getBeginTime());
            }

            mediaController.setFQQQuestionText(showFaqButton);

        }
        // The next-task button needs both the launch flag and a next entry in StudyPathManager.
        mediaController.setNextTaskButton(showNextTask && StudyPathManager.getInstance().getNextBean() != null);
        mediaController.setVideoPlayListView(false);
        mediaController.applyFlags(true, autoPlayNext);
        mediaController.setBulletQuestionListener(bulletQuestionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportPlayerStat("退出播放页", 0);
        // Unregisters the receiver registered in onCreate, keeping registration paired with this
        // activity's lifetime.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passParagraphReceiver);
        presenter5.onDetach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportPlayerStat("切换后台", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPlayerStat("切换前台", 0);
        // Resumes only a pause made by onParagraphChanged, then clears the flag so a later return
        // to the foreground does not resume a pause made by the user.
        if (needsPlayerRestart) {
            mediaController.resumeIfPaused();
            needsPlayerRestart = false;
        }
    }

    @Override
    public void enterPictureInPicture() {
        super.enterPictureInPicture();
    }

    @Override
    protected long getPlayedDuration() {
        // Reports the item's progress value, or 0 before an item exists.
        if (playItem == null) return 0L;
        return playItem.getProgress();
    }

    @Override
    protected int getStudyType() {
        if (playItem == null) return 0;
        return playItem.getLessonType();
    }

    @Override
    protected String getStatSource() {
        return TAG;
    }

    public static void startWithParams(Context context, CSProVideoPlayParams params) {
        start(context, params.getName(), params.getDownloadedFilePath(),
                params.getResourceId(), params.getObjId(), params.getObjName(),
                params.getCategoryId(), params.getResourceType(), params.getGoodsId(),
                params.getProductId(), params.isShowNextTask(), params.isShowFAQQuestionButton(),
                params.isShowHomework(), params.getDeadline(), params.getPathSource(),
                params.getPlanDate(), params.getPathId());
    }

    @Override
    protected void prepareStudyDetail(CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
        super.prepareStudyDetail(planDetail);
        // Marks the source as a study plan before reloading, so the reply always rebuilds the play
        // list. The plan's object name becomes both the item name and the object name.
        fromStudyPlan = true;
        playItem.setName(planDetail.getObjName());
        playItem.setResourceId(planDetail.getResourceId());
        playItem.setObjId(planDetail.getObjId());
        playItem.setObjName(planDetail.getObjName());
        playItem.setPathId(planDetail.getPathId());

        presenter5.loadPlayList(AccountHelper.getToken(), playItem.getName(), categoryId, playItem.getProgress(), playItem.getType(), playItem.getBeginTime());
    }

    @Override
    protected void dispatchStatEvent(String duration, long startTime, long endTime, String action, String reduce) {
        super.dispatchStatEvent(duration, startTime, endTime, action, reduce);
        String taskType = getReviewOrTaskLabel();
        // Learning events go out only with a non-empty review or task label and a play item. A
        // non-empty action sends an action event; otherwise a duration event is sent with the
        // start and end times.
        if (!TextUtils.isEmpty(taskType) && playItem != null) {
            String frameworkName = playItem.getTitle();
            long resourceId = playItem.getPosition();
            String resourceName = playItem.getName();
            long resourceOrder = playItem.getProgress();
            if (!TextUtils.isEmpty(action)) {
                LearningStat.trackLearningAction(this, frameworkName, resourceId, "视频", resourceName, resourceOrder, taskType, duration, action, reduce);
            } else {
                LearningStat.trackLearningDuration(this, frameworkName, resourceId, "视频", resourceName, resourceOrder, taskType, duration, startTime, endTime);
            }
        }
    }

    @Override
    public void showPlayListItem(CSProPlayListItem playListItem) {
        mergePlayItem(playListItem);
        // Outside a study plan, a reply never restarts a video that is already current; it only
        // updates the merged item.
        if (fromStudyPlan) {
            setupPlayList(playItem);
        } else {
            if (mediaController.getCurrentPlayListItem() == null) {
                setupPlayList(playItem);
            }
        }
    }

    @Override
    protected void onParagraphChanged(CSProParagraphInfo info, boolean fromHandle) {
        CSProPlayListItem playListItem = mediaController.getCurrentPlayListItem();
        // Paragraph pages open only with autoPlayNext on, or when fromHandle is true.
        if (this.autoPlayNext || fromHandle) {
            // 画中画模式下只暂停播放
            if (isInPipMode) {
                // In picture-in-picture nothing is opened. A playing video is paused and the PiP
                // controls are refreshed, then the method returns.
                if (mediaController.isVideoPlaying()) {
                    mediaController.pauseIfPlaying();
                    if (pipController != null) {
                        pipController.updatePlaybackState();
                    }
                }
                return;
            }
            // 内容类型1：打开段落作业答题页
            if (info.getContentType() == 1) {
                if (playListItem != null) {
                    // The resource is built from the current item's fields. Long values are cast
                    // to int, so ids above Integer.MAX_VALUE would wrap.
                    CSProResource resource = new CSProResource();
                    resource.setResourceId((int) playListItem.getProgress());
                    resource.setResourceType(playListItem.getType());
                    resource.setResourceName(playListItem.getName());
                    resource.setObjId((int) playListItem.getPosition());
                    resource.setObjName(playListItem.getTitle());
                    resource.setObjType(1);
                    resource.setPathId(playListItem.getEndTime());

                    // The last play start time is formatted with DateFormatUtils.dateFormat and
                    // passed along with the paragraph info and the current item's ids.
                    CSProParagraphHomeworkAnswerActivity.start2(this, resource, playListItem.getIndex(), playListItem.getSectionId(), productId, (int) playListItem.getPosition(),
                            playListItem.getTitle(), goodsId, pathSource, planDate,
                            DateFormatUtils.dateFormat.format(new Date(lastPlayStartTime)), info, playListItem.getEndTime(), true);

                    // Pausing only a playing video and setting needsPlayerRestart lets onResume
                    // continue it once the user returns from the homework page.
                    if (mediaController.isVideoPlaying()) {
                        mediaController.pauseIfPlaying();
                        needsPlayerRestart = true;
                    }
                }
            } else if (info.getContentType() == 2) {
                // 内容类型2：打开图片查看页
                CSProImageViewerActivity.startActivity(this, playListItem.getIndex(), playListItem.getSectionId(), productId, goodsId, info, true);
                // The image viewer gets the same pause-and-resume handshake. Content types other
                // than 1 and 2 do nothing.
                if (mediaController.isVideoPlaying()) {
                    mediaController.pauseIfPlaying();
                    needsPlayerRestart = true;
                }
            }
        }
    }
}

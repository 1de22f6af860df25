/*
 * Plays one lesson or micro-lesson video in landscape in a VideoView controlled by the vitamio
 * MediaController, with a side play list that holds either a course's lessons or a lesson followed
 * by its weike items. Startup runs through onCreate and then startPlay, which either opens a known
 * URL or asks the presenter or the server for lesson detail; the mStudyLogView callbacks and
 * onLessonLoaded then choose a definition URL and call playCurrentUrl and openVideo. mMode comes
 * from the intent and decides which list is built, which log fields are sent, and which homework,
 * download and completion paths run. A TimeKeeper counts play time, and onPause, completion and
 * item switches turn its totals into local video logs and UploadService intents; onDestroy sends
 * the last one. Paragraph homework prompts and timed tip markers are checked in
 * checkParagraphHomework each time the controller calls judeShowParagraphHomework.
 */
package com.zaltenex.newclass.videov1;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.IVideoPlayer;

import com.google.gson.Gson;
import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.models.LessonDetail;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.CSCategoryTotalBean;
import com.velrono.data.server.entity.CheckPointLessonWeiKeTask;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.KnowledgeDetail;
import com.velrono.data.server.entity.Paragraph;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.server.entity.VideoLog;
import com.velrono.data.server.entity.VideoRecord;
import com.velrono.data.server.exception.LessonExpiredException;
import com.velrono.data.server.exception.LoginExpiredException;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.velrono.data.server.response.VideoTagRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.animation.util.TipAnimator;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.DownloadTaskFactory;
import com.zaltenex.newclass.download.VideoDownloadHelper;
import com.zaltenex.newclass.download.bean.Downloadable;
import com.zaltenex.newclass.message.EventBusHelper;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.service.UploadService;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.activity.QuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.zaltenex.newclass.ui.feedback.FeedBackActivity;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.utils.DownloadRecordManager;
import com.zaltenex.newclass.utils.MobileDataPrompter;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.ObservableNotifier;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.videov1.model.PlayItem;
import com.zaltenex.newclass.videov1.model.VideoInfo;
import com.zaltenex.newclass.videov1.model.VideoScaler;
import com.zaltenex.newclass.videov1.model.WeikeItem;
import com.zaltenex.newclass.videov1.presenter.StudyLogContract;
import com.zaltenex.newclass.videov1.presenter.StudyLogPresenterImpl;
import com.zaltenex.newclass.widget.VitamioLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.HtmlLoader;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.lorlanex.android.service.RouterNavigator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import io.vov.vitamio.PhoneAndHeadsetListener;
import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.widget.IVideoTipsBehavior;
import io.vov.vitamio.widget.VideoGuideWindow;
import io.vov.vitamio.widget.VideoTakeWeikeTipsWindow;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Reached through the router path /trialVideoPlay. The activity is its own controller click
 * listener, list item listener, completion, error and prepared listener and size listener, and it
 * observes ObservableNotifier so that update() receives network type changes.
 */
@RouterUri(
        path = {"/trialVideoPlay"}
)
public class VideoPlayerActivity extends AppBaseActivity implements MediaController.OnClickListener, AdapterView.OnItemClickListener, IVideoPlayer.OnCompletionListener, IVideoPlayer.OnErrorListener, VitamioLayout.OnSizeChangeListener, Observer, IVideoPlayer.OnPreparedListener {
    public static final String TAG = "VideoPlay";
    public static final String EXTRA_SUPPORT_DOWNLOAD = "extra_support_download";
    public static final String CACHE_FILE_DIR_KEY = "cache_file_dir";
    private VitamioLayout mRootLayout;
    private VideoView mVideoView;
    private MediaController mMediaController;
    private ListView mListView;
    // Play list shown in the controller's ListView and shared with mAdapter through setData.
    // setLessonList, setPlayList and replaceWeikeItems rebuild it, and mCurrentIndex indexes into
    // it.
    private List<PlayItem> mPlayItems = new ArrayList();
    // Stays -1 until a list builder finds the item whose lesson id equals mVideoInfo.lessonId.
    // playNext and hasNextVideo compare it with mPlayItems.size() - 1 to detect the last item.
    private int mCurrentIndex = -1;
    private VideoPlayerAdapter mAdapter;
    // The item whose selected flag is set. playLessonItem and playTaskItem clear that flag on the
    // old item before they mark the new one, so the adapter highlights one row.
    private PlayItem mCurrentItem = null;
    // Counts play time for the current video. startPlay creates it, or resets it and gives it a
    // new bean. Its duration feeds saveVideoLog, fillUploadVideoLog and the study-duration
    // uploads, and each of those paths checks it for null first.
    private TimeKeeper mTimeKeeper;
    private TimeKeeperBean mTimeKeeperBean;
    private NetworkType2.NetType mNetworkType;
    // Mutable state of the item now playing: url, lessonId, playPosition, definition, lesson
    // detail and tags. Item switches overwrite these fields in place instead of creating a new
    // object.
    private VideoInfo mVideoInfo; //当前播放videoInfo
    private PhoneAndHeadsetListener mPhoneListener;
    private StudyLogContract.StudyLogPresenter mPresenter;
    private List<LessonListModel> mLessonListModels;
    // Read from the "mode" extra, with 1 as the default. playLessonItem and playTaskItem change it
    // through setMode when the current item changes type, so every mode check in the class sees
    // the type of the current item.
    public int mMode;
    private VideoTakeWeikeTipsWindow mWeikeTipsWindow;
    // Play list passed in the intent. It is used only for modes 5 and 3, and setPlayList ignores a
    // null value.
    private ArrayList<PlayItem> mPlayListExtra;
    private int mTutorType;
    // Written by updateLogSourceType from mMode just before each upload log is filled, and copied
    // into the log JSON as video_src.
    private int mVideoSrc;
    // Wall-clock start of the current play session. startPlay and playItemAt reset it, and it goes
    // both into the log JSON and into each UploadService intent so the service can match them.
    private long mStartTime;
    private int mGoodsId;
    private int mCategoryId;
    private int mGroupId;
    // Resume point that loadPlayPosition chose in milliseconds; fillUploadVideoLog reports it in
    // whole seconds as startPosition.
    private long mStartPosition;
    // Classes of the current category, read only in the modes accepted by isTaskMode.
    // fillUploadVideoLog adds it to the log only when tutorType is 1.
    private String mClasses;
    private OrientationEventListener mOrientationListener;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private TipContentWindow mTipContentWindow;
    private TipListWindow mTipListWindow;
    // Last weike task seen, first taken from the "weikeInfo" extra. onWeikeTaskLoaded compares
    // only the sizes of its lists against a fresh result to decide whether new items arrived.
    private CheckPointLessonWeiKeTask mWeikeTask;
    // Lesson returned by the last onLessonLoaded. onDefinitionChanged and retryPlay read its three
    // definition URLs, and onDownloadClick requires it to be non-null in mode 1.
    private DBLesson mCurrentLesson;
    private boolean mShowEnterTips = false;
    // True between onStart and onStop, so showPendingMessages only moves queued messages into the
    // tips window while the activity is visible.
    private boolean mStarted = false;
    // Set when onWeikeTaskLoaded queues a message; cleared by showPendingMessages once the queue
    // is shown.
    private boolean mHasNewMessages = false;
    // Continuations that run when the controller's tip views close. Closing the next-video tip
    // advances the list, closing the enter tip starts playback, and closing the homework tip opens
    // the answer screen, so in modes 3, 4 and 5 the actual switch waits for the user.
    private MediaController.VideoPauseTipsViewEvent mPauseTipsViewEvent = new MediaController.VideoPauseTipsViewEvent() {
        public void onNextVideoTipsViewDismiss() {
            VideoPlayerActivity.this.playItemAt(VideoPlayerActivity.this.mCurrentIndex + 1);
            if (VideoPlayerActivity.this.mTimeKeeper != null) {
                // Passes the keeper's running total to resetTempDuration right after the new item
                // starts, and does so only when a keeper exists.
                VideoPlayerActivity.this.mTimeKeeper.resetTempDuration(VideoPlayerActivity.this.mTimeKeeper.getDuration());
            }
        }

        public void onEnterVideoTipsViewDismiss() {
            VideoPlayerActivity.this.startPlay();
            if (VideoPlayerActivity.this.mTimeKeeper != null) {
                VideoPlayerActivity.this.mTimeKeeper.resetTempDuration(VideoPlayerActivity.this.mTimeKeeper.getDuration());
            }
        }

        public void onEnterHomeworkTipsviewDismiss() {
            VideoPlayerActivity.this.startHomework();
        }
    };
    // Lesson id mapped to lesson, from the last lesson list. onLessonLoaded copies the title from
    // here over the title in the freshly fetched detail whenever the id is present.
    private SparseArray<DBLesson> mLessonMap = new SparseArray();
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The intent filter already limits this receiver to ACTION_BATTERY_CHANGED; the action
            // check guards any other delivery.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Converts the level to a percentage of scale. Level 45 on scale 50 gives 45 * 100
                // / 50 = 90. A missing scale extra falls back to 100, so the level is then passed
                // on unchanged.
                VideoPlayerActivity.this.mMediaController.setPower(level * 100 / scale);
            }

        }
    };
    // Homework question ids for the current lesson. hasHomework or onKnowledgeDetailLoaded fills
    // it, and startHomework passes it to the answer screens.
    private final ArrayList<Long> mQuestionIds = new ArrayList();
    // Set by startHomework. On the next onResume it makes the activity advance with playNext
    // instead of restoring the saved position.
    private boolean mGoToHomework = false;
    // openVideo resets this to 0. onError retries silently only while it is 0 and shows a dialog
    // on every later error.
    private int mErrorRetryCount = 0;
    private BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A finished download changes the state shown in list rows, so the adapter is redrawn.
            if (TextUtils.equals(action, "download.intent.action.SUCCESS")) {
                if (VideoPlayerActivity.this.mAdapter != null) {
                    VideoPlayerActivity.this.mAdapter.notifyDataSetChanged();
                }
            } else if (action.equals("action_homework_finish")) {
                //作业提交成功，刷新随堂测
                if (VideoPlayerActivity.this.mMode == 5) {
                    VideoPlayerActivity.this.mPresenter.refreshParagraphHomework(mCompositeSubscription, mVideoInfo.taskId, mVideoInfo.lessonId);
                }
            }

        }
    };
    // Callbacks from the controller's paragraph homework UI. Marker taps open that paragraph's
    // questions, the ask button opens CommitAnswerActivity, and judeShowParagraphHomework is the
    // only caller of checkParagraphHomework here.
    private MediaController.ParagraphHomeworkListener mParagraphHomeworkListener = new MediaController.ParagraphHomeworkListener() {
        public void onClickParhgraphHomework(Paragraph paragraph) {
            VideoPlayerActivity.this.openParagraphHomework(paragraph.id);
        }

        public void onClickAskQuestion() {
            CommitAnswerActivity.start(VideoPlayerActivity.this, VideoPlayerActivity.this.mCategoryId, mVideoInfo.courseId);
        }

        public void judeShowParagraphHomework() {
            VideoPlayerActivity.this.checkParagraphHomework();
        }
    };
    // Paragraph ids whose homework has been opened. openVideo clears it for each new video;
    // isAllParagraphsAnswered and getUnansweredParagraphs read it for the back-press dialog.
    private Set<Long> mAnsweredParagraphIds = new HashSet();
    // Ids of tips that have a view on screen, so checkParagraphHomework adds each tip view only
    // once. removeTipView drops the id, so the tip reappears if playback later comes back inside
    // its time window.
    private Set<Integer> mShownTipIds = new HashSet();
    private ArrayList<View> mTipViews = new ArrayList();
    // Set only when showTipDetail paused a video that was playing, so closing the tip content
    // resumes playback only in that case.
    private boolean mPausedByTip = false;
    // Set only when an incoming call paused a video that was playing, so ending the call does not
    // start a video the user had paused.
    private boolean mPausedByPhone = false;
    // View side of the study-log presenter. The presenter created in onCreate delivers lesson
    // lists, lesson detail, weike tasks, tags and login expiry here on callbacks, and these feed
    // the activity's state.
    private StudyLogContract.StudyLogView mStudyLogView = new StudyLogContract.StudyLogView() {
        @Override
        public void setPresenter(StudyLogContract.StudyLogPresenter studyLogPresenter) {
            // The presenter can replace the instance that onCreate assigned; later calls go to
            // whichever was set last.
            VideoPlayerActivity.this.mPresenter = studyLogPresenter;
        }

        public void showLoadingDialog() {
        }

        public void dismissLoadingDialog() {
        }

        @Override
        public void onLessonListLoaded(List<DBLesson> dbLessonList) {
            VideoPlayerActivity.this.setLessonList(dbLessonList);
        }

        @Override
        public void onLessonListModelsLoaded(List<LessonListModel> lessonListModels) {
            // An empty result leaves the previous value in place. While it is still null,
            // onLessonLoaded keeps requesting the models again.
            if (lessonListModels.size() > 0) {
                VideoPlayerActivity.this.mLessonListModels = lessonListModels;
            }

        }

        public void onError(Throwable e) {
        }

        @Override
        public void onWeikeTaskLoaded(CheckPointLessonWeiKeTask weikeTask, int videoCurrentPosition, int totalWeikeDataSize) {
            if (weikeTask != null) {
                boolean isMainVideo = VideoPlayerActivity.this.isLastParagraph();
                boolean isChanged = false;
                boolean relatedWeiChange = false;
                // A change is detected only by list size. With no earlier task, any non-empty list
                // counts. With an earlier task holding 2 required items, a result with 3 counts as
                // new, but a result with 2 different items does not.
                if (weikeTask.weiCourse.size() > 0 && (VideoPlayerActivity.this.mWeikeTask == null || VideoPlayerActivity.this.mWeikeTask.weiCourse.size() != weikeTask.weiCourse.size())) {
                    VideoPlayerActivity.this.mHasNewMessages = true;
                    isChanged = true;
                }

                // Related items count only when the current paragraph is the lesson's last one, as
                // judged by isLastParagraph.
                if (isMainVideo && weikeTask.relatedWeiCourse.size() > 0 && (VideoPlayerActivity.this.mWeikeTask == null || VideoPlayerActivity.this.mWeikeTask.relatedWeiCourse.size() != weikeTask.relatedWeiCourse.size())) {
                    VideoPlayerActivity.this.mHasNewMessages = true;
                    relatedWeiChange = true;
                }

                if (isChanged) {
                    VideoPlayerActivity.this.mPendingMessages.add("必修微课领取成功，已添加至关卡子任务中");
                    // Only required items rebuild the play list. Related items produce a message
                    // but no play list entries.
                    VideoPlayerActivity.this.replaceWeikeItems(weikeTask.weiCourse);
                }

                if (relatedWeiChange) {
                    VideoPlayerActivity.this.mPendingMessages.add("已掌握知识点的选修微课也已添加至关卡子任务，供时间富裕时可选强化");
                }

                // If the activity is not started, showPendingMessages keeps the queue, and the
                // delayed call in onStart shows it later.
                if (VideoPlayerActivity.this.mHasNewMessages) {
                    VideoPlayerActivity.this.showPendingMessages();
                }

                // Stored after the comparison, so the next load is compared against this result.
                VideoPlayerActivity.this.mWeikeTask = weikeTask;
            }

        }

        @Override
        public void onVideoTagLoaded(VideoTagRes.VideoTag videoTag) {
            VideoPlayerActivity.this.mVideoInfo.tagInfo = videoTag;
            if (VideoPlayerActivity.this.mVideoInfo.tagInfo != null && VideoPlayerActivity.this.mVideoInfo.tagInfo.tips != null && !VideoPlayerActivity.this.mVideoInfo.tagInfo.tips.isEmpty()) {
                VideoPlayerActivity.this.mMediaController.showKeyPointsBtn();
                // Sorts tips by start second in ascending order. onKeyPointsBtnClick walks the
                // list from the end to list passed tips newest first, and checkParagraphHomework
                // adds tip views in this order.
                Collections.sort(VideoPlayerActivity.this.mVideoInfo.tagInfo.tips, new Comparator<VideoTagRes.TipInfo>() {
                    public int compare(VideoTagRes.TipInfo o1, VideoTagRes.TipInfo o2) {
                        return o1.ts == o2.ts ? 0 : (o1.ts < o2.ts ? -1 : 1);
                    }
                });
            } else {
                VideoPlayerActivity.this.mMediaController.hideKeyPointsBtn();
            }

        }

        @Override
        public void onLessonDetailLoaded(LessonDetail lessonDetail) {
            // A null detail is ignored, so the current URL and title stay in place.
            if (lessonDetail != null) {
                VideoPlayerActivity.this.mVideoInfo.lessonDetail = lessonDetail;
                VideoPlayerActivity.this.onLessonLoaded(lessonDetail.lesson);
            }

        }

        @Override
        public void onLessonDetailError(Throwable e) {
            VideoPlayerActivity.this.onLoadLessonFailed(e);
        }

        @Override
        public void onLoginExpired() {
            // On an expired login the user is sent to phone login, and this player closes so it
            // does not keep playing under the old session.
            ToastUtil.showMessageResId(VideoPlayerActivity.this, R.string.login_expired);
            RouterNavigator.openPhoneLoginClear(VideoPlayerActivity.this);
            VideoPlayerActivity.this.finish();
        }

        @Override
        public void onStatusChanged(int status) {
        }
    };
    private PhoneAndHeadsetListener.PhoneAndHeadsetStateListener mPhoneStateListener = new PhoneAndHeadsetListener.PhoneAndHeadsetStateListener() {
        public void doOnPhoning() {
            // Records a pause only when playback was running. If it was already paused, the flag
            // keeps its old value, so doOnPhoneOff restarts only what the call interrupted.
            VideoPlayerActivity.this.mPausedByPhone = VideoPlayerActivity.this.mVideoView.isPlaying() ? true : VideoPlayerActivity.this.mPausedByPhone;
            VideoPlayerActivity.this.mVideoView.pause();
        }

        public void doOnPhoneOff() {
            if (VideoPlayerActivity.this.mPausedByPhone) {
                VideoPlayerActivity.this.mPausedByPhone = false;
                VideoPlayerActivity.this.mVideoView.start();
            }

        }

        public void onHeadsetOff() {
            // Unplugging a headset pauses without setting mPausedByPhone, so playback does not
            // resume on its own.
            VideoPlayerActivity.this.mVideoView.pause();
        }

        public void onHeadsetOn() {
        }
    };
    private boolean mDownloadPaused = false;
    private IVideoPlayer.OnPlayStateChangeListener mPlayStateChangeListener = new IVideoPlayer.OnPlayStateChangeListener() {
        public void onFirstPlay() {
            // Paragraph markers are drawn once playback first starts, using the video view's
            // duration at that moment to place them on the progress bar.
            VideoPlayerActivity.this.showParagraphPoints();
            VideoPlayerActivity.this.mMediaController.startUploadVideoHandler();
            VideoPlayerActivity.this.mMediaController.hideLoadingView();
        }

        public void onPauseEvent() {
            VideoPlayerActivity.this.mMediaController.updatePausePlay(false);
        }

        public void onStartEvent() {
            VideoPlayerActivity.this.mMediaController.setEnabled(true);
            VideoPlayerActivity.this.mMediaController.updatePausePlay(true);
        }

        public void onStop() {
        }

        public void onMediaPause() {
        }

        public void onMediaPlay() {
        }

        public void onOpenVideo() {
        }
    };
    // Messages queued by onWeikeTaskLoaded until showPendingMessages moves them into the weike
    // tips window and clears the queue.
    private ArrayList<String> mPendingMessages = new ArrayList();
    private IVideoPlayer.OnSeekCompleteListener mSeekCompleteListener = new IVideoPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(IVideoPlayer mp) {
            // The progress bar is refreshed after a seek only while the controller is visible.
            if (VideoPlayerActivity.this.mMediaController.isShowing()) {
                VideoPlayerActivity.this.mMediaController.sendUpdataProgressMsg();
            }

        }
    };
    private IVideoPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IVideoPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IVideoPlayer mp, int percent) {
        }

        public void onBufferStart() {
        }

        public void onBufferEnd() {
        }
    };

    // Decided by URL type alone: errors on a network URL take the retry path in onError, and local
    // files go straight to the error dialog.
    private boolean isRetryableError(int code) {
        return this.isNetVideoError(code);
    }

    // Like isRetryableError, the result depends only on the URL type and not on the code passed
    // in.
    private boolean isNetworkError(int code) {
        return getUrlType() == 2;
    }

    private boolean isNetVideoError(int frameworkErr) {
        return getUrlType() == 2;
    }

    /** 1：本地文件，2：网络地址 */
    private int getUrlType() {
        return TextUtils.isEmpty(this.mVideoInfo.url) || this.mVideoInfo.url.startsWith("http") ? 2 : 1;
    }

    // Order matters here. The mode and the VideoInfo fields must be set before loadPlayPosition,
    // which needs both mode and lessonId. The presenter must exist before startPlay, and the
    // controller must be wired by initViews before setMode and the enter tips use it.
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy clears the flag again.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatAgent2.onEvent(this, "Watch_Recorded_Video");
        this.setContentView(R.layout.act_video_player);
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // The volume keys adjust playback.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.mGoodsId = this.getIntent().getIntExtra("extra_goods_id", 0);
        this.mCategoryId = this.getIntent().getIntExtra("extra_category_id", 0);
        this.mGroupId = this.getIntent().getIntExtra("groupId", 0);
        this.mMode = this.getIntent().getIntExtra("mode", 1);
        // Both serializable extras may be null. setPlayList ignores a null list, and
        // onWeikeTaskLoaded treats a null earlier task as "everything is new".
        this.mWeikeTask = (CheckPointLessonWeiKeTask)this.getIntent().getSerializableExtra("weikeInfo");
        this.mPlayListExtra = (ArrayList)this.getIntent().getSerializableExtra("playList");
        this.mRootLayout = (VitamioLayout)this.findViewById(R.id.rlyt_root);
        this.mVideoView = (VideoView)this.findViewById(R.id.surface_videoView);
        this.mMediaController = (MediaController)this.findViewById(R.id.rlyt_media_controller);
        this.mMediaController.setVideoPauseTipsViewEvent(this.mPauseTipsViewEvent);
        // Registered here and removed in onDestroy; until then update() receives network type
        // changes.
        ObservableNotifier.getInstance().addObserver(this);
        this.mVideoInfo = new VideoInfo();
        this.mVideoInfo.init(this.getIntent(), this.getApplicationContext());
        // The presenter reports back through mStudyLogView and may replace mPresenter through
        // setPresenter.
        this.mPresenter = new StudyLogPresenterImpl(this, this.mStudyLogView);
        // Runs before startPlay so openVideo can seek to the restored position.
        this.loadPlayPosition();
        this.initViews();
        this.mVideoView.initLocalVideoParam(this.mVideoInfo.url);
        if (this.isTaskMode()) {
            CSCategoryTotalBean currentCsCategoryInfo = PrefStore.getInstance().getCurrentCsCategoryInfo();
            if (currentCsCategoryInfo != null) {
                this.mClasses = currentCsCategoryInfo.classes;
            }
        }

        // Modes 5 and 3 start from the list passed in the intent. Mode 1 gets its list later from
        // requestLessonList in startPlay. Mode 2 only records the upload source type, which
        // getTutorType and fillUploadVideoLog reuse.
        if (this.mMode == 5 || this.mMode == 3) {
            this.setPlayList(this.mPlayListExtra);
        } else if (this.mMode == 2) {
            this.mTutorType = this.getIntent().getIntExtra("uploadSourceType", 0);
        }

        // Called after the list is set so updatePlayListBtn and updateNextBtn see the final list
        // size.
        this.setMode(this.mMode);
        this.statEnterVideo();
        this.updateWeekDay();
        // The battery broadcast is sticky, so the receiver gets the current level right after
        // registering, without waiting for a change.
        this.registerReceiver(this.mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        this.showVideoGuide();
        // Audio focus, the phone listener and the headset receiver are set up here and released in
        // onDestroy in the reverse order.
        this.mPhoneListener = new PhoneAndHeadsetListener(this);
        this.mPhoneListener.setPhoneAndHeadsetStateListener(this.mPhoneStateListener);
        this.mPhoneListener.requestAudioFocus();
        this.mPhoneListener.registerPhoneListener();
        this.mPhoneListener.registerAlermHeadsetReceiver();
        IntentFilter filter = new IntentFilter("download.intent.action.SUCCESS");
        filter.addAction("action_homework_finish");
        this.registerReceiver(this.mActionReceiver, filter);
        // In modes 5 and 3, playback does not start here. A tip view appears after 200 ms and
        // startPlay runs only when onEnterVideoTipsViewDismiss fires.
        this.mShowEnterTips = this.mMode == 5 || this.mMode == 3;
        if (this.mShowEnterTips) {
            this.mRootLayout.postDelayed(new Runnable() {
                public void run() {
                    String title = "";
                    if (VideoPlayerActivity.this.mMode == 5) {
                        VideoPlayerActivity.this.mMediaController.showEnterVideoTipsView(VideoPlayerActivity.this.getString(R.string.enter_video_tips), VideoPlayerActivity.this.getString(R.string.enter_video_tips1));
                    } else if (VideoPlayerActivity.this.mMode == 3) {
                        // mCurrentIndex stays -1 when the opened lesson is not in the passed list,
                        // so the tip then shows an empty title.
                        if (VideoPlayerActivity.this.mCurrentIndex >= 0 && VideoPlayerActivity.this.mCurrentIndex < VideoPlayerActivity.this.mPlayItems.size()) {
                            title = VideoPlayerActivity.this.mPlayItems.get(VideoPlayerActivity.this.mCurrentIndex).weikeItem.title;
                        }

                        VideoPlayerActivity.this.mMediaController.showEnterVideoTipsView(title, VideoPlayerActivity.this.getString(R.string.enter_weike_tips));
                    }

                }
            }, 200L);
        } else {
            this.startPlay();
        }

        // Only landscape is requested: 55 to 125 degrees gives reverse landscape and 235 to 305
        // gives landscape. Other angles keep the current orientation, so the screen never turns
        // to portrait.
        this.mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            public void onOrientationChanged(int orientation) {
                if (orientation > 55 && orientation < 125) {
                    VideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 235 && orientation < 305) {
                    VideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
        };
        this.mOrientationListener.enable();
        // The network callback exists only on API 24 and above. onDestroy unregisters it under the
        // same check, and losing a network shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.mConnectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                }

                public void onLost(Network network) {
                    ToastUtil.showSimpleMessage(VideoPlayerActivity.this.getApplicationContext(), "网络丢失，请检查网络情况");
                }
            };
            // An empty NetworkRequest matches the default capabilities, so a loss of any such
            // network reaches onLost.
            this.mConnectivityManager.registerNetworkCallback((new NetworkRequest.Builder()).build(), this.mNetworkCallback);
        }

        // Runs last, after the controller and bars exist, because it sizes the video view and sets
        // the system bar mode.
        this.initLayout();
    }

    private void initImmersionBar() {
        // Landscape hides the bars. Portrait keeps the navigation bar only when the device has
        // one.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).keyboardEnable(false).navigationBarEnable(false).init();
        } else if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColorInt(Color.BLACK).statusBarColorInt(Color.WHITE).fitsSystemWindows(false).keyboardEnable(false).navigationBarEnable(true).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).keyboardEnable(false).init();
        }

    }

    private void initLayout() {
        this.initImmersionBar();
        this.resizeVideoView();
        // -1 is MATCH_PARENT, applied to both the width and the height of the video view's
        // RelativeLayout params.
        this.setViewSize((View)this.mVideoView, -1, -1);
    }

    private void resizeVideoView() {
        if (this.mVideoView != null) {
            ViewGroup.LayoutParams layoutParams = this.mVideoView.getLayoutParams();
            // Width is set to 16/9 of the display height: a height of 1080 pixels gives 1080 * 16
            // / 9 = 1920, and integer division drops any remainder.
            layoutParams.width = DensityUtils.getDisplayHeight(this) * 16 / 9;
            this.mVideoView.setLayoutParams(layoutParams);
        }

    }

    // Keeps the weekday of the last visit in PrefStore using a GMT+8 calendar. Stored 3 with today
    // 5 writes 5. A stored -1 is left in place for onResume, which zeroes the weekly time and
    // stores 7.
    private void updateWeekDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int weekDay = PrefStore.getInstance().getWeekDay();
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        // A stored Sunday followed by a Monday marks a new week with -1.
        if (weekDay == Calendar.SUNDAY && currentDay == Calendar.MONDAY) {
            PrefStore.getInstance().setWeekDay(-1);
        } else if (weekDay != -1 && weekDay != currentDay) {
            PrefStore.getInstance().setWeekDay(currentDay);
        }

    }

    // Modes 1, 4, 5 and 6 resume from the saved VideoRecord for the lesson. Other modes start at 0
    // and leave mStartPosition at its old value.
    private void loadPlayPosition() {
        if (this.mMode != 1 && this.mMode != 4 && this.mMode != 5 && this.mMode != 6) {
            this.mVideoInfo.playPosition = 0L;
        } else {
            VideoRecord record = DaoProvider.getInstance().getVideoRecordDao().getVideoRecord(this.mVideoInfo.lessonId);
            if (record != null) {
                long duration = record.getDuration();
                this.mVideoInfo.playPosition = record.getPosition();
                // Clamps the position to the duration, then backs off 5 seconds when near the end.
                // With duration 600000 and position 598000, the difference is -2000, which is
                // greater than -5000, so playback resumes at 593000. Position 300000 stays as it
                // is.
                this.mVideoInfo.playPosition = this.mVideoInfo.playPosition >= duration ? duration : this.mVideoInfo.playPosition;
                if (this.mVideoInfo.playPosition - duration > -5000L) {
                    this.mVideoInfo.playPosition -= 5000L;
                }
            } else {
                this.mVideoInfo.playPosition = 0L;
            }

            this.mStartPosition = this.mVideoInfo.playPosition;
        }

    }

    // The guide is shown at most once, tracked by a FlowModeSettings flag. It waits 1000 ms so the
    // controller is laid out before the window is anchored to it.
    private void showVideoGuide() {
        if (!FlowModeSettings.getInstance().isVideoGuideShown()) {
            this.mMediaController.postDelayed(new Runnable() {
                public void run() {
                    (new VideoGuideWindow(VideoPlayerActivity.this)).show(VideoPlayerActivity.this.mMediaController);
                    FlowModeSettings.getInstance().setVideoGuideShown();
                }
            }, 1000L);
        }

    }

    // Modes 4, 5, 3 and 6. Only onCreate uses it, to read the class list for the upload logs.
    private boolean isTaskMode() {
        return this.mMode == 4 || this.mMode == 5 || this.mMode == 3 || this.mMode == 6;
    }

    private void statEnterVideo() {
        if (this.mMode == 3) {
            StatAgent2.onEvent(this, "LearningCenter_Yunsishu_Alltasks_Weike");
        } else if (this.mMode == 4 || this.mMode == 5) {
            StatAgent2.onEvent(this, "LearningCenter_Yunsishu_Video");
        }

    }

    // Connects the controller's ListView to mAdapter and registers this activity for the player
    // callbacks. Buffering updates go straight to the controller.
    private void initViews() {
        this.mListView = this.mMediaController.getLv();
        this.mAdapter = new VideoPlayerAdapter(this);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.setOnItemClickListener(this);
        this.mMediaController.setMCOnClickListener(this);
        this.mMediaController.setTitle(this.mVideoInfo.title);
        this.mVideoView.setMediaController(this.mMediaController);
        this.mVideoView.setOnPreparedListener(this);
        this.mVideoView.setOnPlayStateChangeListener(this.mPlayStateChangeListener);
        this.mVideoView.setOnBufferingUpdateListener(this.mMediaController);
        this.mVideoView.setOnSeekCompleteListener(this.mSeekCompleteListener);
        this.mVideoView.setOnCompletionListener(this);
        this.mVideoView.setOnErrorListener(this);
        // 1048576 bytes is 1024 * 1024, one mebibyte.
        this.mVideoView.setBufferSize(1048576);
        this.mRootLayout.setOnSizeChangeListener(this);
        this.mMediaController.show();
        // Retry hides the no-network view and goes through startPlay again, which checks
        // connectivity before it does anything else.
        this.mMediaController.setTipsNoNetListener(new IVideoTipsBehavior.OnNoNetClickListener() {
            public void onRetryClick(View v) {
                VideoPlayerActivity.this.mMediaController.getTipsView().hideNoNetView();
                VideoPlayerActivity.this.startPlay();
            }

            public void onBackClick(View v) {
                VideoPlayerActivity.this.finish();
            }
        });
        this.mMediaController.setParagraphHomeworkListener(this.mParagraphHomeworkListener);
        // No definitions are known before lesson detail arrives; selectDefinitionUrl later passes
        // the real URLs and the chosen definition.
        this.mMediaController.setDefinitionData(null, null, null, 1);
        this.mVideoView.setLectureHtml(null);
        // The window is anchored to the controller and collects messages from addMessage calls in
        // onLessonLoaded, onKnowledgeDetailLoaded and showPendingMessages.
        this.mWeikeTipsWindow = new VideoTakeWeikeTipsWindow(this, this.mMediaController);
    }

    // Returns a code to the controller. It gives 0 when a download was started or linked, 1 when
    // one exists and has not finished, 2 when it has finished, 3 when the course resource is 2, 4
    // when the lesson's can-download value is not positive, and -1 when nothing applies.
    public int onDownloadClick(View view) {
        com.halzhang.android.download.c downloadManager = com.halzhang.android.download.c.a(this.getApplicationContext());
        // Only mode 1 handles lesson downloads here. Modes 4 and 5 go to onTaskDownloadClick, and
        // every other mode returns -1.
        if (this.mMode == 1) {
            if (this.mVideoInfo.lessonId > 0 && this.mCurrentLesson != null && this.mCurrentLesson.getLesson_id() > 0) {
                if (this.mVideoInfo.course != null && this.mVideoInfo.course.resource == 2) {
                    return 3;
                } else if (this.mCurrentItem == null) {
                    return -1;
                } else if (this.mCurrentItem.lesson.getSafeCanDownload() <= 0) {
                    return 4;
                } else {
                    DBLesson currentlesson = this.mCurrentItem.lesson;
                    currentlesson.getRelationDBLesson(this.mVideoInfo.courseId, this.mCategoryId, this.mGoodsId);
                    Downloadable downloadable = DownloadTaskFactory.create(downloadManager, currentlesson, currentlesson.getNewDownloadId());
                    if (downloadable != null) {
                        if (downloadable.isDownloadComplete()) {
                            return 2;
                        }

                        // A completed download returns 2 before this switch. State 5 also returns
                        // 2, and state 4 passes the id to the manager before it returns 1. State 0
                        // falls through to the lookup below, and every other state returns 1.
                        switch(downloadable.getState()) {
                            case 0:
                                break;
                            case 1:
                            case 3:
                            default:
                                return 1;
                            case 2:
                            case 6:
                                return 1;
                            case 4:
                                downloadManager.e(downloadable.getDownloadId());
                                return 1;
                            case 5:
                                return 2;
                        }
                    }

                    // With no usable download task, the lesson is read again from the local
                    // database for the current user to get its package URL and course relation.
                    DBLesson newlesson = VideoDownloadHelper.queryLesson(this.mVideoInfo.lessonId, SessionHelper.getUserId());
                    if (newlesson != null) {
                        String downloadUrl = newlesson.getPak_url();
                        newlesson.getRelationDBLesson(this.mVideoInfo.courseId, this.mCategoryId, this.mGoodsId);
                        DBLessonRelation lessonRelation = newlesson.getmDBLessonRelation();
                        MyDownloadInfo downloadInfo = com.halzhang.android.download.c.a(this.getApplicationContext()).a(downloadUrl);
                        long downloadId;
                        // When the manager already knows the package URL, its existing id is
                        // linked to the relation and saved instead of starting a second download
                        // for the same URL.
                        if (downloadInfo != null && lessonRelation != null) {
                            downloadId = downloadInfo.a;
                            lessonRelation.setLessonDownloadId(downloadId);
                            DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(lessonRelation, SessionHelper.getUserId());
                            this.mAdapter.notifyDataSetChanged();
                            // Other screens learn about the new download id through the event bus,
                            // keyed by lesson id.
                            EventData eventData = new EventData(EventType.VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD);
                            eventData.put("lessonId", this.mVideoInfo.lessonId);
                            eventData.put("downloadId", downloadId);
                            EventBusHelper.getEventBus().post(eventData);
                            return 0;
                        }

                        // A new download starts only when the lesson has no download id yet. The
                        // returned id is written to the lesson and, when present, to its relation.
                        if (newlesson.getNewDownloadId() <= 0L) {
                            DownloadRecordManager.getInstance().addRecord(newlesson.getSafeLesson_id());
                            downloadable = DownloadTaskFactory.create(downloadManager, newlesson, newlesson.getNewDownloadId());
                            downloadId = downloadable.startDownload(this.mVideoInfo.downloadMode);
                            newlesson.setDownloadId(downloadId);
                            this.mCurrentLesson.setCourse_id(this.mVideoInfo.courseId);
                            newlesson.setClassName(this.mVideoInfo.className);
                            newlesson.setCategoryName(this.mVideoInfo.categoryName);
                            if (lessonRelation != null) {
                                lessonRelation.setLessonDownloadId(downloadId);
                                DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(lessonRelation, SessionHelper.getUserId());
                            }

                            this.mAdapter.notifyDataSetChanged();
                            EventData eventData = new EventData(EventType.VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD);
                            eventData.put("lessonId", this.mVideoInfo.lessonId);
                            eventData.put("downloadId", downloadId);
                            EventBusHelper.getEventBus().post(eventData);
                            return 0;
                        }

                        // The lesson already has a download id, so only its study progress is
                        // copied before the state check below.
                        this.mCurrentLesson.setStudy_progress(newlesson.getSafeStudyProgress());
                    }

                    this.mCurrentLesson.getRelationDBLesson(this.mVideoInfo.courseId, this.mCategoryId, this.mGoodsId);
                    Downloadable lessonDownloadable = DownloadTaskFactory.create(downloadManager, this.mCurrentLesson, this.mCurrentLesson.getNewDownloadId());
                    // Falls back to the current lesson's own task: state 5 returns 2, states 2 and
                    // 6 return 1, and any other state returns -1.
                    if (lessonDownloadable.getState() == 5) {
                        return 2;
                    } else if (lessonDownloadable.getState() == 2) {
                        return 1;
                    } else {
                        return lessonDownloadable.getState() == 6 ? 1 : -1;
                    }
                }
            } else {
                return -1;
            }
        } else if (this.mMode != 4 && this.mMode != 5) {
            return -1;
        } else {
            StatAgent2.onEvent(this, "LearningCenter_Yunsishu_Video_Download");
            return this.onTaskDownloadClick(downloadManager);
        }
    }

    // Runs the local task-download query for the current task id and returns -1 in every case,
    // whatever the query finds.
    private int onTaskDownloadClick(com.halzhang.android.download.c downloadManager) {
        int taskId = this.mVideoInfo.taskId;
        DataApiFactory.getInstance().getLocalDbApi().queryTaskDownload(taskId);
        return -1;
    }

    // Modes 5, 4 and 3 store and return 1, and mode 1 stores and returns 0. Mode 2 returns the
    // uploadSourceType value read in onCreate. Any other mode returns -1 without storing anything,
    // which makes saveLocalStudyInfo skip its write.
    private int getTutorType() {
        if (this.mMode == 5) {
            this.mTutorType = 1;
        } else if (this.mMode == 4) {
            this.mTutorType = 1;
        } else if (this.mMode == 1) {
            this.mTutorType = 0;
        } else if (this.mMode == 3) {
            this.mTutorType = 1;
        } else {
            if (this.mMode != 2) {
                return -1;
            }

            return this.mTutorType;
        }

        return this.mTutorType;
    }

    // Returns -1 and shows a notice when a mode 1 course has resource 2; otherwise returns 0 and
    // lets the controller go on.
    public int onAskQuestionClick(View view) {
        if (this.mMode == 1 && this.mVideoInfo.course != null && this.mVideoInfo.course.resource == 2) {
            ToastUtil.showSimpleMessage(this.getApplicationContext(), this.getResources().getString(R.string.trying_lesson_list_homework_notice));
            return -1;
        } else {
            return 0;
        }
    }

    public void onBackClick(View view) {
        this.handleBack();
    }

    // The current log is saved and uploaded before the switch, because playItemAt resets the start
    // time and the keeper state for the next item.
    public void onNextClick(View view) {
        this.uploadCurrentLog();
        this.playNext(false, true);
    }

    // Index 1 selects the hd URL, 2 the md URL and 3 the sd URL. The preference is stored even
    // when that URL is empty or already playing, and the video reopens only when the URL is
    // non-empty and different.
    public void onDefinitionChanged(int index) {
        if (this.mCurrentLesson == null) {
            return;
        }

        String url = null;
        this.mVideoInfo.definition = index;
        PrefStore.getInstance().setPlayerVideoSetting(this.mVideoInfo.definition);
        switch(index) {
        case 1:
            url = this.mCurrentLesson.getHd_url();
            break;
        case 2:
            url = this.mCurrentLesson.getMd_url();
            break;
        case 3:
            url = this.mCurrentLesson.getSd_url();
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, this.mVideoInfo.url)) {
            this.mVideoInfo.url = url;
            // Keeps the current position so the new definition continues from the same point.
            this.mVideoInfo.playPosition = this.mVideoView.getCurrentPosition();
            this.playCurrentUrl();
        }

    }

    public void onClickFeedback() {
        this.openFeedback();
    }

    public void onVideoOrTextClick(View view, boolean planVideo) {
    }

    public void onBuyClick(View view) {
    }

    // Lists tips whose start second is at or before the current second, newest first, because tips
    // are sorted ascending and the loop runs backward. At 95400 ms the second is 95, so tips at
    // 10, 60 and 120 give the list [60, 10].
    public void onKeyPointsBtnClick(View view) {
        int round = Math.round(this.mVideoView.getCurrentPosition() / 1000L);
        if (this.mVideoView != null && this.mVideoView.isPlaying()) {
            this.mVideoView.pause();
        }

        ArrayList<VideoTagRes.TipInfo> passedTips = new ArrayList();
        VideoTagRes.VideoTag tagInfo = this.mVideoInfo.tagInfo;
        if (tagInfo == null) {
            return;
        }

        List<VideoTagRes.TipInfo> tips = tagInfo.tips;
        if (tips != null && tips.size() > 0) {
            for(int i = tips.size() - 1; i >= 0; --i) {
                VideoTagRes.TipInfo tip = tips.get(i);
                if (round >= tip.ts) {
                    passedTips.add(tip);
                }
            }
        }

        this.showTipListWindow(passedTips);
    }

    // Completion first posts the lesson event, then saves and uploads the play log, and then
    // either asks about understanding (modes 4 and 5 with a task) or moves on to the next item.
    public void onCompletion(IVideoPlayer mp) {
        EventData eventData = EventData.create(EventType.ON_LESSON_COMPLETION);
        eventData.put("lessonId", this.mVideoInfo.lessonId);
        EventBusHelper.getEventBus().post(eventData);
        // The private-lesson completion event is posted only once per task: tasks that PrefStore
        // already marks as completed are skipped.
        if ((this.mMode == 4 || this.mMode == 5) && this.mVideoInfo.taskId != 0 && !PrefStore.getInstance().isTaskCompleted(this.mVideoInfo.taskId)) {
            EventData privateEventData = EventData.create(EventType.ON_PRIVATE_SCHOOL_LESSON_COMPLETION);
            privateEventData.put("taskId", this.mVideoInfo.taskId);
            EventBusHelper.getEventBus().post(privateEventData);
        }

        // Evaluated as (keeper present and mode 1, 4, 5 or 2) or mode 3, so mode 3 enters even
        // without a keeper. The mode 1 branch inside relies on the first half, which means a
        // keeper is present there.
        if (this.mTimeKeeper != null && (this.mMode == 1 || this.mMode == 4 || this.mMode == 5 || this.mMode == 2) || this.mMode == 3) {
            this.saveVideoLog(1);
            if (this.mMode == 1) {
                // Turns milliseconds into whole seconds: 125900 ms gives 125, which is sent with
                // the completion flag set to true.
                int durationSec = (int)this.mTimeKeeper.getDuration() / 1000;
                this.mPresenter.uploadStudyDuration(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, this.mGoodsId, durationSec, true, this.mMediaController.getCurrentVideoSecondsLength());
            }

            if (NetworkType2.isNetworkConnected(this)) {
                try {
                    Intent intentUploadLessonLog = new Intent(this, UploadService.class);
                    intentUploadLessonLog.setAction("command_upload_lesson_log");
                    intentUploadLessonLog.putExtra("extra_lesson_id", this.mVideoInfo.lessonId);
                    intentUploadLessonLog.putExtra("extra_lesson_start_time", this.mStartTime);
                    if (this.mTimeKeeper != null && this.mTimeKeeper.getDBUploadVideoLog() != null) {
                        intentUploadLessonLog.putExtra("extra_upload_key_id", this.mTimeKeeper.getDBUploadVideoLog().getSafeId());
                    }

                    // Once the video has finished, the keeper bean's position is set back to 0
                    // before the upload intent is sent.
                    this.resetTimeKeeperPosition();
                    this.startService(intentUploadLessonLog);
                } catch (SecurityException | IllegalStateException e) {
                    LogHelper.error("CSProMaterialStudyActivity-onCompletion", "上报日志服务service启动异常", e);
                }
            }
        }

        if ((this.mMode == 4 || this.mMode == 5) && this.mVideoInfo.taskId != 0) {
            this.showCompletionDialog();
        } else {
            this.playNext(true, false);
        }

    }

    // The dialog cannot be cancelled, so one of the two buttons must be pressed, and both lead to
    // saveTaskResult and then to the next item.
    private void showCompletionDialog() {
        (new CommonDialog.Builder(this)).setTitle("提示").setMessage(R.string.private_class_video_play_completion).setCancelable(false).setLeftButton(R.string.dont_understand, new CommonDialog.OnDialogButtonClickListener() {
            public void onClick(CommonDialog dialog, int whichView) {
                VideoPlayerActivity.this.saveTaskResult(0);
            }
        }).setRightButton(R.string.understand, new CommonDialog.OnDialogButtonClickListener() {
            public void onClick(CommonDialog dialog, int whichView) {
                VideoPlayerActivity.this.saveTaskResult(1);
            }
        }).build().show();
    }

    // Sends understand as 0 or 1 together with the video length in whole seconds. A loading dialog
    // is shown on subscribe, and both success and error lead to playNext, so a failed save does
    // not block the list.
    private void saveTaskResult(int understand) {
        int durationSec = (int)(this.mVideoView.getDuration() / 1000L);
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        serverApi.saveTask(SessionHelper.getToken(), this.mVideoInfo.taskId, this.mVideoInfo.lessonId, understand, durationSec, this.mVideoInfo.courseId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            public void call() {
                LoadingDialogUtils.showLoading(VideoPlayerActivity.this);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SaveTaskRes>() {
            public void onNext(SaveTaskRes saveTaskRes) {
                VideoPlayerActivity.this.playNext(true, true);
            }

            public void onCompleted() {
                LoadingDialogUtils.hideLoading();
            }

            public void onError(Throwable e) {
                LoadingDialogUtils.hideLoading();
                VideoPlayerActivity.this.playNext(true, true);
            }
        });
    }

    // Adds the keeper's whole seconds to both all_time and week_time of the record for the current
    // second category; when no record exists, it creates one titled from the lesson. For example,
    // 90500 ms adds 90 to each total. The upload log is written even without a category.
    private void saveVideoLog(int status) {
        Course currentSecondCategory = PrefStore.getInstance().getCurrentSecondCategory();
        if (currentSecondCategory != null) {
            int categoryId = currentSecondCategory.second_category;
            VideoLog videoLog = DaoProvider.getInstance().getVideoLogDao().getVideoLog(categoryId, SessionHelper.getUserId());
            if (this.mTimeKeeper != null) {
                if (videoLog == null) {
                    videoLog = new VideoLog();
                    videoLog.title = this.mCurrentLesson != null ? this.mCurrentLesson.getTitle() : this.mVideoInfo.title;
                }

                videoLog.all_time += this.mTimeKeeper.getDuration() / 1000L;
                videoLog.week_time += this.mTimeKeeper.getDuration() / 1000L;
                DaoProvider.getInstance().getVideoLogDao().saveVideoLog(videoLog, categoryId, SessionHelper.getUserId());
            }
        }

        this.saveUploadLog(status);
    }

    // Mode 8 writes nothing. Otherwise the source fields are refreshed and the keeper's database
    // log row is filled and saved with the given status, but only when both the keeper and its row
    // exist.
    private void saveUploadLog(int status) {
        if (this.mMode == 8) {
        } else {
            this.updateLogSourceType();
            if (this.mTimeKeeper == null) {
            } else {
                DBUploadVideoLog dbUploadVideoLog = this.mTimeKeeper.getDBUploadVideoLog();
                int durationSec = (int)this.mTimeKeeper.getDuration() / 1000;
                if (dbUploadVideoLog != null) {
                    this.fillUploadVideoLog(dbUploadVideoLog, status, durationSec);
                    DataApiFactory.getInstance().getLocalDbApi().saveUploadVideoLog(dbUploadVideoLog);
                }
            }
        }
    }

    private void resetTimeKeeperPosition() {
        if (this.mTimeKeeper != null) {
            this.mTimeKeeperBean = this.mTimeKeeper.getTimeKeeperBean();
            // A position of 0 is stored in the keeper bean, which the bean then holds for this
            // lesson.
            this.mTimeKeeperBean.setCurrentPosition(0L);
        }

    }

    private void syncTimeKeeperPosition() {
        if (this.mTimeKeeper != null) {
            this.mTimeKeeperBean = this.mTimeKeeper.getTimeKeeperBean();
            // Copies the activity's last known position into the keeper bean, so the keeper and
            // VideoInfo agree before a switch or a save.
            this.mTimeKeeperBean.setCurrentPosition(this.mVideoInfo.playPosition);
        }

    }

    // Builds the JSON payload stored in the database row. UploadService later sends that row,
    // found by its id, and onUploadByIntervalHandler parses this JSON back for the presenter.
    private void fillUploadVideoLog(DBUploadVideoLog dbUploadVideoLog, int status, int durationSec) {
        VideoDPLog videoDPLog = new VideoDPLog();
        videoDPLog.lessonId = this.mVideoInfo.lessonId;
        videoDPLog.course_id = this.mVideoInfo.courseId;
        videoDPLog.product_id = videoDPLog.course_id;
        videoDPLog.play_length = durationSec;
        videoDPLog.length = (int)this.mTimeKeeper.getVideoPlayTime() / 1000;
        // A counted time no more than 5 seconds over the video length is clamped to the length.
        // With length 300, a play_length of 303 becomes 300, while 306 stays 306.
        if (videoDPLog.play_length > videoDPLog.length && videoDPLog.play_length <= videoDPLog.length + 5) {
            videoDPLog.play_length = videoDPLog.length;
        }

        if (this.mVideoView != null) {
            videoDPLog.position = this.mVideoView.getCurrentPosition() / 1000L;
        }

        // Type 3 marks playback of a local file and 1 any other source, as the video view reports
        // it.
        if (this.mVideoView != null && this.mVideoView.isLocalVideo()) {
            videoDPLog.type = 3;
        } else {
            videoDPLog.type = 1;
        }

        if (this.mMediaController != null) {
            videoDPLog.speed = this.mMediaController.getRate();
        }

        videoDPLog.video_src = this.mVideoSrc;
        videoDPLog.tutorType = this.mTutorType;
        videoDPLog.startTime = this.mStartTime;
        videoDPLog.status = status;
        videoDPLog.goods_id = this.mGoodsId;
        videoDPLog.startPosition = this.mStartPosition / 1000L;
        videoDPLog.groupId = this.mGroupId;
        if (videoDPLog.tutorType == 1) {
            videoDPLog.classes = this.mClasses;
        }

        // Business type 1 is sent only in mode 2; every other mode sends 0.
        videoDPLog.logBusinessType = this.mMode == 2 ? 1 : 0;
        dbUploadVideoLog.setUpLessonId(this.mVideoInfo.lessonId);
        dbUploadVideoLog.setUpUserId(SessionHelper.getUserId());
        dbUploadVideoLog.setUpStartTime(this.mStartTime);
        dbUploadVideoLog.setUpLoadJson(videoDPLog.writeJson());
    }

    // Maps the mode to tutor type and source: mode 1 gives 0 and 0, modes 4 and 5 give 1 and 0,
    // mode 3 gives 1 and 1, and mode 6 gives 1 and 3. Mode 2 sets only the source and keeps the
    // tutor type from the extra, and any other mode changes neither.
    private void updateLogSourceType() {
        if (this.mMode == 1) {
            this.mTutorType = 0;
            this.mVideoSrc = 0;
        } else if (this.mMode != 4 && this.mMode != 5) {
            if (this.mMode == 3) {
                this.mTutorType = 1;
                this.mVideoSrc = 1;
            } else if (this.mMode == 2) {
                this.mVideoSrc = 0;
            } else if (this.mMode == 6) {
                this.mTutorType = 1;
                this.mVideoSrc = 3;
            }
        } else {
            this.mTutorType = 1;
            this.mVideoSrc = 0;
        }

    }

    private boolean hasNextVideo() {
        if (CollectionUtils.isEmpty(this.mPlayItems)) {
            return false;
        } else {
            // With one item at index 0 there is no next item; with three items, index 1 has a next
            // item and index 2 does not.
            return this.mCurrentIndex < this.mPlayItems.size() - 1;
        }
    }

    // Places the lesson first and the required weike items after it, then selects whichever item
    // matches the current lesson id.
    private void buildTaskPlayList(DBLesson dbLesson) {
        ArrayList<PlayItem> playList = buildPlayList(dbLesson, this.mWeikeTask != null ? this.mWeikeTask.weiCourse : null);
        this.setPlayList(playList);
    }

    // Keeps the lesson at index 0 and rebuilds the rest from the new weike list. mPlayItems must
    // already hold the lesson, because get(0) throws IndexOutOfBoundsException on an empty list.
    private void replaceWeikeItems(List<CheckPointLessonWeiKeTask.CheckPointLessonTaskWeiKe> weikeList) {
        if (!CollectionUtils.isEmpty(weikeList)) {
            PlayItem lessonItem = this.mPlayItems.get(0);
            this.mPlayItems.clear();
            this.mPlayItems.add(lessonItem);
            this.addWeikeItems(weikeList);
            this.mAdapter.setData(this.mPlayItems);
            this.mAdapter.notifyDataSetChanged();
            this.updatePlayListBtn();
            this.updateNextBtn();
        }

    }

    private void addWeikeItems(List<CheckPointLessonWeiKeTask.CheckPointLessonTaskWeiKe> weikeList) {
        if (weikeList != null) {
            for(int i = 0; i < weikeList.size(); ++i) {
                WeikeItem item = new WeikeItem(weikeList.get(i));
                PlayItem weikePlayItem = new PlayItem();
                weikePlayItem.type = 3;
                weikePlayItem.weikeItem = item;
                this.mPlayItems.add(weikePlayItem);
                if (item.lessonId == this.mVideoInfo.lessonId) {
                    weikePlayItem.selected = true;
                    // The index is i + 1 because the lesson occupies index 0, so the first weike
                    // item sits at index 1.
                    this.mCurrentIndex = i + 1;
                    this.mCurrentItem = weikePlayItem;
                } else {
                    weikePlayItem.selected = false;
                }
            }
        }

    }

    // The window is created once, with its click listener, and reused; later calls only replace
    // its tips and show it again.
    private void showTipListWindow(ArrayList<VideoTagRes.TipInfo> tips) {
        if (this.mTipListWindow == null) {
            this.mTipListWindow = new TipListWindow(this);
            this.mTipListWindow.setOnTipClickListener(new TipListWindow.OnTipClickListener() {
                @Override
                public void onTipClick(VideoTagRes.TipInfo tip) {
                    VideoPlayerActivity.this.showTipDetail(tip);
                }
            });
        }

        this.mTipListWindow.setTips(tips);
        this.mTipListWindow.show(this.mMediaController);
    }

    // Modes 1, 4 and 5 save a resume point. A position within 5 seconds of the end is saved as 0,
    // so a finished lesson starts from the beginning next time: with duration 600000 and position
    // 597000, 0 is stored.
    private void saveVideoRecord() {
        long currentPosition = this.mVideoInfo.playPosition = this.mVideoView.getCurrentPosition();
        long duration = this.mVideoView.getDuration();
        if (this.mMode == 1 || this.mMode == 4 || this.mMode == 5) {
            if (duration - currentPosition >= 5000L) {
                DaoProvider.getInstance().getVideoRecordDao().saveVideoRecord(this.mVideoInfo.lessonId, currentPosition, duration);
            } else {
                DaoProvider.getInstance().getVideoRecordDao().saveVideoRecord(this.mVideoInfo.lessonId, 0L, duration);
            }
        }

    }

    // Question ids are keyed by the paragraph id written as a string. A missing detail, a missing
    // map or an empty list each show the same toast instead of opening the answer screen.
    private void openParagraphHomework(long paragraphId) {
        if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.paragraphQuestions != null) {
            List<Long> questionIds = (List)this.mVideoInfo.lessonDetail.paragraphQuestions.get("" + paragraphId);
            if (questionIds != null && questionIds.size() > 0) {
                this.startParagraphHomework(this.mVideoInfo.lessonDetail.lesson.getCourse_id(), this.mVideoInfo.lessonDetail.lesson.getLesson_id(), (ArrayList)questionIds, paragraphId, 0);
            } else {
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "未配置具体随堂测作业");
            }

        } else {
            ToastUtil.showSimpleMessage(this.getApplicationContext(), "未配置具体随堂测作业");
        }
    }

    // The dialog appears only when no URL is set yet, so a video that is already open keeps
    // playing after a failed detail request. LessonExpiredException gets its own message, and both
    // buttons close the player.
    private void onLoadLessonFailed(Throwable e) {
        if (e != null) {
            Logger.e(this, "get VideoUrl fail " + this.mVideoInfo.url);
        } else {
            Logger.e(this, "get VideoUrl fail courseId : " + this.mVideoInfo.courseId + " / mCurrentVideoInfo.mLessonId : " + this.mVideoInfo.lessonId + " / mCurrentVideoInfo.mVideoUrl : " + this.mVideoInfo.url);
        }

        if (TextUtils.isEmpty(this.mVideoInfo.url) && !this.isFinishing()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(R.string.VideoView_error_custom_title);
            int msgResId=R.string.message_load_lesson_detail_failure;
            if (e instanceof LessonExpiredException) {
                msgResId = R.string.message_lesson_expired;
            }
            builder.setMessage(msgResId);
            builder.setLeftButton(R.string.exit_play, new CommonDialog.OnDialogButtonClickListener() {
                public void onClick(CommonDialog dialog, int whichView) {
                    VideoPlayerActivity.this.finish();
                }
            });
            builder.setRightButton(R.string.feedback, new CommonDialog.OnDialogButtonClickListener() {
                public void onClick(CommonDialog dialog, int whichView) {
                    VideoPlayerActivity.this.openFeedback();
                    VideoPlayerActivity.this.finish();
                }
            });
            builder.show();
        }

    }

    private void openFeedback() {
        FeedBackActivity.start(this);
    }

    // Lesson extras such as weike tasks and tags are requested only in modes 4 and 5; their
    // results return through mStudyLogView.
    private void requestLessonExtras(int lessonId) {
        if (this.mMode == 4 || this.mMode == 5) {
            this.mPresenter.requestLessonExtras(this.mCompositeSubscription, lessonId);
        }

    }

    // Public entry point for periodic uploads. It fills the keeper's current log row with status 0
    // and passes it to the presenter without saving it locally. In mode 1 it also uploads the
    // study duration, not flagged as finished.
    public void onUploadByIntervalHandler() {
        if (this.mMode == 8) {
        } else {
            this.updateLogSourceType();
            if (this.mTimeKeeper == null) {
            } else {
                DBUploadVideoLog dbUploadVideoLog = this.mTimeKeeper.getDBUploadVideoLog();
                int durationSec = (int)this.mTimeKeeper.getDuration() / 1000;
                this.fillUploadVideoLog(dbUploadVideoLog, 0, durationSec);
                if (this.mPresenter != null) {
                    // Parses the stored JSON back, so the presenter receives exactly the content
                    // that fillUploadVideoLog wrote.
                    this.mPresenter.uploadVideoLog(this.mCompositeSubscription, new Gson().fromJson(dbUploadVideoLog.getUpLoadJson(), VideoDPLog.class));
                    if (this.mMode == 1) {
                        this.mPresenter.uploadStudyDuration(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, this.mGoodsId, durationSec, false, this.mMediaController.getCurrentVideoSecondsLength());
                    }
                }

            }
        }
    }

    // In mode 1, the play record needs the course's second category. That comes from the course
    // table; if the course is missing, it comes from the first matching live class row, and that
    // record is saved with 1 instead of 0. Modes 4 and 5 only sync the keeper position.
    private void savePlayRecord() {
        this.mVideoInfo.playPosition = this.mVideoView.getCurrentPosition();
        this.mVideoView.getDuration();
        if (this.mMode == 1) {
            this.syncTimeKeeperPosition();
            Course currentCourse = DaoProvider.getInstance().getCourseDao().findByCourseId(this.mVideoInfo.courseId, SessionHelper.getUserId());
            if (currentCourse != null) {
                int categoryId = currentCourse.second_category;
                PlayRecordManager.savePlayRecord(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, categoryId, String.valueOf(SessionHelper.getUserId()), this.mVideoInfo.playPosition, this.mVideoInfo.title, this.mVideoInfo.categoryName, this.mVideoInfo.className, System.currentTimeMillis(), 0, this.mGoodsId);
            } else {
                List<DBLiveClass> result = DBManager.getInstance().getLiveClassDao().queryBuilder().where(DBLiveClassDao.Properties.Video.eq(Integer.valueOf(this.mVideoInfo.courseId)), DBLiveClassDao.Properties.UserId.eq(Long.valueOf(SessionHelper.getUserId()))).list();
                if (result != null && !result.isEmpty()) {
                    DBLiveClass liveClass = result.get(0);
                    if (liveClass.getSecond_category() != null) {
                        int categoryId = liveClass.getSecond_category().intValue();
                        PlayRecordManager.savePlayRecord(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, categoryId, String.valueOf(SessionHelper.getUserId()), this.mVideoInfo.playPosition, this.mVideoInfo.title, this.mVideoInfo.categoryName, this.mVideoInfo.className, System.currentTimeMillis(), 1, this.mGoodsId);
                    }
                }
            }
        } else if (this.mMode == 4 || this.mMode == 5) {
            this.syncTimeKeeperPosition();
        }

    }

    // Stores "position,size,type,logId" under the given id and keeps a comma-separated index of
    // ids, adding each id only the first time it is seen. An existing entry's first field is added
    // to lessonId: stored "100,2,1,9" with lessonId 5 gives 105.
    private void saveLocalStudyInfo(int videoCurrentPosition, long lessonId, int totalWeikeDataSize, long currentUploadLogId) {
        int logBusinessType = this.getTutorType();
        if (logBusinessType != -1) {
            String studyInfoStr = PrefStore.getInstance().getStringForId(videoCurrentPosition);
            long currentStudyVideoPosition = lessonId;
            if (studyInfoStr != null) {
                String[] infoSplit = studyInfoStr.split(",");
                currentStudyVideoPosition = lessonId + Long.parseLong(infoSplit[0]);
            }

            StringBuilder builderInfo = new StringBuilder();
            builderInfo.append(currentStudyVideoPosition).append(",").append(totalWeikeDataSize).append(",").append(logBusinessType).append(",").append(currentUploadLogId);
            if (PrefStore.getInstance().getLocalLessonLogicCount() == null) {
                PrefStore.getInstance().setLocalLessonLogicCount(String.valueOf(videoCurrentPosition));
            } else if (PrefStore.getInstance().getStringForId(videoCurrentPosition) == null) {
                PrefStore.getInstance().setLocalLessonLogicCount(PrefStore.getInstance().getLocalLessonLogicCount() + "," + videoCurrentPosition);
            }

            PrefStore.getInstance().setStringForId(videoCurrentPosition, builderInfo.toString());
        }

    }

    // Repeated reports of the same network type are ignored. Wi-Fi and mobile only show a toast.
    // Losing the network while a local file plays is ignored; for a network URL the position is
    // kept so a retry resumes there, and the no-network tip is shown.
    public void update(Observable observable, Object data) {
        if (data instanceof NetworkType2.NetType) {
            NetworkType2.NetType newType = (NetworkType2.NetType)data;
            if (this.mNetworkType != null && this.mNetworkType.equals(newType)) {
                return;
            }

            this.mNetworkType = newType;
            switch(newType) {
            case WIFI:
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "现在是wifi");
                break;
            case G2:
            case G3:
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "现在是移动网络");
                break;
            case NO_NET:
                if (this.getUrlType() == 1) {
                    return;
                }

                long currentPosition = this.mVideoView.getCurrentPosition();
                if (currentPosition >= 0L) {
                    this.mVideoInfo.playPosition = currentPosition;
                }

                this.mMediaController.setTipsNoNet();
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "网断了...检查网络连接");
                this.mNetworkType = NetworkType2.NetType.NO_NET;
            }
        }

    }

    // finishIfEmpty closes the activity when there is no list. When skipHomeworkCheck is false,
    // showHomeworkPrompt may take over, and the advance then waits for its dialog or tip. At the
    // last item nothing plays and a toast is shown.
    private void playNext(boolean finishIfEmpty, boolean skipHomeworkCheck) {
        if (skipHomeworkCheck || !this.showHomeworkPrompt()) {
            if (CollectionUtils.isEmpty(this.mPlayItems)) {
                Log.e("VideoPlayerActivity", "mVideo list is null");
                if (finishIfEmpty) {
                    this.finish();
                }

            } else if (this.mCurrentIndex == this.mPlayItems.size() - 1) {
                // Dropping the keeper makes later onPause and onDestroy skip the log writes and
                // the upload intent that depend on it.
                this.mTimeKeeper = null;
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "已经是最后一讲了");
            } else {
                // Modes 4, 5 and 3 do not switch here. They show the next-video tip, and
                // onNextVideoTipsViewDismiss plays index + 1; a next item without a weike item
                // shows nothing.
                if (this.mMode != 4 && this.mMode != 5 && this.mMode != 3) {
                    this.playItemAt(this.mCurrentIndex + 1);
                } else {
                    PlayItem nextPlayItem = this.mPlayItems.get(this.mCurrentIndex + 1);
                    if (nextPlayItem.weikeItem != null) {
                        this.mMediaController.showNextVideoTipsView(this.mPlayItems.get(this.mCurrentIndex + 1).weikeItem.title, this.getString(R.string.enter_weike_tips));
                    }
                }

            }
        }
    }

    // Returns true when it took over the flow. Modes 4 and 5 show the controller's homework tip;
    // other modes show a dialog whose cancel button advances with the homework check skipped.
    private boolean showHomeworkPrompt() {
        if (!this.hasHomework()) {
            return false;
        } else {
            if (this.mMode != 4 && this.mMode != 5) {
                (new CommonDialog.Builder(this)).setTitle("提示").setMessage("亲，本讲有课后作业哦。是否马上去练练手？").setLeftButton("取消", new CommonDialog.OnDialogButtonClickListener() {
                    public void onClick(CommonDialog dialog, int whichView) {
                        VideoPlayerActivity.this.playNext(false, true);
                    }
                }).setRightButton("做作业", new CommonDialog.OnDialogButtonClickListener() {
                    public void onClick(CommonDialog dialog, int whichView) {
                        VideoPlayerActivity.this.startHomework();
                    }
                }).build().show();
            } else {
                this.mMediaController.showEnterHomeworkTipsView(this.getString(R.string.enter_homewrok_tips), this.getString(R.string.enter_homewrok_tips1));
            }

            return true;
        }
    }

    // Mode 1 first looks up the current lesson in the first lesson list model and copies its
    // question ids. Every mode then answers from mQuestionIds, so ids that an earlier lesson or
    // onKnowledgeDetailLoaded put there stay when no match is found.
    private boolean hasHomework() {
        boolean bHasQuestion = false;
        List lessonList;
        Iterator iterator;
        DBLesson lessonInfo;
        if (this.mMode == 1) {
            lessonList = this.mLessonListModels;
            search: {
                if (lessonList != null && lessonList.size() > 0) {
                    iterator = this.mLessonListModels.get(0).getLessons().iterator();

                    do {
                        if (!iterator.hasNext()) {
                            break search;
                        }

                        lessonInfo = (DBLesson)iterator.next();
                    } while(!lessonInfo.getLesson_id().equals(this.mVideoInfo.lessonId));

                    this.mQuestionIds.clear();
                    if (lessonInfo.questionIds != null && lessonInfo.questionIds.size() > 0) {
                        this.mQuestionIds.addAll(lessonInfo.questionIds);
                    }
                }
            }

            if (this.mQuestionIds != null && this.mQuestionIds.size() > 0) {
                bHasQuestion = true;
            }
        } else if (this.mQuestionIds != null && this.mQuestionIds.size() > 0) {
            bHasQuestion = true;
        }

        return bHasQuestion;
    }

    private boolean isPrivateSchoolMode() {
        return this.mMode == 4 || this.mMode == 5;
    }

    private boolean isNetVideo() {
        return this.getUrlType() == 2;
    }

    protected void onResume() {
        Logger.d((Object)"VideoView", "Activity onResume()");
        // The type is refreshed on resume, so update() only reacts to changes that happen after
        // this point.
        this.mNetworkType = NetworkType2.getNetType(this);
        if (this.mVideoView != null) {
            this.mVideoView.setIsLandScapePlay(true);
            // Back from homework, the player moves to the next item instead of restoring the old
            // position.
            if (this.mGoToHomework) {
                this.playNext(false, true);
            } else {
                this.mVideoView.setPosition(this.mVideoInfo.playPosition);
            }

            this.mVideoView.onResume();
        }

        super.onResume();
        // A -1 written by updateWeekDay marks a new week. week_time is zeroed and 7 is stored, so
        // the reset runs once per week.
        if (PrefStore.getInstance().getWeekDay() == -1) {
            Course currentSecondCategory = PrefStore.getInstance().getCurrentSecondCategory();
            if (currentSecondCategory != null) {
                int categoryId = currentSecondCategory.second_category;
                VideoLog videoLog = DaoProvider.getInstance().getVideoLogDao().getVideoLog(categoryId, SessionHelper.getUserId());
                if (videoLog != null) {
                    videoLog.week_time = 0L;
                }

                DaoProvider.getInstance().getVideoLogDao().saveVideoLog(videoLog, categoryId, SessionHelper.getUserId());
                PrefStore.getInstance().setWeekDay(7);
            }
        }

    }

    protected void onPause() {
        Logger.d((Object)"VideoView", "Activity onMediaPause()");
        // The video is paused first, and the records below are then saved from the position where
        // it stopped.
        this.mVideoView.onPause();
        super.onPause();
        this.savePlayRecord();
        this.saveVideoRecord();
        // The video log is saved only for modes 1, 2, 4, 5, 3 and 6, and only while a keeper
        // exists.
        if (this.mVideoView != null && this.mTimeKeeper != null && (this.mMode == 1 || this.mMode == 2 || this.mMode == 4 || this.mMode == 5 || this.mMode == 3 || this.mMode == 6)) {
            this.saveVideoLog(0);
        }

    }

    protected void onStart() {
        this.mStarted = true;
        this.mVideoView.onStart();
        super.onStart();
        // Messages queued while the activity was stopped are shown 1000 ms after it becomes
        // visible again.
        this.mVideoView.postDelayed(new Runnable() {
            public void run() {
                VideoPlayerActivity.this.showPendingMessages();
            }
        }, 1000L);
    }

    protected void onStop() {
        this.mStarted = false;
        Logger.d((Object)"VideoView", "Activity onStop()");
        this.mVideoView.onStop();
        super.onStop();
    }

    // Teardown releases the listeners registered in onCreate, stops playback, and sends one last
    // upload if there is a saved log row. mBatteryReceiver and mActionReceiver are unregistered
    // after super.onDestroy, and downloads paused by openVideo are resumed last.
    protected void onDestroy() {
        Logger.i(this, "VideoPlayerActivity onDestroy called");
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.mOrientationListener != null) {
            this.mOrientationListener.disable();
        }

        if (this.mConnectivityManager != null && this.mNetworkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.mConnectivityManager.unregisterNetworkCallback(this.mNetworkCallback);
        }

        this.mPhoneListener.unregisterAlermHeadsetReceiver();
        this.mPhoneListener.unregisterPhoneListener();
        this.mPhoneListener.abandonAudioFocus();
        if (this.mVideoView != null) {
            this.mVideoView.stopPlayback();
        }

        if (this.mMediaController != null) {
            this.mMediaController.onDestroy();
        }

        if (this.mTimeKeeper != null) {
            long dbUploadVideLogId = 0L;
            if (this.mTimeKeeper.getDBUploadVideoLog() != null) {
                dbUploadVideLogId = this.mTimeKeeper.getDBUploadVideoLog().getSafeId();
            }

            if (this.mMode == 1) {
                int durationSec = (int)this.mTimeKeeper.getDuration() / 1000;
                // In mode 1, study duration is uploaded on exit only when it is over 30 seconds:
                // 31 seconds is sent, 30 is not.
                if (durationSec > 30) {
                    this.mPresenter.uploadStudyDuration(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, this.mGoodsId, durationSec, false, this.mMediaController.getCurrentVideoSecondsLength());
                }
            }

            this.mTimeKeeper.onDestroy();

            try {
                // The upload intent is sent only when a log row with a positive id exists, because
                // the service looks the row up by that id.
                if (NetworkType2.isNetworkConnected(this) && dbUploadVideLogId > 0L) {
                    Intent intentUploadLessonLog = new Intent(this, UploadService.class);
                    intentUploadLessonLog.setAction("command_upload_lesson_log");
                    intentUploadLessonLog.putExtra("extra_lesson_id", this.mVideoInfo.lessonId);
                    intentUploadLessonLog.putExtra("extra_lesson_start_time", this.mStartTime);
                    intentUploadLessonLog.putExtra("extra_upload_key_id", dbUploadVideLogId);
                    this.startService(intentUploadLessonLog);
                }
            } catch (Exception e) {
                LogHelper.error("VideoPlayerActivity-onDestroy", "上报日志服务service启动异常", e);
            }
        }

        // Mode 1 posts a destroy event so other screens can react to the player closing.
        if (this.mMode == 1) {
            EventData eventData = EventData.create(EventType.VIDEO_ACTIVITY_DESTORY);
            EventBusHelper.getEventBus().post(eventData);
        }

        ObservableNotifier.getInstance().deleteObserver(this);
        // Keeps the definition last used, including one lowered by retryPlay, as the preference
        // for the next video.
        PrefStore.getInstance().setPlayerVideoSetting(this.mVideoInfo.definition);
        super.onDestroy();
        this.unregisterReceiver(this.mBatteryReceiver);
        this.unregisterReceiver(this.mActionReceiver);
        this.resumeDownload();
    }

    private void stopDownload() {
        com.halzhang.android.download.c.a(this.getApplicationContext()).n();
        // Records that this activity paused downloads, so resumeDownload only acts when this flag
        // is set.
        this.mDownloadPaused = true;
    }

    private void resumeDownload() {
        if (this.mDownloadPaused) {
            // Downloads resume only on Wi-Fi, on a new thread. The flag is cleared either way, so
            // a later call does not try again.
            if (NetworkUtil.isWifi(this)) {
                (new Thread(new Runnable() {
                    public void run() {
                        com.halzhang.android.download.c.a(VideoPlayerActivity.this.getApplicationContext()).m();
                    }
                })).start();
            }
            this.mDownloadPaused = false;
        }

    }

    // The back key is consumed here so the paragraph check and the open-window handling in
    // handleBack run before the activity can close.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // In modes 4 and 5, leaving with unanswered paragraphs shows a dialog. Its left button goes on
    // closing, and its right button opens the first unanswered paragraph's homework.
    private void handleBack() {
        if (this.isPrivateSchoolMode() && !this.isAllParagraphsAnswered()) {
            CommonDialog startHomeWorkDialog = new CommonDialog(this);
            startHomeWorkDialog.setContentText("有随堂测未参与！\n不参与随堂测无法获得微课推送！");
            startHomeWorkDialog.setLeftButtonText("下次再学");
            startHomeWorkDialog.setLeftButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                public void onClick(CommonDialog dialog, int whichView) {
                    VideoPlayerActivity.this.closeTopWindowOrFinish();
                }
            });
            startHomeWorkDialog.setRightButtonText("测完再走");
            startHomeWorkDialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                public void onClick(CommonDialog dialog, int whichView) {
                    ArrayList unReplyParagraphList = VideoPlayerActivity.this.getUnansweredParagraphs();
                    if (unReplyParagraphList.size() > 0) {
                        VideoPlayerActivity.this.openParagraphHomework(((Paragraph)unReplyParagraphList.get(0)).id);
                    }

                }
            });
            startHomeWorkDialog.show();
        } else {
            this.closeTopWindowOrFinish();
        }

    }

    // Each back press closes one layer in this order: the tip content, the tip list, the lecture
    // view, then the activity.
    private void closeTopWindowOrFinish() {
        if (this.mTipContentWindow != null && this.mTipContentWindow.isShowing()) {
            this.mTipContentWindow.dismiss();
        } else if (this.mTipListWindow != null && this.mTipListWindow.isShowing()) {
            this.mTipListWindow.dismiss();
        } else if (this.mMediaController.isShowingLectureView()) {
            this.mMediaController.hideLectureView();
        } else {
            this.finish();
        }

    }

    @Override
    public void onSizeChange() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    // Every mode change also refreshes the controller's buttons through updateControllerByMode.
    public void setMode(int type) {
        this.mMode = type;
        this.updateControllerByMode();
    }

    // Returns true when there is no lesson detail, no lesson or no paragraph list. Otherwise it
    // returns false at the first paragraph whose id is not in mAnsweredParagraphIds.
    private boolean isAllParagraphsAnswered() {
        if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.lesson != null && this.mVideoInfo.lessonDetail.lesson.paragraphs != null) {
            Iterator paragraphIterator = this.mVideoInfo.lessonDetail.lesson.paragraphs.iterator();

            Paragraph paragraph;
            do {
                if (!paragraphIterator.hasNext()) {
                    return true;
                }

                paragraph = (Paragraph)paragraphIterator.next();
            } while(this.mAnsweredParagraphIds.contains(paragraph.id));

            return false;
        } else {
            return true;
        }
    }

    // Keeps the paragraphs in lesson order, so handleBack opens the earliest unanswered one first.
    private ArrayList<Paragraph> getUnansweredParagraphs() {
        ArrayList<Paragraph> result = new ArrayList();
        if (this.mVideoInfo.lessonDetail != null) {
            Iterator paragraphIterator = this.mVideoInfo.lessonDetail.lesson.paragraphs.iterator();

            while(paragraphIterator.hasNext()) {
                Paragraph paragraph = (Paragraph)paragraphIterator.next();
                if (!this.mAnsweredParagraphIds.contains(paragraph.id)) {
                    result.add(paragraph);
                }
            }
        }

        return result;
    }

    // Each branch only hides buttons for modes 2, 3 and 6; buttons hidden for an earlier mode are
    // not shown again here. Modes 4 and 5 show the key points button for network playback, and the
    // play list and next buttons follow the list size.
    private void updateControllerByMode() {
        if (this.mMode == 2) {
            this.mMediaController.hideDownloadIcon();
            this.mMediaController.hidePlayListBtn();
            this.mMediaController.hideQuestionBtn();
        } else if (this.mMode == 3) {
            this.mMediaController.hideDownloadIcon();
            this.mMediaController.hideQuestionBtn();
        } else if (this.mMode == 6) {
            this.mMediaController.hideDownloadIcon();
            this.mMediaController.hidePlayListBtn();
            this.mMediaController.hideLlyModeView();
        }

        if ((this.mMode == 4 || this.mMode == 5) && !this.mVideoView.isLocalVideo()) {
            this.mMediaController.showKeyPointsBtn();
        }

        this.updatePlayListBtn();
        this.updateNextBtn();
    }

    private void updatePlayListBtn() {
        // The play list button appears as soon as the list holds at least one item.
        if (this.mPlayItems.size() > 0) {
            this.mMediaController.showPlayListBtn();
        } else {
            this.mMediaController.hidePlayListBtn();
        }

    }

    private void updateNextBtn() {
        // Shown for any non-empty list, even when the current item is the last one; playNext then
        // shows the last-item toast.
        if (this.mPlayItems.size() < 1) {
            this.mMediaController.hideNextBtn();
        } else {
            this.mMediaController.showNextBtn();
        }

    }

    // position indexes mPlayItems directly, because the adapter was given that same list through
    // setData.
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.uploadCurrentLog();
        this.playItemAt(position);
    }

    // Clearing paragraphId lets the new video prompt for its first paragraph. Only modes 1, 4, 5
    // and 3 switch items; other modes only reset these two fields.
    private void playItemAt(int currentIndex) {
        this.mVideoInfo.paragraphId = 0L;
        this.mStartTime = System.currentTimeMillis();
        if (this.mMode == 1) {
            this.playLessonItem(currentIndex);
        } else if (this.mMode == 4 || this.mMode == 5 || this.mMode == 3) {
            this.playTaskItem(currentIndex);
        }

    }

    // Index checks come first: a negative index or an empty list is logged, and an index past the
    // end returns. Preview courses (resource 2) block lessons whose pre-study flag is 0.
    private void playLessonItem(final int currentIndex) {
        if (currentIndex >= 0 && !CollectionUtils.isEmpty(this.mPlayItems)) {
            if (currentIndex > this.mPlayItems.size() - 1) {
                return;
            } else {
                PlayItem lastPlayItem = this.mCurrentItem;
                PlayItem playItem = this.mPlayItems.get(currentIndex);
                final DBLesson lessonInfo = this.mPlayItems.get(currentIndex).lesson;
                if (lessonInfo != null) {
                    this.mVideoView.setLectureHtml(null);
                    if (this.mVideoInfo.course != null && this.mVideoInfo.course.resource == 2 && lessonInfo.getSafeIsPreStudy() == 0) {
                        ToastUtil.showSimpleMessage(this.getApplicationContext(), this.getResources().getString(R.string.trying_player_lesson_next_notice));
                        return;
                    }

                    // The outgoing lesson's resume point is saved before mVideoInfo.lessonId
                    // changes to the new lesson.
                    this.saveVideoRecord();
                    // A lesson with status 0 cannot play. Confirming the dialog tries the next
                    // index, which runs the same checks again.
                    if (lessonInfo.getStatus() == 0) {
                        (new AlertDialog.Builder(this)).setTitle(R.string.tips).setMessage("课件准备中，暂不支持播放").setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                VideoPlayerActivity.this.playItemAt(currentIndex + 1);
                            }
                        }).create().show();
                        return;
                    }

                    this.mVideoInfo.lessonId = lessonInfo.getLesson_id();
                    this.mVideoInfo.title = lessonInfo.getTitle();
                    if (lastPlayItem != null) {
                        lastPlayItem.selected = false;
                    }

                    this.mMediaController.setTitle(lessonInfo.getTitle());
                    this.mAdapter.notifyDataSetChanged();
                    this.mListView.setSelection(currentIndex);
                    this.mCurrentIndex = currentIndex;
                    this.mCurrentItem = playItem;
                    playItem.selected = true;
                    // Clearing the old detail keeps paragraph markers and prompts from the
                    // previous lesson off the new video until its own detail arrives.
                    this.mVideoInfo.lessonDetail = null;
                    // Loads the new lesson's resume point, then syncs and resets the keeper and
                    // opens a new upload log row before releasing the old player.
                    this.loadPlayPosition();
                    this.syncTimeKeeperPosition();
                    this.resetTimeKeeperBean();
                    this.resetUploadVideoLog();
                    this.mVideoView.release();
                    this.mMediaController.reset();
                    this.setMode(1);
                    com.halzhang.android.download.c downloadManager = com.halzhang.android.download.c.a(this.getApplicationContext());
                    Downloadable downloadable = null;
                    lessonInfo.getRelationDBLesson(this.mVideoInfo.courseId, this.mCategoryId, this.mGoodsId);
                    downloadable = DownloadTaskFactory.create(downloadManager, lessonInfo, lessonInfo.getNewDownloadId());
                    // A finished download plays from its local file after 100 ms. If the file is
                    // gone, the URL is cleared and the lesson is fetched over the network instead.
                    if (downloadable.isDownloadComplete()) {
                        String localPath = downloadable.getFilePath();
                        this.mVideoInfo.url = "file://" + localPath;
                        File lessonFile = new File(localPath);
                        Logger.i(this, "play next lesson path: %s ", this.mVideoInfo.url);
                        if (!lessonFile.exists()) {
                            if (!NetworkType2.isNetworkConnected(this)) {
                                this.mMediaController.setTipsNoNet();
                            }

                            // On a connection other than Wi-Fi, the mobile data prompt must be
                            // confirmed before the lesson is fetched; otherwise the fetch starts
                            // immediately.
                            if (!NetworkUtil.isWifi(this) && !this.isFinishing()) {
                                MobileDataPrompter.show(this, new CommonDialog.OnDialogButtonClickListener() {
                                    public void onClick(CommonDialog dialog, int whichView) {
                                        VideoPlayerActivity.this.mVideoInfo.url = null;
                                        VideoPlayerActivity.this.mVideoView.setVideoPath(null);
                                        VideoPlayerActivity.this.requestLessonInfo(lessonInfo.getLesson_id());
                                    }
                                });
                            } else {
                                this.mVideoInfo.url = null;
                                this.mVideoView.setVideoPath(null);
                                this.requestLessonInfo(lessonInfo.getLesson_id());
                            }

                            return;
                        }

                        this.mVideoView.postDelayed(new Runnable() {
                            public void run() {
                                VideoPlayerActivity.this.openVideo();
                            }
                        }, 100L);
                    } else if (!NetworkUtil.isWifi(this) && !this.isFinishing()) {
                        MobileDataPrompter.show(this, new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.mVideoInfo.url = null;
                                VideoPlayerActivity.this.mVideoView.setVideoPath(null);
                                VideoPlayerActivity.this.requestLessonInfo(lessonInfo.getLesson_id());
                            }
                        });
                    } else {
                        this.mVideoInfo.url = null;
                        this.mVideoView.setVideoPath(null);
                        this.requestLessonInfo(lessonInfo.getLesson_id());
                    }

                    this.mMediaController.hideLectureView();
                }

            }
        } else {
            Logger.e((Object)"VideoPlay", "没下一讲啊，currentIndex == -1 or mVideos is empty");
        }
    }

    // Saves the log row with status 0 and then starts the upload service. Mode 1 also uploads
    // study duration when at least one whole second was counted.
    private void uploadCurrentLog() {
        this.saveUploadLog(0);
        if (this.mMode == 1) {
            if (this.mTimeKeeper == null) {
                return;
            }

            int duration = (int)this.mTimeKeeper.getDuration() / 1000;
            if (duration > 0) {
                this.mPresenter.uploadStudyDuration(this.mVideoInfo.lessonId, this.mVideoInfo.courseId, this.mGoodsId, duration, false, this.mMediaController.getCurrentVideoSecondsLength());
            }
        }

        this.startUploadService();
    }

    private void startUploadService() {
        if (NetworkType2.isNetworkConnected(this)) {
            try {
                Intent intentUploadLessonLog = new Intent(this, UploadService.class);
                intentUploadLessonLog.setAction("command_upload_lesson_log");
                intentUploadLessonLog.putExtra("extra_lesson_id", this.mVideoInfo.lessonId);
                intentUploadLessonLog.putExtra("extra_lesson_start_time", this.mStartTime);
                if (this.mTimeKeeper != null && this.mTimeKeeper.getDBUploadVideoLog() != null) {
                    intentUploadLessonLog.putExtra("extra_upload_key_id", this.mTimeKeeper.getDBUploadVideoLog().getSafeId());
                }

                this.startService(intentUploadLessonLog);
            } catch (SecurityException | IllegalStateException e) {
                LogHelper.error("VideoPlayerActivity-uploadPlayLesson", "上报日志服务service启动异常", e);
            }
        }

    }

    // Type 2 items are the lesson and switch to mode 5; type 3 items are weike videos and switch
    // to mode 3. Only a lesson can play from a local download, and the outgoing resume point is
    // saved only when leaving a lesson.
    private void playTaskItem(int currentIndex) {
        if (currentIndex >= 0 && !CollectionUtils.isEmpty(this.mPlayItems)) {
            if (currentIndex > this.mPlayItems.size() - 1) {
                return;
            } else {
                PlayItem lastPlayItem = this.mCurrentItem;
                if (lastPlayItem != null && lastPlayItem.type == 2) {
                    this.saveVideoRecord();
                }

                PlayItem playItem = this.mPlayItems.get(currentIndex);
                this.mVideoView.setLectureHtml(null);
                boolean bPlayComplete = false;
                String title = "";
                if (playItem.type == 2) {
                    DBLesson lessonInfo = this.mPlayItems.get(currentIndex).lesson;
                    if (lessonInfo != null) {
                        this.mVideoInfo.lessonId = lessonInfo.getLesson_id();
                        this.mVideoInfo.title = lessonInfo.getTitle();
                        title = lessonInfo.getTitle();
                        com.halzhang.android.download.c downloadManager = com.halzhang.android.download.c.a(this.getApplicationContext());
                        Downloadable downloadable = null;
                        lessonInfo.getRelationDBLesson(this.mVideoInfo.courseId, this.mCategoryId, this.mGoodsId);
                        downloadable = DownloadTaskFactory.create(downloadManager, lessonInfo, lessonInfo.getNewDownloadId());
                        if (downloadable.isDownloadComplete()) {
                            String localPath = downloadable.getFilePath();
                            this.mVideoInfo.url = "file://" + localPath;
                            File lessonFile = new File(localPath);
                            Logger.i(this, "play next lesson path: %s ", this.mVideoInfo.url);
                            bPlayComplete = lessonFile.exists();
                        }
                    }

                    this.setMode(5);
                } else if (playItem.type == 3) {
                    WeikeItem weikeItem = this.mPlayItems.get(currentIndex).weikeItem;
                    if (weikeItem != null) {
                        this.mVideoInfo.lessonId = weikeItem.lessonId;
                        this.mVideoInfo.title = weikeItem.title;
                        title = weikeItem.title;
                    }

                    this.setMode(3);
                }

                this.mVideoInfo.lessonDetail = null;
                if (lastPlayItem != null) {
                    lastPlayItem.selected = false;
                }

                this.mMediaController.setTitle(title);
                this.mAdapter.notifyDataSetChanged();
                this.mListView.setSelection(currentIndex);
                this.mCurrentIndex = currentIndex;
                this.mCurrentItem = playItem;
                playItem.selected = true;
                this.loadPlayPosition();
                this.syncTimeKeeperPosition();
                this.resetTimeKeeperBean();
                this.resetUploadVideoLog();
                this.mVideoView.release();
                this.mMediaController.reset();
                final boolean isPlayComplete = bPlayComplete;
                if (isPlayComplete) {
                    this.mVideoView.postDelayed(new Runnable() {
                        public void run() {
                            VideoPlayerActivity.this.openVideo();
                        }
                    }, 100L);
                    // The lesson detail is requested even for local playback, so the paragraphs,
                    // questions and title arrive for the file being played.
                    this.requestLessonInfo(this.mVideoInfo.lessonId);
                } else if (!NetworkUtil.isWifi(this) && !this.isFinishing()) {
                    MobileDataPrompter.show(this, new CommonDialog.OnDialogButtonClickListener() {
                        public void onClick(CommonDialog dialog, int whichView) {
                            VideoPlayerActivity.this.mVideoInfo.url = null;
                            VideoPlayerActivity.this.mVideoView.setVideoPath(null);
                            VideoPlayerActivity.this.requestLessonInfo(VideoPlayerActivity.this.mVideoInfo.lessonId);
                        }
                    });
                } else {
                    this.mVideoInfo.url = null;
                    this.mVideoView.setVideoPath(null);
                    this.requestLessonInfo(this.mVideoInfo.lessonId);
                }

                this.mMediaController.hideLectureView();
            }

        }
    }

    // A new bean starts at position 0 with no play time, tied to the current lesson id, so the
    // totals of one lesson never carry over to the next.
    private TimeKeeperBean createTimeKeeperBean() {
        TimeKeeperBean timeKeeperBean = new TimeKeeperBean();
        timeKeeperBean.setCurrentPosition(0L);
        timeKeeperBean.setTotalPlayTime(0L);
        timeKeeperBean.setLessonId(this.mVideoInfo.lessonId);
        return timeKeeperBean;
    }

    private void resetTimeKeeperBean() {
        if (this.mTimeKeeper != null) {
            this.mTimeKeeperBean = this.createTimeKeeperBean();
            this.mTimeKeeper.setTimeKeeperBean(this.mTimeKeeperBean);
        }

    }

    private void resetUploadVideoLog() {
        if (this.mTimeKeeper != null) {
            this.mTimeKeeper.setDBUploadVideoLog();
        }

    }

    // Each new video starts with a fresh retry count and no answered paragraphs. An empty URL does
    // nothing else. For a non-empty URL the old playback stops, the seek position is set, and the
    // path is loaded.
    private void openVideo() {
        Logger.i("VideoPlay", " setVideoPath " + this.mVideoInfo.url);
        this.mErrorRetryCount = 0;
        this.mAnsweredParagraphIds.clear();
        this.mMediaController.clearParagrapHomeworPoints();
        if (!TextUtils.isEmpty(this.mVideoInfo.url)) {
            this.mVideoView.stopPlayback();
            if (this.mVideoInfo.playPosition > 0L) {
                this.mVideoView.setPosition(this.mVideoInfo.playPosition);
            } else {
                this.mVideoView.setPosition(0L);
            }

            this.mVideoView.setVLCCacheFileDir(this.mVideoInfo.cacheDir);
            this.mVideoView.setVideoPath(this.mVideoInfo.url);
            // Playing a network URL pauses downloads when the preference asks for it; onDestroy
            // resumes them through resumeDownload.
            if (!this.mVideoView.isLocalVideo() && PrefStore.getInstance().isPauseDownloadWhenPlaying()) {
                this.stopDownload();
            }

        }
    }

    // Mode 1 also loads the lesson list for the side panel. A local file gets a keeper and opens
    // at once. A network URL needs a connection, gets a keeper except in mode 6, and is fetched
    // first when the URL is still empty.
    private void startPlay() {
        int urlType = this.getUrlType();
        if (this.mMode == 1) {
            this.mPresenter.requestLessonList(this, this.mCompositeSubscription, this.mVideoInfo.courseId);
        }

        if (urlType == 1) {
            this.mTimeKeeperBean = this.createTimeKeeperBean();
            if (this.mTimeKeeper == null) {
                this.mTimeKeeper = new TimeKeeper(this.mTimeKeeperBean);
            } else {
                this.mTimeKeeper.reset();
                this.mTimeKeeper.setTimeKeeperBean(this.mTimeKeeperBean);
            }

            this.mVideoView.setTimeKeeper(this.mTimeKeeper);
            this.openVideo();
            this.requestCurrentLesson();
            this.mStartTime = System.currentTimeMillis();
        } else {
            if (!NetworkType2.isNetworkConnected(this)) {
                this.mMediaController.setTipsNoNet();
                return;
            }

            this.mStartTime = System.currentTimeMillis();
            this.mMediaController.setTipsLoading();
            if (this.mMode != 6) {
                this.mTimeKeeperBean = this.createTimeKeeperBean();
                if (this.mTimeKeeper == null) {
                    this.mTimeKeeper = new TimeKeeper(this.mTimeKeeperBean);
                } else {
                    this.mTimeKeeper.reset();
                    this.mTimeKeeper.setTimeKeeperBean(this.mTimeKeeperBean);
                }

                this.mVideoView.setTimeKeeper(this.mTimeKeeper);
            }

            if (TextUtils.isEmpty(this.mVideoInfo.url)) {
                this.requestCurrentLesson();
            } else {
                this.playCurrentUrl();
            }
        }

    }

    // Does nothing offline; the no-network tip set by the caller then offers a retry.
    private void requestCurrentLesson() {
        if (NetworkType2.isNetworkConnected(this)) {
            this.requestLessonInfo(this.mVideoInfo.lessonId);
        }

    }

    // Resets the controller before opening, so the progress and state of the previous URL are not
    // shown for the new one.
    private void playCurrentUrl() {
        if (!TextUtils.isEmpty(this.mVideoInfo.url)) {
            this.mMediaController.reset();
            this.openVideo();
        }

    }

    // Errors arriving after the view left its window are ignored, and true is returned in every
    // case. A network error is retried silently once; the next one shows a dialog that offers a
    // lower definition, or, at definition 3, only feedback or cancel.
    public boolean onError(IVideoPlayer mp, int errorCode, int errorExtra) {
        if (this.mVideoView.getWindowToken() != null) {
            StatAgent2.onEventWithParam(this.getApplicationContext(), "Video_playErrorType", "errorType", String.valueOf(errorCode));
            if (this.isRetryableError(errorExtra)) {
                if (this.mErrorRetryCount == 0) {
                    this.retryPlay(true);
                    ++this.mErrorRetryCount;
                } else {
                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.setTitle(R.string.tips);
                    if (this.mVideoInfo.definition != 3) {
                        commonDialog.setContentText(this.getString(R.string.message_switch_lower_rate));
                        commonDialog.setRightButtonText(this.getString(R.string.ok));
                        commonDialog.setLeftButtonText((CharSequence)this.getString(R.string.cancel));
                        commonDialog.setLeftButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.finish();
                            }
                        });
                        commonDialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.retryPlay(false);
                            }
                        });
                    } else {
                        if (o.v.a.a.b.c.f(this.getApplicationContext())) {
                            commonDialog.setContentText(this.getString(R.string.message_wifi_bad));
                        } else {
                            commonDialog.setContentText(this.getString(R.string.message_switch_to_wifi));
                        }

                        commonDialog.setLeftButtonText((CharSequence)this.getString(R.string.feedback));
                        commonDialog.setLeftButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                FeedBackActivity.start(VideoPlayerActivity.this, true);
                                VideoPlayerActivity.this.finish();
                            }
                        });
                        commonDialog.setRightButtonText(this.getString(R.string.cancel));
                        commonDialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                            }
                        });
                    }

                    commonDialog.show();
                }
            } else {
                // For errors that are not retried, the log is saved with status 0 before the
                // dialog, so the time played is kept even if the user leaves through feedback.
                this.saveUploadLog(0);
                int errMsgResId = this.isNetVideo() ? R.string.message_net_video_unknown_error : R.string.message_video_unknown_error;
                boolean isNetworkError = this.isNetworkError(errorExtra);
                String msg = this.getResources().getString(errMsgResId);
                if (isNetworkError) {
                    msg = this.getString(R.string.message_network_error);
                }

                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle(R.string.tips);
                dialog.setContentText(msg);
                dialog.setLeftButtonText((CharSequence)this.getString(R.string.feedback));
                dialog.setLeftButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                    public void onClick(CommonDialog dialog, int whichView) {
                        FeedBackActivity.start(VideoPlayerActivity.this, true);
                        VideoPlayerActivity.this.finish();
                    }
                });
                dialog.setRightButtonText(this.getString(R.string.next_lesson));
                dialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                    public void onClick(CommonDialog dialog, int whichView) {
                        VideoPlayerActivity.this.playNext(true, true);
                    }
                });
                dialog.show();
            }

        }
        return  true;
    }

    // With isRetry true, the same URL is reopened. With false, the definition is lowered by the
    // stored preference: 1 moves from the hd URL to the sd URL, or to the md URL when sd is empty,
    // and 2 moves to the sd URL.
    private void retryPlay(boolean isRetry) {
        DBLesson dbLesson;
        if (!NetworkType2.isNetworkConnected(this)) {
            this.mMediaController.setTipsNoNet();
        } else {
            if (!this.mVideoView.isLocalVideo()) {
                this.mMediaController.setTipsLoading();
            }

            if (TextUtils.isEmpty(this.mVideoInfo.url)) {
                this.requestCurrentLesson();
            }

            if (!isRetry) {
                if (PrefStore.getInstance().getPlayerVideoSetting() == 1) {
                    Logger.i(this, "retry with lower video definition from def_ultra " + this.mVideoInfo.url);
                    dbLesson = this.mCurrentLesson;
                    // The definition is lowered only when the URL playing is exactly the hd URL of
                    // the current lesson.
                    if (dbLesson != null && dbLesson.getHd_url() != null && this.mCurrentLesson.getHd_url().equals(this.mVideoInfo.url)) {
                        if (!TextUtils.isEmpty(this.mCurrentLesson.getSd_url())) {
                            this.mVideoInfo.url = this.mCurrentLesson.getSd_url();
                            this.mVideoInfo.definition = 3;
                            Logger.i(this, "retry with lower video definition to def_standard " + this.mVideoInfo.url);
                        } else if (!TextUtils.isEmpty(this.mCurrentLesson.getMd_url())) {
                            this.mVideoInfo.url = this.mCurrentLesson.getMd_url();
                            this.mVideoInfo.definition = 2;
                            Logger.i(this, "retry with lower video definition to def_middle " + this.mVideoInfo.url);
                        }
                    }

                    PrefStore.getInstance().setPlayerVideoSetting(this.mVideoInfo.definition);
                } else if (PrefStore.getInstance().getPlayerVideoSetting() == 2) {
                    Logger.i(this, "retry with lower video definition from def_high " + this.mVideoInfo.url);
                    dbLesson = this.mCurrentLesson;
                    if (dbLesson != null && !TextUtils.isEmpty(dbLesson.getSd_url())) {
                        this.mVideoInfo.url = this.mCurrentLesson.getSd_url();
                        this.mVideoInfo.definition = 3;
                        Logger.i(this, "retry with lower video definition to def_standard " + this.mVideoInfo.url);
                        PrefStore.getInstance().setPlayerVideoSetting(this.mVideoInfo.definition);
                    }
                }
            }

            this.playCurrentUrl();
        }
    }

    // Modes 1, 4, 5 and 2 load lesson detail through the presenter, while mode 3 loads knowledge
    // detail from the server. Other modes request nothing here, and extras are then requested only
    // for modes 4 and 5.
    private void requestLessonInfo(int lessonId) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        if (this.mMode != 1 && this.mMode != 4 && this.mMode != 5 && this.mMode != 2) {
            if (this.mMode == 3) {
                this.mCompositeSubscription.add(serverApi.getKnowledgeDetail(SessionHelper.getToken(), this.mVideoInfo.taskId, this.mVideoInfo.knowledgeId, this.mVideoInfo.lessonId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<KnowledgeDetailRes>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        Logger.logException(this, e);
                        if (e instanceof LoginExpiredException) {
                            RouterNavigator.openPhoneLoginClear(VideoPlayerActivity.this);
                            ToastUtil.showMessageResId(VideoPlayerActivity.this.getApplicationContext(), R.string.login_expired);
                            VideoPlayerActivity.this.finish();
                        } else {
                            VideoPlayerActivity.this.onLoadLessonFailed(e);
                        }

                    }

                    public void onNext(KnowledgeDetailRes knowledgeDetailRes) {
                        VideoPlayerActivity.this.onKnowledgeDetailLoaded(knowledgeDetailRes.data);
                    }
                }));
            }
        } else {
            this.mPresenter.requestLessonDetail(this.mCompositeSubscription, lessonId, this.mVideoInfo.taskId);
        }

        this.requestLessonExtras(lessonId);
    }

    private void onKnowledgeDetailLoaded(KnowledgeDetail knowledgeDetail) {
        if (knowledgeDetail != null) {
            // The server URL replaces the current one unless a local file is playing, and the
            // definition menu is reset to the single URL.
            if (TextUtils.isEmpty(this.mVideoInfo.url) || !this.mVideoView.isLocalVideo()) {
                this.mVideoInfo.url = knowledgeDetail.url;
                this.mMediaController.setDefinitionData(null, null, null, 1);
                this.playCurrentUrl();
            }

            if (TextUtils.isEmpty(this.mVideoInfo.title)) {
                this.mMediaController.setTitle(knowledgeDetail.title);
            }

            this.mVideoView.setLectureHtml("");
            this.mVideoInfo.groupId = (int) knowledgeDetail.groupId;
            this.mQuestionIds.clear();
            // The paragraph count message uses whatever lesson detail is already present, since
            // knowledge detail does not carry paragraphs.
            if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.lesson.paragraphs != null && this.mVideoInfo.lessonDetail.lesson.paragraphs.size() > 0) {
                mWeikeTipsWindow.addMessage("本视频安排" + this.mVideoInfo.lessonDetail.lesson.paragraphs.size() + "次随堂测，请留意参与");
            }

            // mQuestionIds is cleared above and refilled here, so hasHomework sees only this
            // knowledge item's questions.
            this.mQuestionIds.addAll(knowledgeDetail.questionIds);
        } else {
            Logger.e((Object)"VideoPlay", "FeedBack onSuccessCallBack lesson is null");
        }

    }

    // Merges the fetched lesson with the list entry of the same id, taking its title, order,
    // status and progress, and stores it as mCurrentLesson. In modes 4 and 5 the play list is
    // rebuilt around it before the URL is chosen.
    private void onLessonLoaded(DBLesson dbLesson) {
        if (dbLesson != null) {
            this.showParagraphPoints();
            if (this.mLessonMap.get(dbLesson.getLesson_id()) != null) {
                dbLesson.setTitle(this.mLessonMap.get(dbLesson.getLesson_id()).getTitle());
            }

            if (this.mMode == 4 || this.mMode == 5) {
                if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.lesson.paragraphs != null && this.mVideoInfo.lessonDetail.lesson.paragraphs.size() > 0) {
                    mWeikeTipsWindow.addMessage("本视频安排" + this.mVideoInfo.lessonDetail.lesson.paragraphs.size() + "次随堂测，请留意参与");
                }
                this.buildTaskPlayList(dbLesson);
            }

            Logger.i("VideoPlay", " request lesson back : " + dbLesson.toString());
            if (this.mPlayItems != null) {
                Iterator itemIterator = this.mPlayItems.iterator();

                while(itemIterator.hasNext()) {
                    PlayItem item = (PlayItem)itemIterator.next();
                    if (item.type == 1 || item.type == 2) {
                        DBLesson tempDBLesson = item.lesson;
                        if (tempDBLesson.getLesson_id().intValue() == dbLesson.getLesson_id().intValue()) {
                            dbLesson.setOrder(tempDBLesson.getOrder());
                            dbLesson.setStatus(tempDBLesson.getStatus());
                            dbLesson.setStudy_progress(tempDBLesson.getSafeStudyProgress());
                            break;
                        }
                    }
                }
            }

            this.mCurrentLesson = dbLesson;
            this.mVideoInfo.groupId = (int) dbLesson.groupId;
            this.mVideoInfo.courseId = dbLesson.getSafeCourse_id();
            // A local file keeps playing untouched. For network playback an empty URL is filled
            // from the lesson's definitions; a URL that was already set is not replaced, and a
            // failure dialog is shown instead.
            if (!this.mVideoView.isLocalVideo()) {
                if (TextUtils.isEmpty(this.mVideoInfo.url)) {
                    this.selectDefinitionUrl(dbLesson);
                    Logger.i(this, "Lesson detail url: %s ", this.mVideoInfo.url);
                    this.playCurrentUrl();
                } else {
                    CommonDialog.Builder builder = new CommonDialog.Builder(this);
                    builder.setTitle(R.string.VideoView_error_custom_title);
                    builder.setMessage(R.string.message_load_lesson_detail_failure);
                    builder.setLeftButton(R.string.exit_play, new CommonDialog.OnDialogButtonClickListener() {
                        public void onClick(CommonDialog dialog, int whichView) {
                            VideoPlayerActivity.this.finish();
                        }
                    });
                    builder.setRightButton(R.string.feedback, new CommonDialog.OnDialogButtonClickListener() {
                        public void onClick(CommonDialog dialog, int whichView) {
                            VideoPlayerActivity.this.openFeedback();
                            VideoPlayerActivity.this.finish();
                        }
                    });
                    builder.show();
                }

                // The lecture view gets the draft as plain text: the HTML is parsed and its tags
                // are dropped, and a null draft becomes an empty string.
                String draft = dbLesson.getDraft() == null ? "" : dbLesson.getDraft();
                this.mVideoView.setLectureHtml(Html.fromHtml(draft).toString());
            }

            if (TextUtils.isEmpty(this.mVideoInfo.title)) {
                this.mMediaController.setTitle(dbLesson.getTitle());
            }
        } else {
            Logger.e((Object)"VideoPlay", "FeedBack onSuccessCallBack lesson is null");
        }

        // The lesson list models are requested once and kept after that, because
        // onLessonListModelsLoaded stores only a non-empty result.
        if (this.mLessonListModels == null) {
            this.mPresenter.requestLessonListModels(this.mCompositeSubscription, this.mVideoInfo.courseId, this.mGoodsId);
        }

    }

    // Shows nothing unless the activity is started and new messages were queued; otherwise the
    // queue waits for the delayed call in onStart.
    private void showPendingMessages() {
        if (this.mStarted && this.mHasNewMessages) {
            for(int i = 0; i < this.mPendingMessages.size(); ++i) {
                mWeikeTipsWindow.addMessage(this.mPendingMessages.get(i));
            }

            this.mPendingMessages.clear();
            this.mHasNewMessages = false;
        }

    }

    // Playback stops and the player closes after the answer screen opens. Mode 1 uses the older
    // answer screen, and modes 4, 5 and 3 pass 2, 2 and 3 as the task source value.
    public void startHomework() {
        this.mVideoView.pause();
        this.mVideoView.stopPlayback();
        // The flag matters only if this activity returns to the foreground, where onResume then
        // advances with playNext.
        this.mGoToHomework = true;
        if (this.mMode == 1) {
            OldQuestionAnswerActivity.launch(this, this.mVideoInfo.courseId, this.mVideoInfo.lessonId, this.mQuestionIds, 0L, 0, 1, 1, this.mGoodsId, this.mCategoryId);
            this.finish();
        } else if (this.mMode == 4 || this.mMode == 5) {
            QuestionAnswerActivity.startWithTask(this, this.mVideoInfo.courseId, this.mVideoInfo.lessonId, this.mQuestionIds, 0L, this.mVideoInfo.taskId, this.mVideoInfo.groupId, this.mVideoInfo.unitId, this.mVideoInfo.knowledgeId, 0, 1, 2, 1, false);
            this.finish();
        } else if (this.mMode == 3) {
            QuestionAnswerActivity.startWithTask(this, this.mVideoInfo.courseId, this.mVideoInfo.lessonId, this.mQuestionIds, 0L, this.mVideoInfo.taskId, this.mVideoInfo.groupId, this.mVideoInfo.unitId, this.mVideoInfo.knowledgeId, 0, 1, 3, 1, false);
            this.finish();
        }

    }

    // Tries the URL of the stored definition first, then falls back to hd, md and sd in that
    // order, and finally to the plain URL with definition 2. With definition 3, an empty sd URL
    // and a non-empty hd URL, the result is hd with definition 1.
    private void selectDefinitionUrl(DBLesson dbLesson) {
        String hdUrl = dbLesson.getHd_url();
        String mdUrl = dbLesson.getMd_url();
        String sdUrl = dbLesson.getSd_url();
        switch(this.mVideoInfo.definition) {
        case 1:
            this.mVideoInfo.url = hdUrl;
            break;
        case 2:
            this.mVideoInfo.url = mdUrl;
            break;
        case 3:
            this.mVideoInfo.url = sdUrl;
        }

        if (TextUtils.isEmpty(this.mVideoInfo.url)) {
            if (!TextUtils.isEmpty(hdUrl)) {
                this.mVideoInfo.url = hdUrl;
                this.mVideoInfo.definition = 1;
            } else if (!TextUtils.isEmpty(mdUrl)) {
                this.mVideoInfo.url = mdUrl;
                this.mVideoInfo.definition = 2;
            } else if (!TextUtils.isEmpty(sdUrl)) {
                this.mVideoInfo.url = sdUrl;
                this.mVideoInfo.definition = 3;
            } else {
                this.mVideoInfo.url = dbLesson.getUrl();
                this.mVideoInfo.definition = 2;
            }
        }

        this.mMediaController.setDefinitionData(hdUrl, mdUrl, sdUrl, this.mVideoInfo.definition);
    }

    // Static helper: the lesson becomes a type 2 item at index 0, followed by one type 3 item per
    // weike entry in list order; a null weike list gives a list holding only the lesson.
    public static ArrayList<PlayItem> buildPlayList(DBLesson dbLesson, List<CheckPointLessonWeiKeTask.CheckPointLessonTaskWeiKe> weikeList) {
        ArrayList<PlayItem> playList = new ArrayList();
        PlayItem lessonItem = new PlayItem();
        lessonItem.type = 2;
        lessonItem.lesson = dbLesson;
        playList.add(lessonItem);
        if (weikeList != null) {
            for(int i = 0; i < weikeList.size(); ++i) {
                WeikeItem item = new WeikeItem(weikeList.get(i));
                PlayItem weikePlayItem = new PlayItem();
                weikePlayItem.type = 3;
                weikePlayItem.weikeItem = item;
                playList.add(weikePlayItem);
            }
        }

        return playList;
    }

    // The items are copied into mPlayItems, and the item whose lesson id matches the current one
    // is selected. If none matches, mCurrentIndex and mCurrentItem keep their old values.
    private void setPlayList(ArrayList<PlayItem> playList) {
        if (playList != null) {
            this.mPlayItems.clear();
            this.mLessonMap.clear();

            for(int i = 0; i < playList.size(); ++i) {
                PlayItem item = playList.get(i);
                if (item.type == 2) {
                    if (item.lesson.getLesson_id().intValue() == this.mVideoInfo.lessonId) {
                        item.selected = true;
                        this.mCurrentIndex = i;
                        this.mCurrentItem = item;
                    } else {
                        item.selected = false;
                    }
                } else if (item.type == 3) {
                    if (item.weikeItem.lessonId == this.mVideoInfo.lessonId) {
                        item.selected = true;
                        this.mCurrentIndex = i;
                        this.mCurrentItem = item;
                    } else {
                        item.selected = false;
                    }
                }
            }

            this.mPlayItems.addAll(playList);
            this.mAdapter.setData(this.mPlayItems);
            this.mAdapter.notifyDataSetChanged();
            this.mListView.setSelection(this.mCurrentIndex);
            this.updatePlayListBtn();
            this.updateNextBtn();
        }
    }

    // mLessonMap keeps the lessons as they arrived, while each play list item holds the lesson
    // returned by getRelationDBLesson for the course, category and goods. An empty or null list
    // leaves the old play list in place.
    private void setLessonList(List<DBLesson> videoList) {
        if (!CollectionUtils.isEmpty(videoList)) {
            this.mPlayItems.clear();
            this.mLessonMap.clear();

            for(int i = 0; i < videoList.size(); ++i) {
                this.mLessonMap.put(videoList.get(i).getLesson_id(), videoList.get(i));
                DBLesson item = videoList.get(i);
                item = item.getRelationDBLesson(item.getSafeCourse_id(), this.mCategoryId, this.mGoodsId);
                PlayItem playItem = new PlayItem();
                playItem.type = 1;
                playItem.lesson = item;
                if (item.getLesson_id().intValue() == this.mVideoInfo.lessonId) {
                    playItem.selected = true;
                    this.mCurrentIndex = i;
                    this.mCurrentItem = playItem;
                } else {
                    playItem.selected = false;
                }

                this.mPlayItems.add(playItem);
            }

            this.mAdapter.setData(this.mPlayItems);
            this.mAdapter.notifyDataSetChanged();
            this.mListView.setSelection(this.mCurrentIndex);
            this.updatePlayListBtn();
            this.updateNextBtn();
        }

    }

    // The window is created once. Dismissing it resets its content and resumes playback only when
    // a tip caused the pause.
    private void showTipContent(String content) {
        if (this.mTipContentWindow == null) {
            this.mTipContentWindow = new TipContentWindow(this);
            this.mTipContentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    VideoPlayerActivity.this.mTipContentWindow.reset();
                    if (VideoPlayerActivity.this.mPausedByTip) {
                        VideoPlayerActivity.this.mVideoView.start();
                        VideoPlayerActivity.this.mPausedByTip = false;
                    }

                }
            });
        }

        this.mTipContentWindow.setContent(content);
        this.mTipContentWindow.show(this.mMediaController);
    }

    // True only when the paragraph that prompted last is the lesson's final paragraph. Without a
    // detail, or with an empty paragraph list, it returns false.
    private boolean isLastParagraph() {
        long currentParagraphId = this.mVideoInfo.paragraphId;
        boolean notRemove = false;
        if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.lesson.paragraphs.size() > 0) {
            List<Paragraph> paragraphs = this.mVideoInfo.lessonDetail.lesson.paragraphs;
            if (paragraphs.get(paragraphs.size() - 1).id == currentParagraphId) {
                notRemove = true;
            }
        }

        return notRemove;
    }

    // Markers are drawn only in modes 4 and 5, and only when the loaded detail belongs to the
    // lesson now playing, so a late response for an old lesson does not mark the new one.
    private void showParagraphPoints() {
        if (this.mMode == 4 || this.mMode == 5) {
            if (this.mVideoInfo.lessonDetail != null && this.mVideoInfo.lessonDetail.lesson.getLesson_id() == this.mVideoInfo.lessonId) {
                List<Paragraph> paragraphs = this.mVideoInfo.lessonDetail.lesson.paragraphs;
                if (paragraphs != null && paragraphs.size() > 0) {
                    this.mMediaController.showParagraphHomeworkPoints(this.mVideoInfo.lessonDetail.lesson.paragraphs, this.mVideoView.getDuration());
                }
            }

        }
    }

    /** 播放到段落时间点时提示随堂测，并刷新点睛标记 */
    private void checkParagraphHomework() {
        if (this.mMode == 2) {
            return;
        }

        // Nothing is checked while paused, so a paused video never triggers a prompt or changes
        // tip markers.
        if (this.mVideoView.isPlaying()) {
            final LessonDetail lessonDetail = this.mVideoInfo.lessonDetail;
            if (lessonDetail != null && lessonDetail.lesson.paragraphs != null) {
                int round = Math.round(this.mVideoView.getCurrentPosition() / 1000L);
                long currentParagraphId = this.mVideoInfo.paragraphId;
                Iterator<Paragraph> iterator = lessonDetail.lesson.paragraphs.iterator();
                while (iterator.hasNext()) {
                    final Paragraph paragraph = iterator.next();
                    // A paragraph matches only on an exact second: a point of 95 triggers when the
                    // rounded position is 95 and is missed if no check falls inside that second.
                    if (Math.abs(paragraph.point - round) != 0) {
                        continue;
                    }

                    long paragraphId = paragraph.id;
                    // The paragraph that prompted last is skipped, so repeated checks within the
                    // same second do not open a second dialog.
                    if (currentParagraphId == paragraphId) {
                        continue;
                    }

                    Map paragraphQuestions = lessonDetail.paragraphQuestions;
                    if (paragraphQuestions == null) {
                        continue;
                    }

                    // The paragraph id is stored before the questions are checked, so a paragraph
                    // with no questions is also treated as handled.
                    this.mVideoInfo.paragraphId = paragraphId;
                    final List questionIds = (List)paragraphQuestions.get("" + paragraph.id);
                    if (questionIds == null || questionIds.size() <= 0) {
                        continue;
                    }

                    // Modes 4 and 5 show a non-dismissable quiz dialog with the question count and
                    // only an enter button. Other modes offer to keep watching or to answer.
                    if (this.mMode != 4 && this.mMode != 5) {
                        (new CommonDialog.Builder(this)).setTitle("提示").setMessage("该段落有题目练习，是否马上答题？").setLeftButton("继续看视频", new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.mVideoView.start();
                            }
                        }).setRightButton("做题", new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.startParagraphHomework(lessonDetail.lesson.getCourse_id().intValue(), lessonDetail.lesson.getLesson_id().intValue(), (ArrayList)questionIds, paragraph.id, 0);
                            }
                        }).build().show();
                    } else {
                        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_sui_tan_ce, null);
                        ((TextView)contentView.findViewById(R.id.howrkwork_count)).setText("题量：" + questionIds.size());
                        Dialog dialog = (new CommonDialog.Builder(this)).setTitle("随堂测").setContentView(contentView).setRightButton("立即进入", new CommonDialog.OnDialogButtonClickListener() {
                            public void onClick(CommonDialog dialog, int whichView) {
                                VideoPlayerActivity.this.startParagraphHomework(lessonDetail.lesson.getCourse_id().intValue(), lessonDetail.lesson.getLesson_id().intValue(), (ArrayList)questionIds, paragraph.id, 0);
                            }
                        }).build();
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                    }

                    // Playback pauses while the prompt is open, and the loop stops after the first
                    // paragraph that prompted.
                    if (this.mVideoView.isPlaying()) {
                        this.mVideoView.pause();
                    }
                    break;
                }

                // Tip markers exist only in modes 4 and 5 and only when tag data has loaded.
                if (this.mMode != 4 && this.mMode != 5) {
                    return;
                }

                VideoTagRes.VideoTag tagInfo = this.mVideoInfo.tagInfo;
                if (tagInfo == null) {
                    return;
                }

                List<VideoTagRes.TipInfo> tips = tagInfo.tips;
                if (tips != null && tips.size() > 0) {
                    for(int i = 0; i < tips.size(); ++i) {
                        VideoTagRes.TipInfo tip = tips.get(i);
                        // A tip gets a view when its isShow is 1, the second falls in [ts, te),
                        // and it has no view yet. With ts 30 and te 40, seconds 30 to 39 add it.
                        if (tip.isShow == 1 && round >= tip.ts && round < tip.te && !this.mShownTipIds.contains(tip.id)) {
                            this.addTipView(tagInfo.video, tip);
                        }
                    }
                }

                // The loop iterates over a copy, because removeTipView removes entries from
                // mTipViews while the loop is running.
                ArrayList<View> tipViews = new ArrayList();
                tipViews.addAll(this.mTipViews);
                for (View tipView : tipViews) {
                    VideoTagRes.TipInfo tip = (VideoTagRes.TipInfo)tipView.getTag();
                    // Views stay while the second is within [ts, te], inclusive at te, and are
                    // removed as soon as playback leaves that range in either direction.
                    if (round >= tip.ts && round <= tip.te) {
                        continue;
                    }

                    this.removeTipView(tipView);
                }
            }
        }
    }

    // Pauses so that playback resumes after the answer screen and marks the paragraph as answered.
    // Mode 1 uses the older answer screen; modes 4, 5 and 3 also pass whether this is the last
    // paragraph.
    private void startParagraphHomework(int courseId, int lessonId, ArrayList<Long> questionIds, long paragraphId, int questionIndex) {
        this.mVideoView.pauseAndNeedResumePlay();
        if (!this.mAnsweredParagraphIds.contains(paragraphId)) {
            this.mAnsweredParagraphIds.add(paragraphId);
        }

        this.mVideoInfo.paragraphId = paragraphId;
        if (this.mMode == 1) {
            OldQuestionAnswerActivity.launch(this, courseId, lessonId, questionIds, paragraphId, questionIndex, 1, 4, this.mGoodsId, this.mCategoryId);
        } else if (this.mMode != 4 && this.mMode != 5) {
            if (this.mMode == 3) {
                QuestionAnswerActivity.startWithTask(this, courseId, lessonId, questionIds, paragraphId, this.mVideoInfo.taskId, this.mVideoInfo.groupId, this.mVideoInfo.unitId, this.mVideoInfo.knowledgeId, questionIndex, 1, 3, 4, this.isLastParagraph());
            }
        } else {
            QuestionAnswerActivity.startWithTask(this, courseId, lessonId, questionIds, paragraphId, this.mVideoInfo.taskId, this.mVideoInfo.groupId, this.mVideoInfo.unitId, this.mVideoInfo.knowledgeId, questionIndex, 1, 2, 4, this.isLastParagraph());
        }

    }

    private void addTipView(VideoTagRes.VideoSize videoSize, final VideoTagRes.TipInfo tip) {
        // VideoScaler maps the tip's coordinates from the source size given in the tag data to the
        // size of the video view.
        VideoScaler videoScaler = new VideoScaler(this.mVideoView.getVideoWidth(), this.mVideoView.getVideoHeight(), videoSize.w, videoSize.h);
        View tipsChildView = LayoutInflater.from(this).inflate(R.layout.layout_video_tips_item, null);
        final ImageView animationView = (ImageView)tipsChildView.findViewById(R.id.animation_view);
        final ImageView circleView = (ImageView)tipsChildView.findViewById(R.id.oray_circle_view);
        animationView.setBackgroundResource(R.drawable.shape_circle_orag_bg);
        // The pulse animation keeps running until the tip is tapped, and the tap cancels it.
        final AnimatorSet mAnimaionSet = TipAnimator.startAnimation(animationView);
        int layoutSize = this.getResources().getDimensionPixelSize(R.dimen.video_tip_view_size);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(layoutSize, layoutSize);
        tipsChildView.setLayoutParams(layoutParams);
        // Fixes the tip at a layoutSize square before it is placed.
        tipsChildView.measure(View.MeasureSpec.makeMeasureSpec(layoutSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutSize, View.MeasureSpec.EXACTLY));
        tipsChildView.layout(0, 0, tipsChildView.getMeasuredWidth(), tipsChildView.getMeasuredHeight());
        tipsChildView.requestLayout();
        this.mMediaController.getVideoTipsView().addView(tipsChildView, layoutParams);
        this.mTipViews.add(tipsChildView);
        this.mShownTipIds.add(tip.id);
        PointF screenPoint = videoScaler.mapPoint(tip.x, tip.y, this.mVideoView.getWidth(), this.mVideoView.getHeight());
        // The tip is centred on its point and then clamped inside the view. With a layout size of
        // 60 and a width of 1920, x 10 gives -20, clamped to 0, and x 1910 gives 1880, clamped to
        // 1860.
        float setX = screenPoint.x - (float)(layoutSize / 2);
        if (setX < 0.0F) {
            setX = 0.0F;
        } else if (setX + (float)layoutSize > (float)this.mVideoView.getWidth()) {
            setX = (float)(this.mVideoView.getWidth() - layoutSize);
        }

        float setY = screenPoint.y - (float)(layoutSize / 2);
        if (setY < 0.0F) {
            setY = 0.0F;
        } else if (setY + (float)layoutSize > (float)this.mVideoView.getHeight()) {
            setY = (float)(this.mVideoView.getHeight() - layoutSize);
        }

        tipsChildView.setX(setX);
        tipsChildView.setY(setY);
        tipsChildView.setTag(tip);
        tipsChildView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoTagRes.TipInfo tipInfo = (VideoTagRes.TipInfo)v.getTag();
                animationView.setBackgroundResource(R.drawable.shape_circle_enable_dark_bg);
                circleView.setBackgroundResource(R.drawable.shape_circle_enable_dark_bg);
                VideoPlayerActivity.this.showTipDetail(tipInfo);
                mAnimaionSet.cancel();
            }
        });
        // The tip guide window appears the first time any tip view is added, tracked by a
        // PrefStore flag.
        if (!PrefStore.getInstance().isVideoTipGuideShown()) {
            (new VideoTipGuideWindow(this)).show(this.mMediaController);
            PrefStore.getInstance().setVideoTipGuideShown();
        }

    }

    // The tag is read before it is cleared, so the tip's id can still be removed from
    // mShownTipIds.
    private void removeTipView(View tipView) {
        VideoTagRes.TipInfo tip = (VideoTagRes.TipInfo)tipView.getTag();
        tipView.setTag(null);
        this.mMediaController.getVideoTipsView().removeView(tipView);
        this.mTipViews.remove(tipView);
        this.mShownTipIds.remove(tip.id);
    }

    // A tip with empty data does nothing. Otherwise a playing video is paused, and the HTML loads
    // on the io scheduler before its plain text appears in the tip content window on the main
    // thread.
    private void showTipDetail(final VideoTagRes.TipInfo tipInfo) {
        if (!TextUtils.isEmpty(tipInfo.data)) {
            if (this.mVideoView != null && this.mVideoView.isPlaying()) {
                this.mPausedByTip = true;
                this.mVideoView.pause();
            }

            this.mCompositeSubscription.add(HtmlLoader.loadHtml(tipInfo.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    Logger.logException(this, e);
                    CommonDialog commonDialog = new CommonDialog(VideoPlayerActivity.this);
                    commonDialog.setContentText("点睛内容异常，请稍候重试");
                    commonDialog.setLeftButtonText("确定");
                    commonDialog.setLeftButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                        public void onClick(CommonDialog dialog, int whichView) {
                            // When loading fails, the OK button restarts playback only if a tip
                            // had caused the pause.
                            if (VideoPlayerActivity.this.mPausedByTip) {
                                VideoPlayerActivity.this.mVideoView.start();
                            }

                        }
                    });
                    commonDialog.show();
                }

                public void onNext(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        VideoPlayerActivity.this.showTipContent(Html.fromHtml(s).toString());
                    }

                }
            }));
        }

    }

    // The view's layout params must be RelativeLayout.LayoutParams, because the cast fails
    // otherwise.
    protected void setViewSize(View view, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    // Preparation events go straight to the controller; the activity adds no work of its own at
    // this point.
    public void onPrepared(IVideoPlayer mp) {
        this.mMediaController.onPrepared(mp);
    }
}

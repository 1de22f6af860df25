/*
 * Drives a course video player's controls: landscape, portrait and locked bottom bars, a lock
 * toggle, right-side panels for speed, definition and lesson list, content overlays, a timed QR
 * image and barrage buttons. The play list controller holds the lessons and the current position.
 * setPlayVideoPath turns the current item into a URL for the stored definition, restores a start
 * position, resets the time keeper and loads lecture text. playNext, playLesson and
 * changeDefinition call dispatchPlayFlow before moving or reloading, while the old item is still
 * current for playFlowHost. The inherited seekBar field is reassigned between bars as orientation
 * and lock change.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.IVideoPlayer;
import base.PlayListController;
import base.SimplePlayListItem;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBLessonRecord;
import com.zaltenex.ijkwrapper.IJKMediaPlayer;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CountDownHelper;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.playercontroller.CourseVideoDefinitionView;
import com.lorlanex.android.playercontroller.CourseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.PlayFlow;
import com.lorlanex.android.playercontroller.R;
import com.lorlanex.android.playercontroller.TimeKeeperMediaController;
import com.lorlanex.android.playercontroller.listener.TimerUpdateListener;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;
import com.yy.yycwpack.WarePara;

import io.vov.vitamio.caidao.LectureView;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance is the click listener for nearly every control, and onClick dispatches by view id.
 * The fields seekBar, mIsLocked, controllerVisible, handler, totalDuration and barrageListener are
 * inherited from the superclass and are changed here as orientation, lock and playback change.
 */
public class CourseScheduleMediaController extends TimeKeeperMediaController implements View.OnClickListener {
    private static final String TAG = "CourseDetailMediaContro";
    public static final int CLARITY_AUTO = 0;
    public static final int CLARITY_SUPER = 1;
    public static final int CLARITY_HIGH = 1;
    public static final int CLARITY_STANDARD = 2;
    public static final int CLARITY_EXTRA = 3;
    public static final int CLARITY_OTHER = 4;


    private TextView titleView; // 标题view（标题）
    private CheckBox lockCheckBox; // 锁定checkbox（右侧）
    private SeekBar lockSeekBar; // 锁定后的seekbar
    private TextView definitionTextView; // 清晰度textView（下部）
    private TextView horizontalTotalTimeView; // 视频总时长（下部）
    private TextView portraitTotalTimeView; // 视频总时长（竖屏下部）
    private TextView horizontalCurrentTimeView; // 视频当前播放时长（下部）
    private TextView portraitCurrentTimeView; // 视频当前播放时长（竖屏下部）
    private View speedListView;
    private View definitionListView;
    private View videosListView;
    /**
     * Definition level as PlayerPrefs stores it, with 1, 2 and 3 as the labelled levels. The
     * constructor overwrites the default through initDefinition, changeDefinition updates it, and
     * getCurClarity returns it.
     */
    private int clarity = 1;
    private CourseVideoPlaySpeedView speedPlayView;
    private CourseVideoDefinitionView definitionView;
    /**
     * Set only by onOrientationChanged. updateQrCodeSize reads it to choose between the landscape
     * and portrait size fractions, so it must be assigned before that call.
     */
    private boolean isLandscape; // 横竖屏状态
    private ImageView giftShareIcon;
    private View backImageView; // 后退icon（上部）
    private ImageView shareIcon; // 分享icon（上部）
    private ImageView feedbackIcon; // 我的反馈icon（上部）
    private ImageView settingIcon; // 设置icon（上部）
    private View castView; // 投屏icon（上部）
    private LinearLayout topLayout2;
    private RelativeLayout bottomLayout2;
    private RelativeLayout lockedBottomLayout;
    private RelativeLayout contentLayout2;
    private RelativeLayout lockedRightLayout2;
    private RelativeLayout rightLayout;
    private SeekBar horizontalSeekBar; // 进度条（横屏）
    private SeekBar portraitSeekBar; // 进度条（竖屏bottom底部）
    private SeekBar portraitControlSeekBar; // 进度条（竖屏控制栏）
    private View horizontalBottomLayout; // 横屏bottom布局
    private View verticalBottomLayout; // 竖屏bottom布局
    private View lockedBottomView; // 锁定后的bottom布局
    private ImageView startIcon; // 播放状态icon（横屏）
    private ImageView portraitPlayIcon; // 播放状态icon（竖屏下部中间）
    private ImageView nextLessonIcon; // 下一课icon
    private ImageView portraitReplayView; // 播放竖屏重播按钮
    private ImageView horizontalReplayView; // 播放横屏重播按钮
    private TextView speedView; // 倍速textView（下部）

    private RelativeLayout verticalBottomLayoutView;

    private View videosView; // 视频列表view（下部）
    private LectureView lectureView; // 讲义view
    private String currentPlayUrl; // 记录当前播放的PlayUrl

    private View topPlayWindowView; // 顶部小窗播放入口view
    private View pipView; // 画中画入口view
    private View toggleScreenView; // 切换横竖屏view

    // 更多按钮
    private Button seeMoreButton;
    /**
     * Wall-clock milliseconds taken each time setPlayVideoPath gets as far as loading a lesson. It
     * is not touched when that method returns early, and getStartPlayTime exposes it.
     */
    private long startPlayTime;

    /**
     * The superclass's video view, cast once in the constructor. Every playback, rate, position
     * and duration call in this class goes through this reference.
     */
    protected CommonVideoView videoView2;

    private Context context2;

    private ImageView qrCodeImage; // 二维码image
    private Animation slideInAnim; // 更多按钮滑入动画
    private Animation slideOutAnim; // 更多按钮滑出动画

    private TopToolbarClickListener topToolbarListener; // 顶部工具栏icon点击监听
    private CastViewClickListener castListener; // 投屏按钮点击监听
    private ShareImageClickListener shareListener; // 分享按钮点击监听
    private View.OnClickListener seeMoreListener; // 更多按钮点击监听
    private PlayNextCheckListener playNextCheckListener; // 播放下一节checkbox监听器
    private TimerUpdateListener timerListener; // 计时器监听
    private int unusedIndex;
    /**
     * Set by setSecondCategory. It keys the per-category QR show counter in updateSeekBarProgress,
     * and playFlowHost hands it to the record delegate.
     */
    private int secondCategoryId;
    /**
     * Record delegate built at the end of the constructor around playFlowHost. dispatchPlayFlow
     * calls its onPlayEnd whenever a lesson is left or reloaded.
     */
    private PlayFlow playFlowController;
    private long userId;

    /**
     * Owns the lesson list and the current position. Every "current item" read in this class,
     * including those made through playFlowHost, goes through it at call time.
     */
    private PlayListController<LessonVideoPlayItem> playListController;
    private ImageView barrageIcon; // 横屏弹幕icon
    private View sendHorizontalView; // 横屏输入文本的背景
    private View sendMsgHorizontalView; // 横屏输入框
    private ImageView barrageTextIcon; // 竖屏弹幕icon
    private View sendBgView; // 输入文本的背景
    private View sendTextBgView; // 弹幕icon的点击区域
    private View barrageClickView;
    private View sendMsgView; // 输入框

    private View completionView; // 播放完成View
    private TextView nextLessonNameView; // 下一节课程名
    private TextView nextLessonEnterView; // 播放下一节

    private CheckBox nextSelectCheckBox; // 播放下一节的选择框
    /**
     * Attached to slideOutAnim. hideSeeMoreButton only starts the slide-out animation, so the
     * button is set GONE here, once the animation has ended.
     */
    private Animation.AnimationListener animationListener2 = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            seeMoreButton.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    };

    /**
     * Five-second countdown with one-second ticks that starts the next lesson after a completion.
     * onTick shows whole seconds by integer division, so a remaining time of 3000 ms reads "(3s
     * )". The countdown is started by showCompletionView and stopped by cancelCountDown, replay,
     * the homework entry and onDestroy.
     */
    private CountDownHelper completionCountDown = new CountDownHelper(5000L, 1000L) {
        @Override
        public void onTick(long time) {
            nextLessonEnterView.setText("播放下一节 (" + time / 1000 + "s )");
        }

        @Override
        public void onFinish() {
            // playNext comes first, and the overlays are cleared only after it. If the next item
            // is invalid or missing, playNext only shows a toast, yet the overlay is still closed.
            playNext();
            setContentViewVisible(false);
        }
    }; // 播放完成后自动播放下一节的倒计时

    private TextView watchLectureText; // 看讲义view（下部）
    private View completionCenterView;
    private View homeworkEnterView; // 播放完成的作业入口view
    private boolean completionShowing = false; // 标记更多按钮是否已显示

    public CourseMediaControlListener courseMediaListener; // 课程视频控制监听器

    private View loadingErrorView; // 加载失败view
    private View mobileNetNoticeView; // 移动网络提示view

    /**
     * Present while a QR showing has been started and not stopped. setRightViewVisible checks it
     * together with qrCodeTimerFinished to decide whether closing the panel should bring the QR
     * image back.
     */
    private CountDownTimer qrCodeCountDown;

    private boolean qrCodeTimerFinished;
    /**
     * Milliseconds the QR image stays up before the countdown's onFinish fades it out. It is
     * passed to CountDownTimer with a 1000 ms interval.
     */
    private final static long QR_CODE_TIMER_DURATION = 20001; // 二维码显示时长
    /**
     * Compared with whole seconds of playback, currentPos / 1000, so any position from 25000 to
     * 25999 ms matches.
     */
    private final static int QR_CODE_TRIGGER_SECOND = 25; // 二维码触发时间

    /**
     * Armed by setQrCodeImageUrl and cleared on the first showing. updateSeekBarProgress runs many
     * times inside second 25, so without this flag the image would restart on every update in that
     * second.
     */
    private boolean qrCodeRequested;
    private String qrCodeImageUrl;

    /**
     * Rate handed to the video view when a path is set. applyPlaySpeed resets it from the stored
     * speed index, and changePlaySpeed sets it from the panel.
     */
    private float playRate; // 设置播放器的播放速度
    /**
     * When true, show() returns before the superclass shows any controls.
     */
    protected boolean inPictureInPictureMode = false;

    public CourseScheduleMediaController(Context context) {
        this(context, null);
    }

    /**
     * The order here matters. The containers must be looked up before initViews inflates into
     * them. videoView2 must be set before applyPlaySpeed calls setRate, and speedView and
     * definitionTextView must exist before applyPlaySpeed and initDefinition write their labels.
     */
    public CourseScheduleMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        context2 = context;

        playListController = new PlayListController<>();

        // These containers belong to the superclass layout. initViews inflates the course-specific
        // layouts into them, so these lookups come first.
        topLayout2 = (LinearLayout) findViewById(R.id.common_controller_top_layout);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.common_controller_bottom_layout);
        lockedBottomLayout = (RelativeLayout) findViewById(R.id.common_controller_locked_bottom_layout);
        contentLayout2 = (RelativeLayout) findViewById(R.id.common_controller_content_layout);
        lockedRightLayout2 = (RelativeLayout) findViewById(R.id.common_controller_locked_right_layout);
        rightLayout = (RelativeLayout) findViewById(R.id.common_controller_right_layout);
        qrCodeImage = (ImageView) findViewById(R.id.common_iv_qrcode);
        verticalBottomLayoutView = (RelativeLayout) findViewById(R.id.common_controller_vertical_bottom_layout);

        videoView2 = (CommonVideoView)super.getCommonVideoView();

        seeMoreButton = (Button) findViewById(R.id.btn_see_more);
        // The see-more button goes through the same onClick switch. onClick returns early while
        // the bottom bar is gone, so this button only responds while the controls are shown.
        seeMoreButton.setOnClickListener(this);

        initViews();

        // Writes the stored rate to videoView2 and the speed label, so it needs both the
        // videoView2 assignment and initViews to have run.
        applyPlaySpeed();

        initDefinition();

        initAnimations();

        // 拿到userId
        userId = ServiceLocator.getAccountService().getUid();
        // playFlowHost is an instance field initializer, so it is already built after super()
        // returns and before this line. The delegate reads every lesson field back through it.
        playFlowController = new CourseScheduleRecordDelegate(context, playFlowHost);
    }


    /**
     * Only makes these three icons visible. Nothing in this class hides them again.
     */
    public void showFeedbackAndSettings() {
        // 显示投屏、反馈和设置按钮
        castView.setVisibility(VISIBLE);
        feedbackIcon.setVisibility(VISIBLE);
        settingIcon.setVisibility(VISIBLE);
    }

    public int getCurClarity() {
        return clarity;
    }

    /**
     * 锁定checkBox
     */
    private void initLockCheckBox() {
        RelativeLayout.LayoutParams layoutParams = null;
        lockCheckBox = new CheckBox(context2);
        lockCheckBox.setChecked(false);
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (courseMediaListener != null) {
                    courseMediaListener.onLockChanged(isChecked);
                }
                setBottomLayoutByLockState(isChecked);
                buttonView.setText(isChecked ? "解锁" : "锁屏");
            }
        });
        // A fully transparent drawable replaces the default check mark, so only the selector
        // background shows the lock state.
        lockCheckBox.setButtonDrawable(new ColorDrawable(0));
        lockCheckBox.setText("锁屏");
        Resources resources = context2.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.video_lock_state_selector);
        lockCheckBox.setBackground(drawable);
        lockedRightLayout2.addView(lockCheckBox);
        // addView gave the box the parent's default RelativeLayout params, so they are read back
        // here, centred vertically with a 25dp right margin, and set again.
        layoutParams = (RelativeLayout.LayoutParams) lockCheckBox.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = DensityUtils.dp2px(context2, 25);
        lockCheckBox.setLayoutParams(layoutParams);
    }

    /**
     * 隐藏二维码view
     */
    private void hideQrCode() {

        // Returns early when the image is already hidden, so the fade-out is not replayed on an
        // image that is not shown.
        if (qrCodeImage.getVisibility() == View.GONE ||qrCodeImage.getVisibility() ==View.INVISIBLE) return;
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        //将动画应用到ImageView中，并隐藏
        qrCodeImage.setAnimation(fadeOut);
        fadeOut.start();
        qrCodeImage.setVisibility(View.GONE);
    }

    /**
     * No visibility check here. setRightViewVisible calls this only when a QR countdown exists and
     * has not finished.
     */
    private void showQrCode() {
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        //将动画应用到ImageView中，并显示出来
        qrCodeImage.setAnimation(fadeIn);
        fadeIn.start();
        qrCodeImage.setVisibility(View.VISIBLE);
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (completionCountDown != null && !completionCountDown.isFinished()) {
            completionCountDown.cancel();
        }
    }

    /**
     * Inflation order fixes child indexes. The horizontal bottom layout goes into bottomLayout2
     * before the vertical one, so they become children 0 and 1. Listeners are bound only after
     * every view has been found.
     */
    protected void initViews() {
        // 设置上部layout布局
        LayoutInflater.from(context2).inflate(R.layout.pc_course_video_top_layout, topLayout2, true);
        LayoutInflater.from(context2).inflate(getVideoBottomHorizontalLayout(), bottomLayout2, true);
        LayoutInflater.from(context2).inflate(getVideoBottomVertialLayout(), bottomLayout2, true);
        LayoutInflater.from(context2).inflate(R.layout.pc_locked_seekbar_layout, lockedBottomLayout, true);
        LayoutInflater.from(context2).inflate(R.layout.pc_bottom_seekbar_layout, verticalBottomLayoutView, true);

        // The portrait thin bar shares its id with the locked bar but is looked up in a different
        // container. It gets no change listener here, so it only displays progress while the full
        // controls are hidden.
        portraitSeekBar = verticalBottomLayoutView.findViewById(R.id.lock_sbar_controller);
        portraitSeekBar.setPadding(0, 0, 0, 0); // 去掉进度点左右两边无法拖动区域

        lockedBottomView = lockedBottomLayout.getChildAt(0);
        lockSeekBar = lockedBottomLayout.findViewById(R.id.lock_sbar_controller); // 固定seekBar监听控件
        lockSeekBar.setPadding(0, 0, 0, 0); // 去掉进度点左右两边无法拖动区域
        // The locked, landscape and portrait control bars all share the superclass
        // seekBarListener. Which one receives progress updates depends on the inherited seekBar
        // field.
        lockSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Exactly two children are expected, in the order they were inflated above: the horizontal
        // layout at index 0 and the vertical one at index 1.
        if (bottomLayout2.getChildCount() == 2) {
            horizontalBottomLayout = bottomLayout2.getChildAt(0);
            verticalBottomLayout = bottomLayout2.getChildAt(1);
        }
        backImageView = findViewById(R.id.icon_video_controller_back_img); // 后退icon
        titleView = (TextView) findViewById(R.id.icon_video_controller_title_view); // 标题
        shareIcon = (ImageView) findViewById(R.id.icon_portrait_controller_share); // 分享icon
        giftShareIcon = (ImageView) findViewById(R.id.icon_portrait_controller_gift_share); // 送课分享icon
        castView = findViewById(R.id.icon_portrait_controller_cast); // 投屏icon
        toggleScreenView = findViewById(R.id.btn_toggle_screen); // 切换横竖屏view
        topPlayWindowView = findViewById(R.id.icon_horizontal_top_play_window); // 顶部小窗播放入口view
        pipView = findViewById(R.id.iv_portrait_pip);

        horizontalSeekBar = (SeekBar) findViewById(R.id.sbar_controller);
        horizontalSeekBar.setPadding(0, 0, 0, 0); // 去掉进度点左右两边无法拖动区域
        horizontalSeekBar.setOnSeekBarChangeListener(seekBarListener);

        portraitControlSeekBar = (SeekBar) findViewById(R.id.sbar_portrait_controller);
        portraitControlSeekBar.setPadding(0, 0, 0, 0); // 去掉进度点左右两边无法拖动区域
        portraitControlSeekBar.setOnSeekBarChangeListener(seekBarListener);

        horizontalCurrentTimeView = findViewById(R.id.tv_horizontal_controller_current_time); // 当前时间view（横屏下部）
        horizontalTotalTimeView = findViewById(R.id.tv_horizontal_controller_total_time); // 总时间view（横屏下部）
        portraitCurrentTimeView = findViewById(R.id.tv_portrait_controller_current_time); // 当前时间view（竖屏下部）
        portraitTotalTimeView = findViewById(R.id.tv_portrait_controller_total_time); // 总时间view（竖屏下部）
        speedView = findViewById(R.id.tv_horizontal_controller_speed); // 倍速view（下部）
        definitionTextView = findViewById(R.id.tv_horizontal_controller_definition); // 清晰度view（下部）
        videosView = findViewById(R.id.chk_horizontal_controller_videos); // 视频列表view（下部）
        startIcon = findViewById(R.id.chk_horizontal_controller_start); // 播放icon（横屏）
        portraitPlayIcon = findViewById(R.id.icon_portrait_pause_btn); // 播放icon（竖屏下部中间）
        nextLessonIcon = findViewById(R.id.chk_horizontal_controller_next_lesson); // 下一课icon
        portraitReplayView = findViewById(R.id.portrait_controller_replay_view); // 播放竖屏重播按钮
        horizontalReplayView = findViewById(R.id.horizontal_controller_replay_view); // 播放横屏重播按钮

        lockSeekBar = lockedBottomView.findViewById(R.id.lock_sbar_controller); // 固定seekBar监听控件
        
        // Needs the bottom layouts and lockedBottomView found above. At this point lockCheckBox is
        // null and completionView has not been inflated, so the lock and next-lesson branches do
        // nothing.
        onOrientationChanged();

        // The lock box does not exist yet, so the progress bar is chosen by orientation alone.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            seekBar = horizontalSeekBar;
        } else {
            seekBar = portraitControlSeekBar;
        }

        feedbackIcon = (ImageView) findViewById(R.id.icon_portrait_controller_feedback); // 我的反馈icon
        settingIcon = (ImageView) findViewById(R.id.icon_portrait_controller_setting); // 设置icon

        // 弹幕ui
        barrageTextIcon = (ImageView) findViewById(R.id.iv_barrage_text);
        barrageIcon = (ImageView) findViewById(R.id.iv_pc_horizontal_barrage);
        sendBgView = findViewById(R.id.v_send_bg);
        sendTextBgView = findViewById(R.id.v_send_text_bg);
        barrageClickView = findViewById(R.id.v_horizontal_barrage_click);
        sendHorizontalView = findViewById(R.id.v_pc_send_horizontal);
        sendMsgView = findViewById(R.id.pc_tv_send_msg);
        sendMsgHorizontalView = findViewById(R.id.tv_send_msg_horizontal);
        // Brings the portrait and landscape barrage icons and send areas into line with the stored
        // barrage state as soon as they are found.
        setBarrageStatus(barrageTextIcon);
        setBarrageStatus(barrageIcon);
        updateBarrageLayout(sendMsgView, sendBgView, sendTextBgView);
        setBarrageVisibility(sendMsgHorizontalView, sendHorizontalView);

        watchLectureText = findViewById(R.id.tv_horizontal_controller_watchTxt); // 看讲义view

        // 绑定控件点击事件
        watchLectureText.setOnClickListener(this);

        toggleScreenView.setOnClickListener(this);
        speedView.setOnClickListener(this);
        definitionTextView.setOnClickListener(this);
        videosView.setOnClickListener(this);
        startIcon.setOnClickListener(this);
        portraitPlayIcon.setOnClickListener(this);
        nextLessonIcon.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        portraitReplayView.setOnClickListener(this);
        horizontalReplayView.setOnClickListener(this);

        // 初始隐藏顶部与底部布局
        topLayout2.setVisibility(GONE);
        bottomLayout2.setVisibility(GONE);
        controllerVisible = false;

        shareIcon.setOnClickListener(this); // 分享icon
        castView.setOnClickListener(this); // 投屏icon
        feedbackIcon.setOnClickListener(this); // 我的反馈icon
        settingIcon.setOnClickListener(this); // 设置icon
        giftShareIcon.setOnClickListener(this); // 送课分享icon
        topPlayWindowView.setOnClickListener(this); // 顶部小窗播放入口view
        pipView.setOnClickListener(this);
        // Starts hidden even if onOrientationChanged above showed it in portrait. onControllerHide
        // shows it again in portrait.
        verticalBottomLayoutView.setVisibility(GONE);
        sendTextBgView.setOnClickListener(this);
        sendBgView.setOnClickListener(this);
        barrageClickView.setOnClickListener(this);
        sendHorizontalView.setOnClickListener(this);
    }

    /**
     * Maps stored index 0 to 5 to the matching entries of SPEED_VALUES and SPEED_TITLES. Any other
     * index keeps the index 1 fallback set before the switch, so a stored 3 gives SPEED_VALUES[3]
     * while a stored 9 gives SPEED_VALUES[1]. setPlayVideoPath calls this after setRate(playRate),
     * so each newly set path plays at the stored preference.
     */
    private void applyPlaySpeed() {
        int currentSpeed = PlayerPrefs.getPlaySpeed(context2);
        String speedName = BaseVideoPlaySpeedView.SPEED_TITLES[1];
        playRate = BaseVideoPlaySpeedView.SPEED_VALUES[1];
        switch (currentSpeed) {
            case 0:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[0];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[0];
                break;
            case 1:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[1];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[1];
                break;
            case 2:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[2];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[2];
                break;
            case 3:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[3];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[3];
                break;
            case 4:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[4];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[4];
                break;
            case 5:
                playRate = BaseVideoPlaySpeedView.SPEED_VALUES[5];
                speedName = BaseVideoPlaySpeedView.SPEED_TITLES[5];
                break;
        }
        videoView2.setRate(playRate);
        speedView.setText(speedName);
    }

    /** The portrait and landscape barrage icons and send areas follow the stored barrage switch. */
    public void initBarrageState() {
        setBarrageStatus(barrageTextIcon);
        setBarrageStatus(barrageIcon);
        updateBarrageLayout(sendMsgView, sendBgView, sendTextBgView);
        setBarrageVisibility(sendMsgHorizontalView, sendHorizontalView);
    }

    /**
     * A stored value outside 1 to 3 still lands in clarity, but setCurrentPlayDefinitionViewText
     * then leaves the label unchanged.
     */
    public void initDefinition() {
        clarity = PlayerPrefs.getDefinition(context2);
        // 设置清晰度
        setCurrentPlayDefinitionViewText(clarity);
    }

    /**
     * The slide durations are copied from the superclass's top-bar animations, so the see-more
     * button moves in step with the toolbar. The slide-out listener sets the button GONE when the
     * animation ends.
     */
    private void initAnimations() {
        Context context = getContext();
        slideInAnim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        slideInAnim.setDuration(topInAnimation.getDuration());
        slideOutAnim = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        slideOutAnim.setAnimationListener(animationListener2);
        slideOutAnim.setDuration(topOutAnimation.getDuration());
    }

    /**
     * 获取当前播放速度在倍速列表中的位置
     */
    private int getCurrentPlaySpeed() {
        if (videoView2 != null) {
            float currentPlayRate = videoView2.getCurrentPlayRate();
            for (int i = 0; i < BaseVideoPlaySpeedView.SPEED_VALUES.length; i++) {
                if (BaseVideoPlaySpeedView.SPEED_VALUES[i] == currentPlayRate) {
                    return i;
                }
            }
        }
        return PlayerPrefs.getPlaySpeed(context2);
    }

    /**
     * Locking points seekBar at the locked bar so that progress updates land there, then hides the
     * full controls. Unlocking always picks the horizontal bar, because the lock box can only be
     * checked in landscape. The portrait path in onOrientationChanged sets its own bar after
     * unlocking.
     */
    private void setBottomLayoutByLockState(boolean isLocked) {
        if (isLocked) {
            mIsLocked = true;
            seekBar = lockSeekBar;
            hideControlsAnimated();
            lockedBottomView.setVisibility(VISIBLE);
        } else {
            mIsLocked = false;
            seekBar = horizontalSeekBar;
            lockedBottomView.setVisibility(INVISIBLE);
            showControls();
        }
    }

    /**
     * Rebuilds which bars and panels show after a configuration change, using the resources'
     * current orientation rather than isLandscape. It ends by refreshing progress so that the
     * newly chosen seekBar shows the current position at once.
     */
    public void onOrientationChanged() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            // isLandscape was assigned just above, so the QR size matches the new orientation. The
            // method does nothing while the image is hidden.
            updateQrCodeSize();
            if (isLockChecked()) {
                seekBar = lockSeekBar;
                lockedBottomView.setVisibility(VISIBLE);
            } else {
                seekBar = horizontalSeekBar;
                horizontalBottomLayout.setVisibility(VISIBLE);
            }
            verticalBottomLayout.setVisibility(GONE);

            //播放下一节课程适配
            if (nextLessonNameView != null && completionView.getVisibility() == VISIBLE) {
                updateNextLessonNameWidth(true);
            }

            // This unconditional call only resizes when the completion view is visible, because
            // updateNextLessonNameWidth checks that itself.
            updateNextLessonNameWidth(true);

            setLockedRightLayoutVisible(true);
            if (this.verticalBottomLayoutView != null) {
                verticalBottomLayoutView.setVisibility(GONE);
            }
        } else {
            isLandscape = false;
            updateQrCodeSize();
            // If the box was checked, unchecking it fires its listener. That listener calls
            // onLockChanged and setBottomLayoutByLockState(false), which sets the landscape bar, so
            // this comes before the portrait bar is chosen.
            setVideoLockState(false);
            seekBar = portraitControlSeekBar;
            verticalBottomLayout.setVisibility(VISIBLE);
            horizontalBottomLayout.setVisibility(GONE);
            lockedBottomView.setVisibility(GONE);
            // Closes any right panel in portrait, which also restores the QR image if its
            // countdown is still running.
            setRightViewVisible(false);

            //播放下一节课程适配
            if (nextLessonNameView != null && completionView.getVisibility() == VISIBLE) {
                updateNextLessonNameWidth(false);
            }

            setLockedRightLayoutVisible(false);
            // The portrait thin bar is shown only while the full controls are hidden, the same
            // rule onControllerHide and onControllerShow keep.
            if (this.verticalBottomLayoutView != null && !controllerVisible) {
                verticalBottomLayoutView.setVisibility(VISIBLE);
            }
        }

        updateSeekBarProgress();
    }

    /**
     * Resizes the next-lesson name only while the completion view is visible. Landscape gets half
     * the screen width and portrait gets the width minus 20dp. On a 1080 px wide screen at density
     * 3 that is 540 px in landscape and 1020 px in portrait. The parameter shadows the isLandscape
     * field.
     */
    private void updateNextLessonNameWidth(boolean isLandscape) {
        if (completionView != null && completionView.getVisibility() == VISIBLE) {
            if (isLandscape) {
                ViewGroup.LayoutParams layoutParams = nextLessonNameView.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth(context2) / 2;
                nextLessonNameView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = nextLessonNameView.getLayoutParams();
                layoutParams.width = DensityUtils.getScreenWidth(context2) - DensityUtils.dp2px(context2, 20);
                nextLessonNameView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * True when any one of the three overlays is visible. Views that have not been inflated yet
     * count as hidden.
     */
    private boolean isCompletionShowing() {
        return (completionView != null && completionView.getVisibility() == VISIBLE)
                || (loadingErrorView != null && loadingErrorView.getVisibility() == VISIBLE)
                || (mobileNetNoticeView != null && mobileNetNoticeView.getVisibility() == VISIBLE);
    }

    /**
     * Sizes the next-lesson name for the current orientation, puts the play icons back in place of
     * replay, and hides the controller.
     */
    protected void resetPlayState() {
        updateNextLessonNameWidth(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        setReplayViewVisible(false);
        hide();
    }

    /**
     * Returns false without toggling the controls in two cases: while an overlay is up, or when a
     * tap only closes an open right panel.
     */
    @Override
    public boolean performClick() {
        // 如果播放完成、加载失败或移动网络提示界面弹出则不响应点击事件
        if (isCompletionShowing()) {
            return false;
        }

        if (rightLayout.getVisibility() == VISIBLE) {
            setRightViewVisible(false);
            return false;
        } else {
            return super.performClick();
        }
    }

    @Override
    protected void performDoubleClick() {
        // 如果播放完成、加载失败或移动网络提示界面弹出则不响应点击事件
        if (isCompletionShowing()) {
            return;
        } else {
            super.performDoubleClick();
            // The superclass toggles play state on a double tap, so the icons are refreshed from
            // the player afterwards.
            setPlayStatus(videoView2.isPlaying()); // 更新view
        }
    }

    @Override
    public void onClick(View view) {
        // Every button routed here, top toolbar and barrage areas included, is ignored while the
        // bottom bar is gone, which is how taps on the hidden controls are kept from acting. The
        // retry, continue and completion buttons have their own listeners and are not affected.
        if (bottomLayout2.getVisibility() == GONE){
            return ;
        }

        int viewId = view.getId();
        // Opening the lecture pauses playback, and closing it calls togglePlayPause to resume, so
        // the two branches must stay paired. The label names the view the tap will switch to.
        if (viewId == R.id.tv_horizontal_controller_watchTxt) {
            if (lectureView != null && lectureView.getVisibility() == VISIBLE) {
                togglePlayPause();
                setContentViewVisible(false);
                watchLectureText.setText("看讲义");
            } else {
                watchLectureText.setText("看视频");
                showLectureView();
                pausePlayer();
            }
        } else if (viewId == R.id.btn_toggle_screen) { // 切换横竖屏按钮
            // Leaving landscape closes the lecture, which resumes playback, and clears the lock.
            // Leaving portrait builds the lock box the first time. The rotation itself is left to
            // the host callback.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时跳转到竖屏,隐藏lectureView
                hideLectureView();
                setVideoLockState(false);
            } else {
                if (lockCheckBox == null) {
                    initLockCheckBox();
                }
            }
            if (courseMediaListener != null) {
                courseMediaListener.onToggleScreenClick();
            }
        } else if (viewId == R.id.tv_horizontal_controller_speed) {
            // Same pattern for all three panels: hide the locked-side layout, close the panel to
            // collapse any open sub-list, then reopen it, which hides the QR image. Only the
            // chosen sub-view is made visible afterwards.
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);

            // 倍速
            if (speedListView == null) {
                speedPlayView = new CourseVideoPlaySpeedView(context2);
                rightLayout.addView(speedPlayView);
                speedPlayView.setOnCourseVideoSpeedItemClickListener((speed, ratio) -> changePlaySpeed(speed, ratio));
                speedPlayView.setCurrentSelectedView(getCurrentPlaySpeed());

                speedListView = rightLayout.findViewById(R.id.course_horizontal_video_speed_root_view);
            }

            if (speedPlayView != null) {
                speedPlayView.setCurrentSelectedView(getCurrentPlaySpeed());
            }

            speedListView.setVisibility(VISIBLE);
        } else if (viewId == R.id.tv_horizontal_controller_definition) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);

            // 清晰度
            if (definitionListView == null) {
                definitionView = new CourseVideoDefinitionView(context2);
                rightLayout.addView(definitionView);
                definitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.DefinitionSelectListener() {
                    @Override
                    public void onDefinitionSelected(int definition) {
                        changeDefinition(definition);
                    }
                });

                definitionListView = rightLayout.findViewById(R.id.course_horizontal_definition_root_view);
            }

            // The current lesson can change between openings, so its URLs for levels 1, 2 and 3
            // and the stored level are passed on every open, and only when there is a current
            // item.
            if (definitionView != null && playListController.getCurrentPlayItem() != null) {
                definitionView.setDefinitionUrls(playListController.getCurrentPlayItem().getVideoUrlByDefinition(1), playListController.getCurrentPlayItem().getVideoUrlByDefinition(2), playListController.getCurrentPlayItem().getVideoUrlByDefinition(3), PlayerPrefs.getDefinition(context2));
            }

            definitionListView.setVisibility(VISIBLE);
        } else if (viewId == R.id.chk_horizontal_controller_videos) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);

            // 视频列表
            if (videosListView == null) {
                LayoutInflater.from(context2).inflate(R.layout.pc_course_horizontal_videos_list_layout, rightLayout, true);
                videosListView = rightLayout.findViewById(R.id.course_horizontal_videos_list_root_view);

                RecyclerView recyclerView = (RecyclerView) rightLayout.findViewById(R.id.course_horizontal_videos_recycler_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                videosAdapter = new CourseScheduleVideosListAdapter(context2);
                videosAdapter.setData(playListController.getPlayList());
                recyclerView.setAdapter(videosAdapter);
                videosAdapter.setOnItemClickListener(position -> {
                    if (position != playListController.getCurrentPlayPosition()) {
                        if (courseMediaListener != null) {
                            courseMediaListener.onPlayListItemClick(position);
                        }
                        playLesson(position, false);
                    }
                });

                if (getCurrentPlayListItem() != null) {
                    // The row is highlighted by HqLessonId rather than by position.
                    videosAdapter.setSelectedCategoryId(getCurrentPlayListItem().getHqLessonId());
                }

            } else {
                if (videosAdapter != null) {

                    if (getCurrentPlayListItem() != null) {
                        videosAdapter.setSelectedCategoryId(getCurrentPlayListItem().getHqLessonId());
                        videosAdapter.notifyDataSetChanged();
                    }

                }
            }

            videosListView.setVisibility(VISIBLE);
        } else if (viewId == R.id.chk_horizontal_controller_start) { // 播放、暂停
            togglePlayPause();
        } else if (viewId == R.id.icon_portrait_pause_btn) {// 播放、暂停
            togglePlayPause();
        } else if (viewId == R.id.chk_horizontal_controller_next_lesson) { // 下一课
            playNext();
        } else if (viewId == R.id.icon_video_controller_back_img) { // 后退
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideLectureView();
            }

            if (courseMediaListener != null) {
                courseMediaListener.onBackClick();
            }
        } else if (viewId == R.id.course_video_play_homework_enter_view) { // 作业入口
            if (courseMediaListener != null) {
                courseMediaListener.onHomeworkClick();
            }
        } else if (viewId == R.id.portrait_controller_replay_view || viewId == R.id.horizontal_controller_replay_view) {
            if (completionCountDown != null) {
                completionCountDown.cancel();
            }

            setPlayVideoPath(true);
        } else if (viewId == R.id.icon_portrait_controller_share) {
            if (shareListener != null) {
                shareListener.onShareClick();
            }
        } else if (viewId == R.id.btn_see_more) {
            if (seeMoreListener != null) {
                seeMoreListener.onClick(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_cast) { // 投屏
            if (castListener != null) {
                castListener.onCastViewClicked(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_feedback) {
            if (topToolbarListener != null) {
                topToolbarListener.onFeedbackClick(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_setting) {
            if (topToolbarListener != null) {
                topToolbarListener.onSettingClick(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_gift_share) { // 送课分享
            if (topToolbarListener != null) {
                topToolbarListener.onGiftShareClick(view);
            }
        } else if (viewId == R.id.v_send_bg) {
            // While barrage is switched off in the stored settings, tapping the send area does
            // nothing.
            if (!PlayerPrefs.isBarrageOpen(context2)) {
                return;
            }

            if (barrageListener != null) {
                barrageListener.onPlayerEvent();
            }
        } else if (viewId == R.id.v_send_text_bg) {
            // Toggles the tapped portrait icon, then brings the landscape icon and both send areas
            // into line with it. The landscape branch below mirrors this.
            toggleBarrage(barrageTextIcon);
            setBarrageStatus(barrageIcon);
            updateBarrageLayout(sendMsgView, sendBgView, sendTextBgView);
            setBarrageVisibility(sendMsgHorizontalView, sendHorizontalView);
        } else if (viewId == R.id.v_horizontal_barrage_click) {
            toggleBarrage(barrageIcon);
            setBarrageStatus(barrageTextIcon);
            updateBarrageLayout(sendMsgView, sendBgView, sendTextBgView);
            setBarrageVisibility(sendMsgHorizontalView, sendHorizontalView);
        } else if (viewId == R.id.v_pc_send_horizontal) {
            if (!PlayerPrefs.isBarrageOpen(context2)) {
                return;
            }
            if (barrageListener != null) {
                barrageListener.onPlayerEvent();
            }
        } else if (viewId == R.id.iv_portrait_pip
                || viewId == R.id.icon_horizontal_top_play_window) {
            if (courseMediaListener != null) {
                courseMediaListener.onPictureInPictureClick();
            }
        }
    }

    @Override
    protected void onControllerHide() {
        super.onControllerHide();
        // In portrait the thin progress bar takes over while the full controls are hidden.
        // onControllerShow below hides it again. Landscape leaves it alone in both cases.
        if (verticalBottomLayoutView != null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            verticalBottomLayoutView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onControllerShow() {
        super.onControllerShow();
        if (verticalBottomLayoutView != null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            verticalBottomLayoutView.setVisibility(GONE);
        }

    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its size within its parent while
     * hidden.
     */
    public void setLockedRightLayoutVisible(boolean makeVisible) {
        if (makeVisible) {
            lockedRightLayout2.setVisibility(VISIBLE);
        } else {
            lockedRightLayout2.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the image first because updateQrCodeSize does nothing on a hidden image, clears any
     * old drawable, and starts a Glide load of the URL. Any earlier countdown is replaced. The
     * flag is reset before the new countdown starts, so setRightViewVisible can restore the image
     * until onFinish fades it out.
     */
    private void startQrCodeTimer() {
        qrCodeImage.setImageDrawable(null);
        qrCodeImage.setVisibility(VISIBLE);
        updateQrCodeSize();
        Glide.with(getContext()).load(qrCodeImageUrl).into(qrCodeImage);

        if (qrCodeCountDown != null) {
            qrCodeCountDown.cancel();
            qrCodeCountDown = null;
        }

        qrCodeCountDown = new CountDownTimer(QR_CODE_TIMER_DURATION, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                qrCodeTimerFinished = true;
                hideQrCode();
            }
        };

        qrCodeTimerFinished = false;

        qrCodeCountDown.start();
    }

    /**
     * Sizes the square QR image from a 16:9 frame across the screen width. For a width of 1080 px
     * the frame height is 1080 * 9 / 16 = 607. That gives 607 / 4 = 151 px in landscape and 607 *
     * 2 / 5 = 242 px in portrait. Hidden images and a zero height are skipped.
     */
    public void updateQrCodeSize() {
        if (qrCodeImage != null && qrCodeImage.getVisibility() == VISIBLE) {
            int width = DensityUtils.getScreenWidth(context2);
            int height = width * 9 / 16;

            if (height > 0) {
                ViewGroup.LayoutParams layoutParams = qrCodeImage.getLayoutParams();
                if (layoutParams != null) {
                    if (isLandscape) {
                        layoutParams.width = layoutParams.height = height * 1 / 4;
                    } else {
                        layoutParams.width = layoutParams.height = height * 2 / 5;
                    }
                    qrCodeImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * The right panel and the QR image are never shown together. Opening the panel hides the QR
     * code. Closing it collapses every sub-list and brings the QR code back while its timer runs
     * and has not finished.
     */
    protected void setRightViewVisible(boolean makeVisible) {
        if (makeVisible) {
            rightLayout.setVisibility(VISIBLE);
            hideQrCode();
        } else {
            rightLayout.setVisibility(GONE);
            if (speedListView != null) {
                speedListView.setVisibility(GONE);
            }
            if (definitionListView != null) {
                definitionListView.setVisibility(GONE);
            }
            if (videosListView != null) {
                videosListView.setVisibility(GONE);
            }

            if (!qrCodeTimerFinished && qrCodeCountDown != null) {
                showQrCode();
            }
        }
    }

    /**
     * Showing only shows the container, and each caller makes its own child visible. Hiding also
     * hides all four children, so the next show reveals only the child that caller sets. A child
     * inflated for the first time is visible by default, which is why later showings set VISIBLE
     * explicitly.
     */
    protected void setContentViewVisible(boolean makeVisible) {
        if (makeVisible) {
            contentLayout2.setVisibility(VISIBLE);
        } else {
            contentLayout2.setVisibility(GONE);

            if (lectureView != null) {
                lectureView.setVisibility(GONE);
            }

            if (completionView != null) {
                completionView.setVisibility(GONE);
            }

            if (loadingErrorView != null) {
                loadingErrorView.setVisibility(GONE);
            }

            if (mobileNetNoticeView != null) {
                mobileNetNoticeView.setVisibility(GONE);
            }
        }
    }

    /**
     * Labels only levels 1, 2 and 3. Any other value leaves the current text unchanged.
     */
    public void setCurrentPlayDefinitionViewText(int definition) {
        switch (definition) {
            case 1:
                definitionTextView.setText("超清");
                break;
            case 2:
                definitionTextView.setText("高清");
                break;
            case 3:
                definitionTextView.setText("标清");
                break;
        }
    }

    /**
     * The before name is read from the stored setting before it is overwritten, so choosing 1
     * while 2 is stored records the change from high to super. The new level must be saved before
     * setPlayVideoPath, which picks the URL by the stored level. The reload does not autostart.
     */
    public void changeDefinition(int definition) {
        if (courseMediaListener != null) {
            courseMediaListener.onUploadByIntervalHandler(); // 立即上传学习进度
        }

        String before = getDefinitionName(PlayerPrefs.getDefinition(context2));
        // 更改Ui布局
        setCurrentPlayDefinitionViewText(definition);

        // 保存清晰度设置
        PlayerPrefs.setDefinition(context2, definition);

        clarity = definition;

        switch (definition) {
            case 1:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickUltra");
                break;
            case 2:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickHD");
                break;
            case 3:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickSD");
                break;
        }
        String after = getDefinitionName(definition);

        onStatEventByStatus("清晰度切换", before, after);

        // Closes the record for the current lesson before the same item is reloaded at the new
        // definition.
        dispatchPlayFlow();
        setPlayVideoPath(false);
        setRightViewVisible(false);
    }

    /**
     * The before value in the event comes from the player's current rate, before setRate changes
     * it. Only the six listed labels send a click event. The chosen rate is kept in playRate but
     * not written to PlayerPrefs here.
     */
    public void changePlaySpeed(float speed, String speedModel) {
        onStatEventByStatus("播放速度切换", String.valueOf(videoView2.getCurrentPlayRate()), String.valueOf(speed));
        if (courseMediaListener != null) {
            courseMediaListener.onUploadByIntervalHandler(); // 立即上传学习进度
        }

        switch (speedModel) {
            case "0.8X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click0.8x");
                break;
            case "1.0X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.0x");
                break;
            case "1.2X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.2x");
                break;
            case "1.3X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.3x");
                break;
            case "1.5X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.5x");
                break;
            case "2.0X":
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click2.0x");
                break;
        }

        playRate = speed;
        videoView2.setRate(speed);

        speedView.setText(speedModel);
        setRightViewVisible(false);
    }

    /**
     * 获取课程列表
     *
     * @return
     */
    public ArrayList<LessonVideoPlayItem> getPlayList() {
        return (ArrayList<LessonVideoPlayItem>) playListController.getPlayList();
    }

    /**
     * The lesson-list adapter exists only after the list panel has been opened once, so it is
     * refreshed only when present.
     */
    public void setPlayList(ArrayList<LessonVideoPlayItem> playList) {
        playListController.setPlayList(playList);
        if (videosAdapter != null) {
            videosAdapter.setData(playList);
            videosAdapter.notifyDataSetChanged();
        }
    }

    public LessonVideoPlayItem getCurrentPlayListItem() {
        return playListController.getCurrentPlayItem();
    }

    public int getCurrentCourseIndex() {
        return playListController.getCurrentPlayPosition();
    }

    /**
     * 1 means local and 2 means remote. A non-empty value that does not start with "http" is
     * treated as local, so "/sdcard/a.mp4" gives 1. Values starting with http or https, and empty
     * or null ones, give 2.
     */
    private int getUrlType(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            // 本地
            return 1;
        } else {
            // 远程
            return 2;
        }
    }

    /**
     * Applies the same rule as getUrlType returning 1.
     */
    public boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http");
    }

    /**
     * 播放列表中的某一课
     *
     * @param position
     * @param fromList 为false时先结束当前播放记录
     * @return
     */
    public int playLesson(int position, boolean fromList) {
        if (getCurrentPlayListItem() != null) {
            if (!fromList) {
                dispatchPlayFlow();
            }
            playListController.setCurrentPlayPosition(position);
            ToastUtil.showMessage(getContext(), getCurrentPlayListItem().getName());
            setRightViewVisible(false);
            return setPlayVideoPath(true);
        }

        return 4;
    }

    /**
     * 播放上一课
     */
    public void playPrevious() {
        LessonVideoPlayItem hit = playListController.getPreviousPlayItem();
        if (hit != null) {
            if (!hit.isValidVideo()) {
                ToastUtil.showMessage(getContext(), "上一讲视频资源异常！");
                return;
            }

            if (courseMediaListener != null) {
                courseMediaListener.onSwitchLesson(playListController.getCurrentPlayPosition());
            }

            //将当前正在播放的视频记录结束
            dispatchPlayFlow();
            setPlayVideoPath(true);
        } else {
            ToastUtil.showMessage(getContext(), "当前已是第一讲！");
        }
    }

    /**
     * 播放下一课
     */
    public void playNext() {
        // findNextPlayItem is used as a check first, so an invalid or missing next lesson only
        // shows a toast. dispatchPlayFlow runs while the current item is still the old lesson.
        // getNextPlayItem follows, and the host gets the position read after it.
        LessonVideoPlayItem hit = playListController.findNextPlayItem();
        if (hit != null) {
            if (!hit.isValidVideo()) {
                ToastUtil.showMessage(getContext(), "下一讲视频资源异常！");
                return;
            }

            //将当前正在播放的视频记录结束
            dispatchPlayFlow();
            playListController.getNextPlayItem();

            if (courseMediaListener != null) {
                courseMediaListener.onSwitchLesson(playListController.getCurrentPlayPosition());
            }

            setPlayVideoPath(true);
        } else {
            ToastUtil.showMessage(getContext(), "当前已是最后一讲！");
        }
    }

    /**
     * 分发记录结束事件
     */
    public void dispatchPlayFlow() {
        LessonVideoPlayItem currentVideoPlayItem = getCurrentPlayListItem();
        if (currentVideoPlayItem == null) return;

        playFlowController.onPlayEnd();
    }

    /**
     * Inflated once. The retry button reloads with autostart only when a network is connected, and
     * shows a toast otherwise. Later calls re-show the existing view before the container is
     * shown.
     */
    public void showLoadingError() {
        hideLoadingView();

        if (loadingErrorView == null) {
            LayoutInflater.from(context2).inflate(R.layout.pc_course_video_loading_error_layout, contentLayout2, true);
            loadingErrorView = contentLayout2.findViewById(R.id.course_video_loading_error_root_view);
            contentLayout2.findViewById(R.id.course_video_loading_error_retry_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        setPlayVideoPath(true);
                    } else {
                        ToastUtil.showMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            loadingErrorView.setVisibility(VISIBLE);
        }

        setContentViewVisible(true);
    }

    /**
     * 加载文稿
     */
    public void loadLectureContent() {
        watchLectureText.setVisibility(INVISIBLE);

        lectureContent = "";

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (videoView2.isLocalVideo()) {
                    String lectureHtml = getIJKMediaFileLectureContent();
                    if (!TextUtils.isEmpty(lectureHtml)) {
                        lectureContent = lectureHtml;
                    }
                } else {
                    if (getCurrentPlayListItem() != null && !TextUtils.isEmpty(getCurrentPlayListItem().getDraftUrl())) {
                        CharSequence charSequence = Html.fromHtml(getCurrentPlayListItem().getDraftUrl());
                        lectureContent = charSequence.toString();
                    }
                }

                if (!TextUtils.isEmpty(lectureContent)) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error(this, throwable);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            watchLectureText.setVisibility(VISIBLE);
                        }
                    }
                });
    }

    private void setLectureContent(String videoPath, boolean isLocal) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (isLocal) {
                lectureView.setContentHtml(getIJKMediaFileLectureContent(), "");
            } else {
                lectureView.setContentHtml(lectureContent);
            }
        }
    }

    /**
     * Filled by loadLectureContent and read by showLectureView. It is reset to empty at the start
     * of each load.
     */
    private String lectureContent; // 文稿内容html

    /**
     * The LectureView is created once inside the content layout. Its taps are forwarded to
     * performClick, so tapping the lecture toggles the controls the same way a tap on the video
     * does.
     */
    private void showLectureView() {
        if (lectureView == null) {
            lectureView = new LectureView(context2);
            contentLayout2.addView(lectureView);
            lectureView.setLactureOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        }

        boolean isLocal = videoView2.isLocalVideo();
        lectureView.setContentViewByType(lectureContent, isLocal);
        lectureView.setVisibility(VISIBLE);
        setContentViewVisible(true);
    }

    /**
     * 从本地课件中获取当前播放位置对应的文稿文本
     *
     * @return
     */
    public String getIJKMediaFileLectureContent() {
        IJKMediaPlayer ijkMediaPlayer = (IJKMediaPlayer) videoView2.getMediaPlayer();
        String content = null;
        if (ijkMediaPlayer == null) {
            return null;
        }

        List<WarePara> wareParas = ijkMediaPlayer.getWareParaList();
        if (wareParas != null) {
            long pos = ijkMediaPlayer.getCurrentPosition() / 1000L;
            WarePara current = null;
            for (int i = 0; i < wareParas.size(); i++) {
                WarePara para = wareParas.get(i);
                if (para != null && pos < para.ts) {
                    current = para;
                    break;
                }
            }

            if (current != null && current.ncontbytes > 0) {
                content = new String(current.content, 0, current.ncontbytes);
            }
        }

        return content;
    }

    /**
     * Result codes: 1 loaded, 2 empty URL for the stored definition, 3 stopped at the
     * mobile-network notice, 4 no current item. Code 2 returns before resetContent, so existing
     * overlays stay. Code 3 returns after it, so the notice replaces them.
     */
    public int setPlayVideoPath(boolean autoStartPlay) {
        // 倒计时取消
        cancelCountDown();

        LessonVideoPlayItem currentVideoPlayItem = getCurrentPlayListItem();
        if (currentVideoPlayItem != null) {
            String videoUrl = currentVideoPlayItem.getPlayVideoUrl(PlayerPrefs.getDefinition(context2));
            if (TextUtils.isEmpty(videoUrl)) {
                return 2;
            }

            resetContent();

            // 移动网络下播放远程视频且未允许时先提示
            if (contentLayout2 != null && NetworkUtils.isMobileNetwork(getContext())
                    && getUrlType(videoUrl) != 1 && !PrefStore.getInstance().isAllowMobileNetPlay()) {
                showMobileNetNotice();
                return 3;
            }

            // 回放课开头：“回放：”
            if (currentVideoPlayItem.getLessonType() == 1) {
                titleView.setText("回放：" + currentVideoPlayItem.getName());
            } else {
                titleView.setText(currentVideoPlayItem.getName());
            }

            startPlayTime = System.currentTimeMillis();

            // The start position is stored on the view and on the item before the new path is set.
            restoreStartPosition();

            // A fresh zeroed bean keyed by HqLessonId is given to the time keeper, created on
            // first use and reset afterwards, so counting starts over for each loaded lesson.
            TimeKeeper timeKeeper = getTimeKeeper();
            if (timeKeeper == null) {
                setTimeKeeper(new TimeKeeper(createTimeKeeperBean(currentVideoPlayItem.getHqLessonId())));
            } else {
                timeKeeper.reset();
                timeKeeper.setTimeKeeperBean(createTimeKeeperBean(currentVideoPlayItem.getHqLessonId()));
            }

            hideFirstLoading();

            currentPlayUrl = videoUrl;
            videoView2.setVideoPath(videoUrl);
            videoView2.setRate(playRate);
            // The label follows the level that the chosen URL belongs to, as reported by the item.
            // A result of 0 or less leaves the label as it is.
            int videoDefinition = currentVideoPlayItem.getVideoDefinitionByUrl(videoUrl);
            if (videoDefinition > 0) {
                setCurrentPlayDefinitionViewText(videoDefinition);
            }
            applyPlaySpeed();
            if (autoStartPlay) {
                startPlayback();
            }

            // Runs after the new path is set, because for local video the lecture text is read
            // from the media player.
            loadLectureContent(); // 获取文本文稿，并显示文稿按钮

            if (videosAdapter != null) {
                videosAdapter.setSelectedCategoryId(currentVideoPlayItem.getHqLessonId());
                videosAdapter.notifyDataSetChanged();
            }

        } else {
            return 4;
        }
        return 1;
    }

    /**
     * 恢复起始播放点
     */
    private void restoreStartPosition() {
        LessonVideoPlayItem item = playListController.getCurrentPlayItem();
        if (item != null) {
            if (item.getStartPlayPosition() > 0) {
                setStartPosition(item.getStartPlayPosition());
            } else {
                DBLessonRecord dbLessonRecord = LessonRecordHelper.getLatestRecordByIds(
                        item.getGoodsId(), item.getHqProductId(), item.getHqLessonId(), item.getScheduleId());
                if (dbLessonRecord != null) {
                    //把上次记录的看课时间传递进来
                    setStartPosition((int) dbLessonRecord.getPosition());
                } else {
                    setStartPosition(0);
                }
            }
        }
    }

    private TimeKeeperBean createTimeKeeperBean(int lessonId) {
        TimeKeeperBean bean = new TimeKeeperBean();
        bean.setCurrentPosition(0);
        bean.setTotalPlayTime(0);
        bean.setLessonId(lessonId);
        return bean;
    }

    /**
     * Swaps the play button and the replay button in both orientations. Landscape uses INVISIBLE,
     * while portrait uses GONE.
     */
    private void setReplayViewVisible(boolean makeVisible) {
        if (makeVisible) {
            horizontalReplayView.setVisibility(VISIBLE);
            startIcon.setVisibility(INVISIBLE);

            portraitReplayView.setVisibility(VISIBLE);
            portraitPlayIcon.setVisibility(GONE);
        } else {
            startIcon.setVisibility(VISIBLE);
            horizontalReplayView.setVisibility(INVISIBLE);

            portraitPlayIcon.setVisibility(VISIBLE);
            portraitReplayView.setVisibility(GONE);
        }
    }

    /**
     * Picks the landscape and portrait icon pair from isPlaying. Callers pass the player's state
     * read just after toggling.
     */
    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            startIcon.setImageResource(R.mipmap.pc_horizontal_media_controller_play_icon);
            portraitPlayIcon.setImageResource(R.mipmap.pc_vertical_media_controller_play_icon);
        } else {
            startIcon.setImageResource(R.mipmap.pc_horizontal_media_controller_pause_icon);
            portraitPlayIcon.setImageResource(R.mipmap.pc_vertical_media_controller_pause_icon);
        }
    }

    public boolean isLockChecked() {
        return lockCheckBox != null && lockCheckBox.isChecked();
    }

    /**
     * CompoundButton fires its listener only when the checked state actually changes, so unlocking
     * an unlocked box does nothing, and a null box is skipped.
     */
    private void setVideoLockState(boolean isChecked) {
        if (lockCheckBox != null) {
            lockCheckBox.setChecked(isChecked);
        }
    }

    /**
     * The isPlaying guard keeps togglePlayPause from going the wrong way. pausePlayback below
     * mirrors it. The icons are refreshed from the player's new state.
     */
    public void resumePlayback() {
        if (videoView2 != null && !videoView2.isPlaying()) {
            togglePlayPause();
            setPlayStatus(videoView2.isPlaying()); // 更新view
        }
    }

    public void pausePlayback() {
        if (videoView2 != null && videoView2.isPlaying()) {
            togglePlayPause();
            setPlayStatus(videoView2.isPlaying()); // 更新view
        }
    }

    /**
     * Clears the lock before showing the controller. If the box was checked, its listener switches
     * back to the normal landscape bar.
     */
    public void showReplay() {
        setReplayViewVisible(true);
        setVideoLockState(false);
        showControllerAfterPause();
    }

    /**
     * Resumes the auto-next countdown only while the completion overlay is visible and the
     * countdown is paused.
     */
    public void resumeCompletionCountdown() {
        if (completionView != null && completionView.getVisibility() == VISIBLE) {
            if (completionCountDown.isPaused()) {
                completionCountDown.resume();
            }
        }
    }

    public long getCurrentPosition() {
        if (videoView2 != null) {
            return videoView2.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Milliseconds cut to whole seconds, so 125900 ms gives 125.
     */
    public long getCurrentVideoSecondsLength() {
        if (videoView2 != null) {
            return videoView2.getDuration() / 1000;
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (videoView2 != null) {
            return videoView2.getDuration();
        } else {
            return 0;
        }
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    @Override
    public IVideoPlayer getVideoPlayer() {
        if (videoView2 != null) {
            return videoView2.getMediaPlayer();
        } else {
            return null;
        }
    }

    /**
     * Arms one QR showing for the next time playback passes the trigger second.
     */
    public void setQrCodeImageUrl(String url) {
        qrCodeImageUrl = url;
        qrCodeRequested = true;
    }

    public void setSeeMoreClickListener(View.OnClickListener onClickListener) {
        seeMoreListener = onClickListener;
    }

    /**
     * 显示更多按钮
     */
    public void showSeeMoreButton() {
        // The flag and visibility are set together with the slide-in animation.
        completionShowing = true;
        seeMoreButton.startAnimation(slideInAnim);
        seeMoreButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏更多按钮
     */
    public void hideSeeMoreButton() {
        completionShowing = false;
        // Only starts the slide-out animation, and only when the button is visible.
        // animationListener2 sets it GONE when the animation ends.
        if (seeMoreButton.getVisibility() == VISIBLE) {
            seeMoreButton.startAnimation(slideOutAnim);
        }
    }

    /**
     * Receives the completion checkbox state, including when showCompletionView sets it and the
     * value changes.
     */
    public interface PlayNextCheckListener {

        void onPlayNextChecked(boolean checked);
    }

    public interface CastViewClickListener {

        void onCastViewClicked(View view);
    }

    public interface TopToolbarClickListener {

        void onSettingClick(View view);

        void onFeedbackClick(View view);

        void onGiftShareClick(View view);
    }

    public interface ShareImageClickListener {

        void onShareClick();
    }

    /**
     * The host's callbacks for uploads, play-time ticks, rotation, back, lock, lesson switches,
     * picture-in-picture, list taps and homework.
     */
    public interface CourseMediaControlListener {

        void onUploadByIntervalHandler();

        void onPlayTimeUpdate();

        void onToggleScreenClick();

        void onBackClick();

        void onShareClick();

        void onDefinitionChanged(int definition);

        void onVideoOrTextClick(View view, boolean isVideoOrText);

        void onLockChanged(boolean locked);

        void onSwitchLesson(int position);

        void onRequestLastRecord(int position);

        void onPictureInPictureClick();

        void onPlayListItemClick(int position);

        void onHomeworkClick();
    }

    public void setOnTopToolbarClickListener(TopToolbarClickListener listener) {
        topToolbarListener = listener;
    }

    public void setOnShareImageClickListener(ShareImageClickListener listener) {
        shareListener = listener;
    }

    public void setOnCourseMediaControlClickListener(CourseMediaControlListener listener) {
        courseMediaListener = listener;
    }

    public void setOnPlayNextCheckListener(PlayNextCheckListener listener) {
        playNextCheckListener = listener;
    }

    public void setOnCastViewClickListener(CastViewClickListener listener) {
        castListener = listener;
    }

    public void setOnTimerUpdateListener(TimerUpdateListener listener) {
        timerListener = listener;
    }

    public void setSecondCategory(int categoryId) {
        secondCategoryId = categoryId;
    }

    public void setIsInPictureInPictureMode(boolean inPictureInPictureMode) {
        this.inPictureInPictureMode = inPictureInPictureMode;
    }

    @Override
    public void show() {
        // 画中画模式下不显示控制栏
        if (inPictureInPictureMode) {
            return;
        }
        super.show();
    }

    /**
     * The value is shown through generateTime and divided by 1000 for the portrait thin bar,
     * matching the max that setTotalDuration sets from duration / 1000. Only the current
     * orientation's label is updated.
     */
    @Override
    protected void onPositionUpdated(long sec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalCurrentTimeView.setText(StringUtils.generateTime(sec));
        } else {
            portraitCurrentTimeView.setText(StringUtils.generateTime(sec));
            if (portraitSeekBar != null) {
                portraitSeekBar.setProgress(((int) sec) / 1000);
            }
        }
    }

    /**
     * Updates only the label for the current orientation. The other orientation's label keeps its
     * old text until this runs again in that orientation.
     */
    @Override
    protected void setTotalDuration(long duration) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalTotalTimeView.setText(StringUtils.generateTime(duration));
        } else {
            portraitTotalTimeView.setText(StringUtils.generateTime(duration));
            if (portraitSeekBar != null) {
                portraitSeekBar.setMax(((int) duration) / 1000);
            }
        }

    }

    /**
     * Runs only in portrait while the full controls are hidden. Both progress and max are whole
     * seconds, so a position of 45300 ms and a duration of 90500 ms give 45 of 90. It also writes
     * the inherited totalDuration field.
     */
    private void updateBottomSeekBar(long sec) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (!controllerVisible) {
                if (portraitSeekBar != null) {
                    portraitSeekBar.setProgress(((int) sec) / 1000);
                    if (videoView2 != null) {
                        totalDuration = videoView2.getDuration();
                        float dProgress = totalDuration / 1000f;
                        portraitSeekBar.setMax((int) dProgress);
                    }
                }
            }
        }
    }

    @Override
    public long updateSeekBarProgress() {
        // The superclass updates the active seekBar and returns the position that the QR and
        // thin-bar logic below use.
        long currentPos = super.updateSeekBarProgress();

        // 播放到指定秒数时显示一次二维码
        if (currentPos / 1000 == QR_CODE_TRIGGER_SECOND &&
                qrCodeRequested &&
                !TextUtils.isEmpty(qrCodeImageUrl)) {
            // Counts how many times the QR has been shown for this category, so a stored 2 becomes
            // 3 before the timer starts.
            int showTimes = PlayerPrefs.getQrCodeShowCount(context2, secondCategoryId);
            PlayerPrefs.setQrCodeShowCount(context2, secondCategoryId, ++showTimes);
            startQrCodeTimer();
            qrCodeRequested = false;
        }
        updateBottomSeekBar(currentPos);
        return currentPos;
    }

    @Override
    public void hideControlsAnimated() {
        super.hideControlsAnimated();
    }

    /**
     * The superclass handles the tick first, and then the registered timer listener receives the
     * same time.
     */
    @Override
    public void onProgressTick(long time) {
        super.onProgressTick(time);
        if (timerListener != null) {
            timerListener.onTimerUpdate(time);
        }
    }

    /**
     * Nulling the countdown stops setRightViewVisible from bringing the image back. The image is
     * hidden at once, with no fade.
     */
    public void stopQrCodeTimer() {
        if (qrCodeCountDown != null) {
            qrCodeCountDown.cancel();
            qrCodeCountDown = null;
        }

        qrCodeImage.setVisibility(GONE);
    }

    /**
     * Created the first time the lesson-list panel opens. setPlayList and setPlayVideoPath update
     * it only once it exists.
     */
    private CourseScheduleVideosListAdapter videosAdapter;

    private View completionCenterView2Placeholder;

    private int secondaryCategoryId;

    /**
     * Names used in the definition-change event. 1 and 3 have their own names, and every other
     * value, 2 included, gets the high-definition name.
     */
    private String getDefinitionName(int definition) {
        switch (definition) {
            case 1:
                return "超清";
            case 3:
                return "标准";
            default:
                return "高清";
        }
    }

    public void showGiftShare() {
        // the icon and its word share a holder that starts hidden
        ((View) giftShareIcon.getParent()).setVisibility(View.VISIBLE);
        giftShareIcon.setVisibility(View.VISIBLE);
    }

    public void showShareButton() {
        shareIcon.setVisibility(View.VISIBLE);
    }

    public void hideDefinitionView() {
        definitionTextView.setVisibility(View.GONE);
    }

    public void hideVideosView() {
        videosView.setVisibility(View.GONE);
    }


    /**
     * Writes the position both to the video view and to the current item, and each write is
     * skipped when its target is missing.
     */
    public void setStartPosition(long pos) {
        if (videoView2 != null) {
            videoView2.setPosition(pos);
        }
        SimplePlayListItem item = playListController.getCurrentPlayItem();
        if (item != null) {
            item.setStartPlayPosition(pos);
        }
    }


    /**
     * Set only when setPlayVideoPath gets past its early returns, so it still holds the previous
     * URL after a return of 2 or 3.
     */
    public String getCurPlayUrl() {
        return currentPlayUrl;
    }

    // 显示移动网络提示
    public void showMobileNetNotice() {

        // Pauses first so that nothing plays behind the notice.
        pausePlayback();

        hideLoadingView();

        if (mobileNetNoticeView == null) {
            LayoutInflater.from(context2).inflate(R.layout.pc_course_video_mobile_net_notice_layout, contentLayout2, true);
            mobileNetNoticeView = contentLayout2.findViewById(R.id.course_video_mobile_net_notice_root_view);

            // An empty listener on the overlay root consumes taps so they do not reach the video
            // below.
            mobileNetNoticeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 阻断提示下面界面的点击
                }
            });

            contentLayout2.findViewById(R.id.course_video_mobile_net_continue_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 允许移动网络播放后继续播放
                    ServiceLocator.getAppService().setAllowMobileNetPlay(context2, true);
                    setPlayVideoPath(true);
                }
            });
        }

        mobileNetNoticeView.setVisibility(VISIBLE);
        setContentViewVisible(true);
    }


    public boolean isPlaying() {
        return videoView2 != null && videoView2.isPlaying();
    }

    public void hideLectureView() {
        // Acts only while the lecture is visible. togglePlayPause resumes the playback that was
        // paused when the lecture was opened.
        if (lectureView != null && lectureView.getVisibility() == VISIBLE) {
            // 隐藏看讲义
            setContentViewVisible(false);
            togglePlayPause();
            watchLectureText.setText("看讲义");
        }
    }

    // 课程视频播放完成显示view
    public void showCompletionView(boolean autoPlayNext) {

        // Inflated once, with its listeners. On later calls the existing view is made visible
        // again. The empty root listener keeps taps from reaching the video underneath.
        if (completionView == null) {
            LayoutInflater.from(context2).inflate(R.layout.pc_course_video_play_completion_layout, contentLayout2, true);
            completionView = contentLayout2.findViewById(R.id.course_video_completion_root_view);
            nextLessonNameView = (TextView) contentLayout2.findViewById(R.id.course_video_completion_next_lesson_name_view);
            homeworkEnterView = contentLayout2.findViewById(R.id.course_video_completion_homework_enter_view);
            nextLessonEnterView = (TextView) contentLayout2.findViewById(R.id.course_video_completion_next_lesson_enter_view);
            nextSelectCheckBox = contentLayout2.findViewById(R.id.course_record_play_next_select_cbx);
            completionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 阻止点击穿透
                }
            });

            homeworkEnterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops the auto-next countdown before handing off to the homework screen, so
                    // the next lesson does not start behind it.
                    if (completionCountDown != null) {
                        completionCountDown.cancel();
                    }
                    if (courseMediaListener != null) {
                        courseMediaListener.onHomeworkClick();
                    }
                }
            });

            nextLessonEnterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    playNext();
                    setContentViewVisible(false);
                }
            });

            nextSelectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (playNextCheckListener != null) {
                        playNextCheckListener.onPlayNextChecked(isChecked);
                    }
                }
            });

        } else {
            completionView.setVisibility(VISIBLE);
        }

        // 自动播放下一节时开始倒计时
        if (autoPlayNext) {
            // Starts the five-second countdown whose ticks rewrite the button text. Without
            // auto-next the text is set plainly.
            completionCountDown.start();
        } else {
            nextLessonEnterView.setText("播放下一节");
        }
        // Changing the checked state here also fires the checkbox listener and forwards the value
        // to playNextCheckListener.
        nextSelectCheckBox.setChecked(autoPlayNext);

        // 如果存在下一课
        if (playListController.findNextPlayItem() != null) {
            nextLessonEnterView.setVisibility(VISIBLE);
        } else {
            nextLessonEnterView.setVisibility(GONE);
        }

        updateNextLessonNameWidth(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        setContentViewVisible(true);
    }

    /**
     * Clears every content overlay, the replay icons and the see-more button. setPlayVideoPath
     * calls it before loading or showing the mobile-network notice.
     */
    public void resetContent() {
        setContentViewVisible(false);
        setReplayViewVisible(false);
        hideSeeMoreButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopQrCodeTimer();
        // Drops every pending handler message, the periodic upload included, so none is delivered
        // after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (completionCountDown != null) {
            completionCountDown.cancel();
        }
    }

    @Override
    protected void handleControllerMessage(CommonVideoController videoController, Message msg) {
        super.handleControllerMessage(videoController, msg);

        switch (msg.what) {
            // Upload message: sends progress and schedules the next one 300000 ms later, which is
            // five minutes. When offline or without a listener nothing is scheduled, and the chain
            // stays stopped until scheduleUploadInterval runs again.
            case 6:
                // 定时上传学习记录，有网络时每5分钟一次
                if (NetworkUtils.isNetworkConnected(context2)) {
                    if (courseMediaListener != null) {
                        courseMediaListener.onUploadByIntervalHandler();
                        handler.sendSignalMessageDelayed(handler.obtainMessage(6), 300000L);
                    }
                }
                break;
            // Forwards the play-time message to the host.
            case 8:
                if (courseMediaListener != null) {
                    courseMediaListener.onPlayTimeUpdate();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 开始调度定时上传记录，延迟5分钟后上报
     */
    public void scheduleUploadInterval() {
        if (handler != null && !handler.hasMessages(6)) {
            if (NetworkUtils.isNetworkConnected(context2)) {
                handler.sendSignalMessageDelayed(handler.obtainMessage(6), 300000L);
            }
        }
    }

    /**
     * Gives the record delegate lesson data read from the current item at call time. Each getter
     * returns 0 or null when there is no item. getResourceId and getProductId return the item's
     * HqLessonId and HqProductId. Duration and position come from the video view.
     */
    CourseScheduleRecordDelegate.Host playFlowHost = new CourseScheduleRecordDelegate.Host() {
        @Override
        public int getCategoryId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getCategoryId();
        }

        @Override
        public int getGoodsId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getGoodsId();
        }

        @Override
        public long getScheduleId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getScheduleId();
        }

        @Override
        public int getSecondCategoryId() {
            return secondCategoryId;
        }

        @Override
        public int getLessonId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getLessonId();
        }

        @Override
        public String getLessonName() {
            return getCurrentPlayListItem() == null ? null : getCurrentPlayListItem().getName();
        }

        @Override
        public int getSecondaryCategoryId() {
            return secondaryCategoryId;
        }

        @Override
        public String getCourseName() {
            return getCurrentPlayListItem() == null ? null : getCurrentPlayListItem().getCategoryName();
        }

        @Override
        public long getVideoDuration() {
            return CourseScheduleMediaController.this.getDuration();
        }

        @Override
        public int getStageGroupId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getStageGroupId();
        }

        @Override
        public int getProductId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getHqProductId();
        }

        @Override
        public long getPlayPosition() {
            return CourseScheduleMediaController.this.getCurrentPosition();
        }

        @Override
        public int getStageId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getStageId();
        }

        @Override
        public int getResourceId() {
            return getCurrentPlayListItem() == null ? 0 : getCurrentPlayListItem().getHqLessonId();
        }
    };

    /**
     * Subclasses may swap in their own bottom layouts. initViews inflates the horizontal one
     * first, then this one, and relies on that order for child indexes.
     */
    protected int getVideoBottomVertialLayout() {
        return R.layout.pc_course_video_bottom_vertial_layout;
    }

    protected int getVideoBottomHorizontalLayout() {
        return R.layout.pc_course_video_bottom_horizontal_layout;
    }

    /**
     * 更新弹幕view
     *
     * @param visible 是否显示弹幕相关view
     */
    public void setBarrageVisible(boolean visible) {
        if (visible) {
            barrageTextIcon.setVisibility(VISIBLE);
            sendTextBgView.setVisibility(VISIBLE);
            sendBgView.setVisibility(VISIBLE);
            sendMsgView.setVisibility(VISIBLE);
            barrageClickView.setVisibility(VISIBLE);
            barrageIcon.setVisibility(VISIBLE);
            sendMsgHorizontalView.setVisibility(VISIBLE);
            sendHorizontalView.setVisibility(VISIBLE);
            updateBarrageLayout(sendMsgView, sendBgView, sendTextBgView);
            setBarrageVisibility(sendMsgHorizontalView, sendHorizontalView);
        } else {
            barrageTextIcon.setVisibility(GONE);
            sendTextBgView.setVisibility(GONE);
            sendBgView.setVisibility(GONE);
            sendMsgView.setVisibility(GONE);
            barrageClickView.setVisibility(GONE);
            barrageIcon.setVisibility(GONE);
            sendMsgHorizontalView.setVisibility(GONE);
            sendHorizontalView.setVisibility(GONE);
        }
    }

}

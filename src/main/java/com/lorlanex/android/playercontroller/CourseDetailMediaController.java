/*
 * Drives the on-screen controls for course-lesson video playback on top of the inherited
 * TimeKeeperMediaController. The constructor inflates separate landscape, portrait and locked
 * bottom bars and builds the controls for them. One onClick routes every control either to a
 * playback action or to a listener set by the host. The shared `seekBar` field is pointed at the
 * bar that fits the current orientation and lock state. Lesson changes go through
 * setPlayVideoPath, which restores the saved position and reloads the lecture text; it needs
 * `currentCourse` (and, for next, previous and list picks, `courseList`) to be set first. The
 * content layout holds overlays for completion, load errors, the mobile-network notice and the
 * lecture, and a QR image appears once at 25 seconds.
 */
package com.lorlanex.android.playercontroller;

import com.lorlanex.android.player.R;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.models.CourseLesson;
import com.zaltenex.ijkwrapper.IJKMediaPlayer;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CountDownHelper;
import com.lorlanex.android.playercontroller.listener.TimerUpdateListener;
import com.lorlanex.android.playercontroller.settings.PlayerPrefs;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;
import com.yy.yycwpack.WarePara;

import io.vov.vitamio.caidao.LectureView;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inherits `seekBar`, `handler`, `controllerVisible`, `mIsLocked`, `totalDuration`,
 * `barrageListener` and the top bar animations from the superclass and reads or writes them
 * directly. Acting as its own OnClickListener means each button registered with `this` goes
 * through the same gate in onClick.
 */
public class CourseDetailMediaController extends TimeKeeperMediaController implements View.OnClickListener {

    private static final String LOG_TAG = "CourseDetailMediaContro";

    public static final int MODE_PORTRAIT = 0;
    public static final int MODE_LANDSCAPE = 1;

    /**
     * Course id, product id and live type all come from setPlayParams. The product id keys the QR
     * show counter in PlayerPrefs, and a live type of 1 puts a prefix on the title.
     */
    private int courseId;
    private int productId;
    private int liveType;
    /**
     * Index of the current lesson within `courseList`; it starts at 0. setCurrentCourse (when
     * asked), the next and previous moves and list selection update it.
     */
    private int currentCourseIndex;
    private TextView horizontalTotalTimeView;
    private TextView portraitCurrentTimeView;
    private TextView portraitTotalTimeView;
    private TextView horizontalCurrentTimeView;
    /**
     * Set only by onOrientationChanged, and read by adjustQrCodeSize to choose the QR side ratio.
     */
    private boolean isLandscape;
    private ImageView portraitPlayButton;
    private ImageView nextLessonButton;
    private ImageView qrCodeImageView;
    private ImageView feedbackButton;
    private ImageView settingButton;
    private ImageView moreButton;
    /**
     * Image loaded into the QR view at the 25-second mark; an empty value stops the image from
     * being shown.
     */
    private String qrCodeImageUrl;
    private LinearLayout topLayout4;
    private TextView titleTextView;
    private TextView speedTextView;
    private TextView definitionTextView;
    private TextView watchLectureTextView;
    private View.OnClickListener seeMoreClickListener;
    private LectureView lectureView;
    private CastClickListener castClickListener;
    private ShareClickListener shareClickListener;
    private TopToolbarClickListener topToolbarListener;
    private CourseVideoPlaySpeedView speedSelectionView;
    private HorizontalVideosListAdapter videosListAdapter;
    protected CommonVideoView courseVideoView;
    private RelativeLayout bottomLayout4;
    private RelativeLayout lockedBottomLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout contentLayout4;
    private RelativeLayout lockedRightLayout4;
    private RelativeLayout verticalBottomLayout;
    private ImageView barrageTextIcon;
    private ImageView barrageHorizontalIcon;
    private View toggleScreenButton;
    private View castButton;
    private ImageView shareButton;
    private ImageView giftShareButton;
    private View backButton;
    private View horizontalBottomBar;
    private View portraitBottomBar;
    private View lockedBottomBar;
    private View speedRootView;
    private View videosButton;
    private View definitionRootView;
    private View completionView;
    private View horizontalVideosListView;
    private View loadingErrorView;
    private View mobileNetNoticeView;
    private View sendMessageView;
    private View horizontalSendMsgView;
    private View sendBgView;
    private View sendHorizontalView;
    private View barrageClickView;
    private View homeworkEnterView;
    private View sendTextBgView;
    private View homeworkEnterCompletionView;
    private View pipHorizontalView;
    private View pipView;
    private Button seeMoreButton;
    private ImageView portraitReplayView;
    private ImageView horizontalReplayView;
    private ImageView horizontalPlayButton;
    private CourseVideoDefinitionView definitionView;
    private CheckBox videoLockCheckBox;
    private List<CourseLesson> courseList;
    private boolean seeMoreVisible = false;
    protected boolean inPictureInPictureMode = false;
    /**
     * Text from the most recent finished lecture load; loadLectureContent clears it to "" first,
     * and showLecture passes it to the LectureView.
     */
    private String lectureContent;
    /**
     * Goes up once per loadLectureContent call, so a result from an older load that arrives late
     * can be told apart and dropped.
     */
    private int lectureLoadSeq;
    /**
     * Set by setQrCodeImageUrl and cleared after the first show, which limits the QR to one show
     * per URL set.
     */
    private boolean qrCodeNeedShow;
    /**
     * Becomes true when the QR display timer ends; while it is true, closing the right panel does
     * not show the QR again.
     */
    private boolean qrCodeTimeUp;
    private CountDownTimer qrCodeCountDownTimer;
    /**
     * Definition code: 1 ultra, 2 HD, 3 SD, matching the switch in onDefinitionSelected. The
     * constructor overwrites it straight away from PlayerPrefs.
     */
    private int clarity = 1;
    private CourseLesson currentCourse;
    /**
     * Wall-clock milliseconds taken each time a lesson load starts, exposed through
     * getStartPlayTime.
     */
    private long startPlayTime;
    private long lastPositionTime;
    private TimerUpdateListener timerUpdateListener;
    private SeekBar horizontalSeekBar;
    private SeekBar portraitSeekBar;
    private SeekBar verticalBottomSeekBar;
    private SeekBar lockedSeekBar;
    private CheckBox nextSelectCheckBox;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Built from `controllerInfo`, so each saved record reads the lesson, position and ids as they
     * are at save time.
     */
    private PlayFlow progressReporter;
    /**
     * Optional drawable from the `mc_background` styled attribute; when present it is put behind
     * every overlay that is inflated later.
     */
    private Drawable backgroundDrawable;

    private Context context;
    public MediaControlListener mediaControlListener;
    private TextView nextLessonNameView;
    private TextView nextLessonEnterView;
    /**
     * The rate chosen by the user or loaded from prefs. Every lesson load applies it again right
     * after setVideoPath, so a new stream keeps the speed.
     */
    private float currentPlayRate;
    private PlayNextCheckListener playNextCheckListener;

    // 播放结束后倒计时5秒自动播放下一节
    private CountDownHelper nextLessonCountDown = new CountDownHelper(5000L, 1000L) {
        // Ticks come every 1000 ms over a 5000 ms span. Integer division turns the remaining time
        // into whole seconds, so 3999 ms left shows "3s".
        @Override
        public void onTick(long millisUntilFinished) {
            nextLessonEnterView.setText("播放下一节 (" + millisUntilFinished / 1000L + "s )");

        }

        // When the countdown runs out, it starts the next lesson and then hides the content layout
        // and all its overlays, so the completion page closes even if no next lesson can start.
        @Override
        public void onFinish() {
            //播放下一节
            playNextLesson();
            setContentViewVisible(false);
        }

    };

    /**
     * hideSeeMoreButton only starts the slide-out, and this listener sets the button to GONE once
     * the animation ends, so the button stays drawn while it slides.
     */
    private Animation.AnimationListener slideAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            seeMoreButton.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Playback second at which updateSeekBarProgress shows the QR; any position from 25000 to
     * 25999 ms matches.
     */
    private static final int QR_TRIGGER_SECONDS = 25;
    /**
     * Lifetime of the QR countdown timer in milliseconds; when it finishes, the image is hidden
     * and `qrCodeTimeUp` is set.
     */
    private static final long QR_DISPLAY_DURATION_MS = 20001L;

    /**
     * Read-only view of the controller's state for PlayRecordManager. Every getter reads live
     * fields, so a save stores the lesson that is current at that moment. With no current course,
     * the lesson-based ids fall back to 0 and the names to null.
     */
    PlayRecordManager.PlayRecordProvider controllerInfo = new PlayRecordManager.PlayRecordProvider() {

        @Override
        public int getCourseId() {
            return courseId;
        }

        @Override
        public int getClassId() {
            return currentCourse != null ? currentCourse.classId : 0;
        }

        @Override
        public int getLessonId() {
            return currentCourse != null ? currentCourse.lessonId : 0;
        }

        @Override
        public long getVideoDuration() {
            return getDuration();
        }

        @Override
        public long getPlayPosition() {
            return getCurrentPosition();
        }

        @Override
        public String getLessonName() {
            return currentCourse != null ? currentCourse.lessonName : null;
        }

        @Override
        public String getLessonTitle() {
            return currentCourse != null ? currentCourse.title : null;
        }

        @Override
        public int getLiveType() {
            return liveType;
        }

        @Override
        public int getGroupId() {
            return currentCourse != null ? currentCourse.groupId : 0;
        }

        @Override
        public String getLessonExtra() {
            return currentCourse != null ? currentCourse.lessonExtra : null;
        }

        @Override
        public int getProductId() {
            return productId;
        }
    };


    /**
     * Code construction passes null attributes, so `backgroundDrawable` comes out null and
     * overlays keep their layout backgrounds.
     */
    public CourseDetailMediaController(Context context) {
        this(context, null);
    }

    /**
     * The findViewById calls come right after the superclass constructor, so they find views in
     * the hierarchy that already exists at that point. `courseVideoView` must be set before
     * initViews because the speed and definition setup uses it.
     */
    public CourseDetailMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load values from attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CourseDetailMediaController);
        backgroundDrawable = a.getDrawable(R.styleable.CourseDetailMediaController_mc_background);
        // The TypedArray is handed back here and is not used again, since the drawable has already
        // been read out.
        a.recycle();

        this.context = context;
        topLayout4 = findViewById(R.id.common_controller_top_layout);
        bottomLayout4 = findViewById(R.id.common_controller_bottom_layout);
        lockedBottomLayout = findViewById(R.id.common_controller_locked_bottom_layout);
        contentLayout4 = findViewById(R.id.common_controller_content_layout);
        lockedRightLayout4 = findViewById(R.id.common_controller_locked_right_layout);
        rightLayout = findViewById(R.id.common_controller_right_layout);
        qrCodeImageView = findViewById(R.id.common_iv_qrcode);
        verticalBottomLayout = findViewById(R.id.common_controller_vertical_bottom_layout);
        // The superclass view is cast to CommonVideoView; any other type would throw
        // ClassCastException during construction.
        courseVideoView = (CommonVideoView) super.getCommonVideoView();
        seeMoreButton = findViewById(R.id.btn_see_more);
        seeMoreButton.setOnClickListener(this);
        initViews();
        // These calls need courseVideoView, speedTextView and definitionTextView, so they must run
        // after initViews.
        updatePlaySpeed();
        updateDefinitionText();
        initAnimations();

        // Made last; `controllerInfo` is a field initializer, so it is already in place when
        // PlayRecordManager receives it.
        progressReporter = new PlayRecordManager(context, controllerInfo);
    }

    /**
     * Each container receives its layout with attachToRoot true. The horizontal bottom layout must
     * be inflated before the vertical one, because they are later read back by child index.
     * Subclasses can swap the bottom layouts through getVideoBottomHorizontalLayout and
     * getVideoBottomVertialLayout.
     */
    protected void initViews() {
//        顶部
        LayoutInflater.from(context).inflate(R.layout.pc_course_video_top_layout, topLayout4, true);
//        横屏底部
        LayoutInflater.from(context).inflate(getVideoBottomHorizontalLayout(), bottomLayout4, true);
//        竖屏底部
        LayoutInflater.from(context).inflate(getVideoBottomVertialLayout(), bottomLayout4, true);
//        锁屏时的底部进度条
        LayoutInflater.from(context).inflate(R.layout.pc_locked_seekbar_layout, lockedBottomLayout, true);
//        竖屏控制栏隐藏时的底部进度条
        LayoutInflater.from(context).inflate(R.layout.pc_bottom_seekbar_layout, verticalBottomLayout, true);
        // Both thin bars share the id `lock_sbar_controller`, so each lookup is limited to its own
        // container to get the right instance.
        verticalBottomSeekBar = verticalBottomLayout.findViewById(R.id.lock_sbar_controller);
        verticalBottomSeekBar.setPadding(0, 0, 0, 0);

        // The root of the locked seek bar layout; onOrientationChanged and the lock toggle show or
        // hide it as a whole.
        lockedBottomBar = lockedBottomLayout.getChildAt(0);

        lockedSeekBar = lockedBottomLayout.findViewById(R.id.lock_sbar_controller);
        lockedSeekBar.setPadding(0, 0, 0, 0);
        lockedSeekBar.setOnSeekBarChangeListener(seekBarListener);

//        取两个view
        if (bottomLayout4.getChildCount() == 2) {
            // The horizontal layout was inflated first, so child 0 is the landscape bar and child
            // 1 the portrait bar.
            horizontalBottomBar = bottomLayout4.getChildAt(0);
            portraitBottomBar = bottomLayout4.getChildAt(1);
        }

//        顶部返回
        backButton = findViewById(R.id.icon_video_controller_back_img);
//        顶部文字 课程名字
        titleTextView = findViewById(R.id.icon_video_controller_title_view);
//        顶部分享
        shareButton = findViewById(R.id.icon_portrait_controller_share);
//        顶部赠送课节
        giftShareButton = findViewById(R.id.icon_portrait_controller_gift_share);
//        顶部投屏
        castButton = findViewById(R.id.icon_portrait_controller_cast);
//        横竖屏切换
        toggleScreenButton = findViewById(R.id.btn_toggle_screen);


//        横屏 进度条
        horizontalSeekBar = findViewById(R.id.sbar_controller);
        horizontalSeekBar.setPadding(0, 0, 0, 0);
        horizontalSeekBar.setOnSeekBarChangeListener(seekBarListener);
//        竖屏 进度条
        portraitSeekBar = findViewById(R.id.sbar_portrait_controller);
        portraitSeekBar.setPadding(0, 0, 0, 0);
        portraitSeekBar.setOnSeekBarChangeListener(seekBarListener);
//        横竖屏播放时间

        horizontalCurrentTimeView = findViewById(R.id.tv_horizontal_controller_current_time);
        horizontalTotalTimeView = findViewById(R.id.tv_horizontal_controller_total_time);

        portraitCurrentTimeView = findViewById(R.id.tv_portrait_controller_current_time);
        portraitTotalTimeView = findViewById(R.id.tv_portrait_controller_total_time);
//        倍速
        speedTextView = findViewById(R.id.tv_horizontal_controller_speed);
//        清晰度按钮
        definitionTextView = findViewById(R.id.tv_horizontal_controller_definition);
//        课节按钮
        videosButton = findViewById(R.id.chk_horizontal_controller_videos);

        //播放相关按钮
        horizontalPlayButton = findViewById(R.id.chk_horizontal_controller_start);
        portraitPlayButton = findViewById(R.id.icon_portrait_pause_btn);
        nextLessonButton = findViewById(R.id.chk_horizontal_controller_next_lesson);
        portraitReplayView = findViewById(R.id.portrait_controller_replay_view);
        horizontalReplayView = findViewById(R.id.horizontal_controller_replay_view);
        // Looked up again inside `lockedBottomBar`; this is the reference that the lock toggle and
        // onOrientationChanged assign to `seekBar`.
        lockedSeekBar = lockedBottomBar.findViewById(R.id.lock_sbar_controller);
        // Run now so the right bar shows from the start. `videoLockCheckBox` is still null here,
        // so isVideoLocked is false and the locked branch cannot be taken.
        onOrientationChanged();

        // Gives the same choice onOrientationChanged just made, picking the inherited seek bar by
        // orientation alone.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            seekBar = horizontalSeekBar;
        } else {
            seekBar = portraitSeekBar;
        }
//        问题反馈
        feedbackButton = findViewById(R.id.icon_portrait_controller_feedback);
//        设置
        settingButton = findViewById(R.id.icon_portrait_controller_setting);
        moreButton = findViewById(R.id.icon_portrait_controller_more);

//        弹幕相关icon
        barrageTextIcon = findViewById(R.id.iv_barrage_text);
        barrageHorizontalIcon = findViewById(R.id.iv_pc_horizontal_barrage);
        sendBgView = findViewById(R.id.v_send_bg);
        sendTextBgView = findViewById(R.id.v_send_text_bg);
        barrageClickView = findViewById(R.id.v_horizontal_barrage_click);
        sendHorizontalView = findViewById(R.id.v_pc_send_horizontal);

        sendMessageView = findViewById(R.id.pc_tv_send_msg);
        horizontalSendMsgView = findViewById(R.id.tv_send_msg_horizontal);

//        看讲义
        watchLectureTextView = findViewById(R.id.tv_horizontal_controller_watchTxt);
        pipHorizontalView = findViewById(R.id.icon_horizontal_top_play_window);
        pipView = findViewById(R.id.iv_portrait_pip);
        // Each listener is `this`, so each click passes through onClick and its check that the
        // bottom layout is visible.
        watchLectureTextView.setOnClickListener(this);
        toggleScreenButton.setOnClickListener(this);

        speedTextView.setOnClickListener(this);
        definitionTextView.setOnClickListener(this);
        videosButton.setOnClickListener(this);

        horizontalPlayButton.setOnClickListener(this);
        portraitPlayButton.setOnClickListener(this);
        nextLessonButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        portraitReplayView.setOnClickListener(this);
        horizontalReplayView.setOnClickListener(this);

        // Both bars start GONE. Because onClick returns early while `bottomLayout4` is GONE, taps
        // on controls do nothing until the controller is shown.
        topLayout4.setVisibility(View.GONE);
        bottomLayout4.setVisibility(View.GONE);

        shareButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        giftShareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
//        底部进度条layout隐藏
        verticalBottomLayout.setVisibility(View.GONE);
        sendTextBgView.setOnClickListener(this);
        sendBgView.setOnClickListener(this);
        barrageClickView.setOnClickListener(this);
        sendHorizontalView.setOnClickListener(this);
        pipHorizontalView.setOnClickListener(this);
        pipView.setOnClickListener(this);
    }

    /*
    * 初始化锁屏checkbox
    * */
    private void initVideoLockCheckBox() {
        // Built in code on the first portrait-to-landscape toggle and added to the locked right
        // layout, so it exists only after the user has been in landscape once.
        videoLockCheckBox = new CheckBox(context);
        videoLockCheckBox.setChecked(false);
        // On each check change: tell the host first, then switch the seek bar and bar visibility,
        // then flip the label between lock and unlock.
        videoLockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mediaControlListener != null) {
                    mediaControlListener.onLockStateChanged(isChecked);
                }
                setBottomLayoutByLockState(isChecked);
                buttonView.setText(isChecked ? "解锁" : "锁屏");
            }
        });
        // A transparent button drawable removes the default check mark, so only the selector
        // background and the text show the state.
        videoLockCheckBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        videoLockCheckBox.setText("锁屏");
        videoLockCheckBox.setBackground(context.getResources().getDrawable(R.drawable.video_lock_state_selector));
        lockedRightLayout4.addView(videoLockCheckBox);
        // addView gave the checkbox RelativeLayout.LayoutParams from its parent, which is why this
        // cast holds and the rules can be added.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLockCheckBox.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = DensityUtils.dp2px(context, 25.0f);
        videoLockCheckBox.setLayoutParams(params);
    }

    /**
     * Locking sends progress updates to the thin locked bar and hides the controls at once.
     * Unlocking goes back to the landscape bar and shows the controls. `mIsLocked` is the
     * inherited flag the base controller reads.
     */
    private void setBottomLayoutByLockState(boolean isLocked) {
        if (isLocked) {
            mIsLocked = true;
            seekBar = lockedSeekBar;
            hideControllerImmediately();
            lockedBottomBar.setVisibility(View.VISIBLE);
        } else {
            mIsLocked = false;
            seekBar = horizontalSeekBar;
            lockedBottomBar.setVisibility(View.INVISIBLE);
            show();
        }
    }


    /**
     * Hides the definition label and does nothing more.
     */
    public void updateNetSpeed() {
        definitionTextView.setVisibility(View.GONE);
    }

    public void setOnCastViewClickListener(CastClickListener listener) {
        castClickListener = listener;
    }

    public void setOnShareImageClickListener(ShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setOnTopToolbarClickListener(TopToolbarClickListener listener) {
        topToolbarListener = listener;
    }

    /**
     * The see-more slide durations are copied from the inherited top bar animations, so the button
     * moves in step with the bars.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        slideInAnimation.setDuration(topInAnimation.getDuration());

        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        slideOutAnimation.setAnimationListener(slideAnimationListener);
        slideOutAnimation.setDuration(topOutAnimation.getDuration());
    }

    /*
    * 隐藏二维码
    * */
    private void hideQrCodeImage() {
        // Fades only a view that is currently VISIBLE. The view is set to GONE at the same moment
        // the fade starts, and the attached animation still plays over it.
        if (qrCodeImageView.getVisibility() != View.GONE && qrCodeImageView.getVisibility() != View.INVISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            qrCodeImageView.setAnimation(animation);
            animation.start();
            qrCodeImageView.setVisibility(View.GONE);
        }
    }

    /*
    * 显示二维码
    * */
    private void showQrCodeImage() {
        // No visibility check: each call starts a fresh fade-in and makes the view VISIBLE.
        // setRightViewVisible(false) calls it unless `qrCodeTimeUp` is set.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        qrCodeImageView.setAnimation(animation);
        animation.start();
        qrCodeImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the saved definition into `clarity` and shows its label; codes outside 1 to 3 leave
     * the label's current text.
     */
    private void updateDefinitionText() {
        clarity = PlayerPrefs.getDefinition(context);
        setCurrentPlayDefinitionViewText(clarity);
    }

    /*
    * 调整播放结束页下一节名称的宽度
    * */
    private void adjustCompletionWidth(boolean isHorizontal) {
        // Acts only while the completion page is showing. Example with a 1080 px screen width:
        // landscape sets 540; portrait at density 3 sets 1080 - 60 = 1020.
        if (completionView != null && completionView.getVisibility() == View.VISIBLE) {
            if (isHorizontal) {
                ViewGroup.LayoutParams layoutParams = nextLessonNameView.getLayoutParams();
                int width = (int) (DensityUtils.getScreenWidth(context) / 2);
                layoutParams.width = width;
                nextLessonNameView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = nextLessonNameView.getLayoutParams();
                int width = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20));
                layoutParams.width = width;
                nextLessonNameView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * In portrait, the thin bottom layout is hidden together with the animated hide. In landscape
     * it is left as it is, because onOrientationChanged already set it GONE.
     */
    @Override
    protected void hideControlsAnimated() {
        super.hideControlsAnimated();
        if (verticalBottomLayout != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            verticalBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The mirror of hideControlsAnimated: in portrait, showing the controls makes the thin bottom
     * layout visible as well.
     */
    @Override
    protected void showControls() {
        super.showControls();
        if (verticalBottomLayout != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            verticalBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideControllerImmediately() {
        super.hideControllerImmediately();
    }

    /**
     * The base class processes the tick first, then the same time value goes to the host's timer
     * listener, if one is set.
     */
    @Override
    public void onProgressTick(long time) {
        super.onProgressTick(time);
        if (timerUpdateListener != null) {
            timerUpdateListener.onTimerUpdate(time);
        }
    }

    //  关闭讲义，继续看视频
    public void startNetSpeedRefresh() {
        // Acts only while the lecture is on screen. Opening the lecture paused playback, so
        // togglePlayPause here resumes it, and the label changes back to "看讲义".
        if (lectureView != null && lectureView.getVisibility() == View.VISIBLE) {
            setContentViewVisible(false);
            togglePlayPause();
            watchLectureTextView.setText("看讲义");
        }
    }

    public boolean isVideoPlaying() {
        if (courseVideoView != null && courseVideoView.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * False until the lock checkbox has been created on the first toggle into landscape.
     */
    public boolean isVideoLocked() {
        if (videoLockCheckBox != null && videoLockCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Resumes only a countdown that is paused while the completion page is visible; a finished or
     * never-started countdown is left alone.
     */
    public void resumeNextLessonCountDown() {
        if (completionView != null && completionView.getVisibility() == View.VISIBLE
                && nextLessonCountDown.isPaused()) {
            nextLessonCountDown.resume();
        }
    }

    /**
     * Replay replaces the play buttons. Unlocking goes through the checkbox listener, which shows
     * the controls when the state actually changes, and then showControllerAfterPause runs.
     */
    public void showReplayState() {
        setReplayViewVisible(true);
        setVideoLockState(false);
        showControllerAfterPause();
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    public void hideVideosButton() {
        videosButton.setVisibility(View.GONE);
    }

    public void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }

    public void showGiftShareButton() {
        // the button and its word share a holder that starts hidden
        ((View) giftShareButton.getParent()).setVisibility(View.VISIBLE);
        giftShareButton.setVisibility(View.VISIBLE);
    }

    /**
     * The button becomes VISIBLE at once and the slide-in plays over it. `seeMoreVisible` only
     * records the request.
     */
    public void showSeeMoreButton() {
        seeMoreVisible = true;
        seeMoreButton.startAnimation(slideInAnimation);
        seeMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Animates out only a visible button, so the end listener that sets GONE never fires for a
     * button that is already hidden.
     */
    public void hideSeeMoreButton() {
        seeMoreVisible = false;
        if (seeMoreButton.getVisibility() == View.VISIBLE) {
            seeMoreButton.startAnimation(slideOutAnimation);
        }
    }

    public void hidePipButtons() {
        pipView.setVisibility(GONE);
        pipHorizontalView.setVisibility(GONE);
    }

    /**
     * Meant to be called before playback: liveType 1 adds the replay prefix to the title, and
     * productId keys the QR show counter.
     */
    public void setPlayParams(int lType, int id, int pId) {
        liveType = lType;
        courseId = id;
        productId = pId;
    }

    public boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }

    /**
     * With `calcuIndex`, the list is searched for the first entry with the same lessonId. If none
     * matches, the index keeps its old value. `course` must be non-null in that case, since its
     * lessonId is read.
     */
    public void setCurrentCourse(CourseLesson course, boolean calcuIndex) {
        currentCourse = course;
        if (calcuIndex && courseList != null && courseList.size() > 0) {
            for (int i = 0; i < courseList.size(); i++) {
                if (currentCourse.lessonId == courseList.get(i).lessonId) {
                    currentCourseIndex = i;
                    break;
                }
            }
        }
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public CourseLesson getCurrentCourseRecordDetailBean() {
        return currentCourse;
    }

    /**
     * Picture-in-picture blocks every show, including the one done by unlocking.
     */
    @Override
    public void show() {
        if (inPictureInPictureMode) {
            return;
        }
        super.show();
    }

    public void setIsInPictureInPictureMode(boolean inPictureInPictureMode) {
        this.inPictureInPictureMode = inPictureInPictureMode;
    }

    /**
     * Whole seconds by integer division: 90500 ms gives 90. It is 0 without a video view.
     */
    public long getCurrentVideoSecondsLength() {
        if (courseVideoView != null) {
            return courseVideoView.getDuration() / 1000;
        }

        return 0;
    }

    /**
     * Queues message 6 for 300000 ms (5 minutes) ahead, but only if none is waiting and the
     * network is connected. handleControllerMessage posts it again after each run, which forms a
     * repeating upload.
     */
    public void scheduleHeartbeat() {
        if (handler != null && !handler.hasMessages(6)) {
            //每5分钟发送一次心跳包
            if (NetworkUtils.isConnected(context)) {
                handler.sendSignalMessageDelayed(handler.obtainMessage(6), 5 * 60 * 1000);
            }
        }
    }

    /**
     * Keeps the caller's list object itself. If the landscape lesson list already exists, its
     * adapter is updated; otherwise the adapter takes `courseList` when it is built.
     */
    public void setCourseRecordBeansList(List<CourseLesson> recordBeans) {
        courseList = recordBeans;
        if (videosListAdapter != null) {
            videosListAdapter.setData(recordBeans);
            videosListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first check drops every click while the bottom layout is GONE, and that includes the
     * see-more button and the homework entry, which use this listener too.
     */
    @Override
    public void onClick(View v) {
        if (bottomLayout4.getVisibility() == View.GONE) {
            return;
        }

        int id = v.getId();
        // Opening the lecture pauses the player after the overlay shows. Closing it calls
        // togglePlayPause first to resume, then hides the overlay.
        if (id == R.id.tv_horizontal_controller_watchTxt) {
            if (lectureView != null && lectureView.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                setContentViewVisible(false);
                watchLectureTextView.setText("看讲义");
            } else {
                watchLectureTextView.setText("看视频");
                showLecture();
                pausePlayer();
            }
        } else if (id == R.id.btn_toggle_screen) {
            // Leaving landscape closes the lecture and unlocks first. Entering landscape builds
            // the lock checkbox if needed. In both cases the host's onScreenToggled does the
            // actual rotation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                startNetSpeedRefresh();
                setVideoLockState(false);
            } else {
                if (videoLockCheckBox == null) {
                    initVideoLockCheckBox();
                }
            }
            if (mediaControlListener != null) {
                mediaControlListener.onScreenToggled();
            }
        } else if (id == R.id.tv_horizontal_controller_speed) {
            // The same pattern opens each side panel: hide the lock column, call false to clear
            // any open panel and restore the QR, then call true to show the container and hide the
            // QR. The speed view is built once, and the lookup of its root marks it as built.
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            if (speedRootView == null) {
                speedSelectionView = new CourseVideoPlaySpeedView(context);
                rightLayout.addView(speedSelectionView);
                speedSelectionView.setOnCourseVideoSpeedItemClickListener((speed, speedName) -> onSpeedSelected(speed, speedName));
                speedSelectionView.setCurrentSelectedView(getCurrentPlaySpeed());
                speedRootView = rightLayout.findViewById(R.id.course_horizontal_video_speed_root_view);
            }
            // The highlighted speed is refreshed on every open from the live player rate, falling
            // back to the saved index.
            if (speedSelectionView != null) {
                speedSelectionView.setCurrentSelectedView(getCurrentPlaySpeed());
            }
            speedRootView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_horizontal_controller_definition) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            if (definitionRootView == null) {
                definitionView = new CourseVideoDefinitionView(context);
                rightLayout.addView(definitionView);
                definitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.DefinitionSelectListener() {
                    @Override
                    public void onDefinitionSelected(int definition) {
                        CourseDetailMediaController.this.onDefinitionSelected(definition);
                    }
                });
                definitionRootView = rightLayout.findViewById(R.id.course_horizontal_definition_root_view);
            }
            // The URLs and the saved definition are passed again on each open, so the panel shows
            // what the current lesson offers.
            if (definitionView != null && currentCourse != null) {
                definitionView.setDefinitionUrls(currentCourse.ultraUrl, currentCourse.hdUrl, currentCourse.sdUrl, PlayerPrefs.getDefinition(context));
            }

            definitionRootView.setVisibility(View.VISIBLE);
        } else if (id == R.id.chk_horizontal_controller_videos) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            // Inflated on the first open. The adapter is handed `courseList` as it is at that
            // moment, which may be null if no list has been set yet. Later opens only move the
            // highlight to the current lesson.
            if (horizontalVideosListView == null) {
                LayoutInflater.from(context).inflate(R.layout.pc_course_horizontal_videos_list_layout, rightLayout, true);
                horizontalVideosListView = rightLayout.findViewById(R.id.course_horizontal_videos_list_root_view);
                RecyclerView recyclerView = rightLayout.findViewById(R.id.course_horizontal_videos_recycler_view);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(layoutManager);
                videosListAdapter = new HorizontalVideosListAdapter(context);
                videosListAdapter.setData(courseList);
                recyclerView.setAdapter(videosListAdapter);
                videosListAdapter.setOnItemClickListener(new HorizontalVideosListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (mediaControlListener != null) {
                            mediaControlListener.onVideoItemSelected(position);
                        }
                        // The host is told before the switch, so it sees the new position while
                        // the old lesson is still current.
                        setPlayVideoByPos(position);
                    }
                });
                if (currentCourse != null) {
                    videosListAdapter.setSelectedId(currentCourse.lessonId);
                }
            } else {
                if (videosListAdapter != null && currentCourse != null) {
                    videosListAdapter.setSelectedId(currentCourse.lessonId);
                    videosListAdapter.notifyDataSetChanged();
                }
            }

            horizontalVideosListView.setVisibility(View.VISIBLE);
        } else if (id == R.id.chk_horizontal_controller_start) {
            togglePlayPause();
        } else if (id == R.id.icon_portrait_pause_btn) {
            togglePlayPause();
        } else if (id == R.id.chk_horizontal_controller_next_lesson) {
            playNextLesson();
        } else if (id == R.id.icon_video_controller_back_img) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                startNetSpeedRefresh();
            }
            if (mediaControlListener != null) {
                mediaControlListener.onBackClick();
            }
        } else if (id == R.id.course_video_play_homework_enter_view) {
            if (mediaControlListener != null) {
                mediaControlListener.onHomeworkEnterClick();
            }
        } else if (id == R.id.portrait_controller_replay_view
                || id == R.id.horizontal_controller_replay_view) {
            // Replay stops the auto-next countdown first, then reloads the same lesson from its
            // saved position.
            if (nextLessonCountDown != null) {
                nextLessonCountDown.cancel();
            }
            setPlayVideoPath(true);
        } else if (id == R.id.icon_portrait_controller_share) {
            if (shareClickListener != null) {
                shareClickListener.onShareClick();
            }
        } else if (id == R.id.btn_see_more) {
            if (seeMoreClickListener != null) {
                seeMoreClickListener.onClick(v);
            }
        } else if (id == R.id.icon_portrait_controller_cast) {
            if (castClickListener != null) {
                castClickListener.onCastViewClicked(v);
            }
        } else if (id == R.id.icon_portrait_controller_feedback) {
            if (topToolbarListener != null) {
                topToolbarListener.onFeedbackClick(v);
            }
        } else if (id == R.id.icon_portrait_controller_setting) {
            if (topToolbarListener != null) {
                topToolbarListener.onSettingClick(v);
            }
        } else if (id == R.id.icon_portrait_controller_more) {
            if (topToolbarListener != null) {
                topToolbarListener.onSettingClick(v);
            }
        } else if (id == R.id.icon_portrait_controller_gift_share) {
            if (topToolbarListener != null) {
                topToolbarListener.onGiftShareClick(v);
            }
        } else if (id == R.id.v_send_bg) {
            // Sending is allowed only while barrage is enabled in PlayerPrefs; otherwise the tap
            // ends here.
            if (!PlayerPrefs.isBarrageEnabled(context)) {
                return;
            }
            if (barrageListener != null) {
                barrageListener.onPlayerEvent();
            }
        } else if (id == R.id.v_send_text_bg) {
            // The portrait and landscape barrage toggles do the same work: act on the tapped icon,
            // update the other orientation's icon, then refresh both send areas so the two
            // orientations agree.
            toggleBarrage(barrageTextIcon);
            setBarrageStatus(barrageHorizontalIcon);
            updateBarrageLayout(sendMessageView, sendBgView, sendTextBgView);
            setBarrageVisibility(horizontalSendMsgView, sendHorizontalView);
        } else if (id == R.id.v_horizontal_barrage_click) {
            toggleBarrage(barrageHorizontalIcon);
            setBarrageStatus(barrageTextIcon);
            updateBarrageLayout(sendMessageView, sendBgView, sendTextBgView);
            setBarrageVisibility(horizontalSendMsgView, sendHorizontalView);

        } else if (id == R.id.v_pc_send_horizontal) {
            if (!PlayerPrefs.isBarrageEnabled(context)) {
                return;
            }
            if (barrageListener != null) {
                barrageListener.onPlayerEvent();
            }
        } else if (id == R.id.iv_portrait_pip || id == R.id.icon_horizontal_top_play_window) {
            if (mediaControlListener != null) {
                mediaControlListener.onPipClick();
            }
        }
    }

    /**
     * Switches all eight barrage views together. Showing them also pulls the icon state and the
     * send layouts up to date, which hiding does not need.
     */
    public void setBarrageViewsVisible(boolean visible) {
        if (visible) {
            barrageTextIcon.setVisibility(View.VISIBLE);
            sendTextBgView.setVisibility(View.VISIBLE);
            sendBgView.setVisibility(View.VISIBLE);
            sendMessageView.setVisibility(View.VISIBLE);
            barrageClickView.setVisibility(View.VISIBLE);
            barrageHorizontalIcon.setVisibility(View.VISIBLE);
            horizontalSendMsgView.setVisibility(View.VISIBLE);
            sendHorizontalView.setVisibility(View.VISIBLE);
            setBarrageStatus(barrageTextIcon);
            setBarrageStatus(barrageHorizontalIcon);
            updateBarrageLayout(sendMessageView, sendBgView, sendTextBgView);
            setBarrageVisibility(horizontalSendMsgView, sendHorizontalView);
        } else {
            barrageTextIcon.setVisibility(View.GONE);
            sendTextBgView.setVisibility(View.GONE);
            sendBgView.setVisibility(View.GONE);
            sendMessageView.setVisibility(View.GONE);
            barrageClickView.setVisibility(View.GONE);
            barrageHorizontalIcon.setVisibility(View.GONE);
            horizontalSendMsgView.setVisibility(View.GONE);
            sendHorizontalView.setVisibility(View.GONE);
        }
    }

    /**
     * The stat records the old rate before it changes. Any speed name not in the switch sends no
     * click event but is still applied. The rate is kept in `currentPlayRate` for later loads, and
     * this method does not write it to PlayerPrefs.
     */
    public void onSpeedSelected(float speed, String speedName) {
        onStatEventByStatus("播放速度切换", String.valueOf(courseVideoView.getCurrentPlayRate()), String.valueOf(speed));
        if (mediaControlListener != null) {
            mediaControlListener.onUploadByIntervalHandler();
        }
        switch (speedName) {
            case "0.8X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click0.8x");
                break;
            case "1.0X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click1.0x");
                break;
            case "1.2X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click1.2x");
                break;
            case "1.3X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click1.3x");
                break;
            case "1.5X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click1.5x");
                break;
            case "2.0X":
                StatAgent2.onEvent(this.getContext(), "FullScreen_SpeedPlayback_click2.0x");
                break;
            default:
                break;
        }
        currentPlayRate = speed;
        courseVideoView.setRate(currentPlayRate);
        speedTextView.setText(speedName);
        setRightViewVisible(false);
    }

    /**
     * Does nothing without a current lesson. The old code is read from prefs before the save so
     * the stat can log old→new. Codes 1, 2 and 3 set the lesson URL to ultra, HD or SD.
     */
    public void onDefinitionSelected(int definition) {
        if (currentCourse == null) {
            return;
        }
        if (mediaControlListener != null) {
            mediaControlListener.onUploadByIntervalHandler();
        }
        // This must be read before saveDefinition below, or the stat event would log the new value
        // as the old one.
        int oldClarity = PlayerPrefs.getDefinition(context);
        setCurrentPlayDefinitionViewText(definition);
        PlayerPrefs.saveDefinition(context, definition);
        clarity = definition;
//        切换当前课节的播放地址
        switch (definition) {
            case 2:
                StatAgent2.onEvent(this.getContext(), "FullScreen_VideoResolution_clickHD");
                currentCourse.videoUrl = currentCourse.hdUrl;
                break;
            case 1:
                StatAgent2.onEvent(this.getContext(), "FullScreen_VideoResolution_clickUltra");
                currentCourse.videoUrl = currentCourse.ultraUrl;
                break;
            case 3:
                StatAgent2.onEvent(this.getContext(), "FullScreen_VideoResolution_clickSD");
                currentCourse.videoUrl = currentCourse.sdUrl;
                break;
            default:
                break;
        }
        onStatEventByStatus("清晰度切换", definitionName(oldClarity), definitionName(definition));
        // The play record is saved while the old stream's position is still current.
        // setPlayVideoPath(false) then reloads without the loading view.
        saveCurrentRecord();
        setPlayVideoPath(false);
        setRightViewVisible(false);
    }

    /**
     * Codes outside 1 to 3 leave the label as it is.
     */
    public void setCurrentPlayDefinitionViewText(int definition) {
        switch (definition) {
            case 2:
                definitionTextView.setText("高清");
                break;
            case 1:
                definitionTextView.setText("超清");
                break;
            case 3:
                definitionTextView.setText("标清");
                break;
            default:
                break;
        }
    }

    /**
     * Names for stat events only. Code 1 and code 3 have their own names, and any other value, 2
     * included, gets the HD name.
     */
    private String definitionName(int definition) {
        switch (definition) {
            case 1:
                return "超清";
            case 3:
                return "标准";
        }
        return "高清";
    }

    public int getCurClarity() {
        return clarity;
    }

    /**
     * 0 when there is no video view; otherwise the view's position in milliseconds.
     */
    public long getCurrentPosition() {
        if (courseVideoView != null) {
            return courseVideoView.getCurrentPosition();
        }

        return 0;
    }

    public long getDuration() {
        if (courseVideoView != null) {
            return courseVideoView.getDuration();
        }
        return 0;
    }

    /**
     * "" rather than null when no lesson is set.
     */
    public String getCurPlayUrl() {
        return currentCourse == null ? "" : currentCourse.getPlayUrl();
    }

    /**
     * Compares the live rate with each entry by exact float equality and returns the first
     * matching index. If the view is missing or nothing matches, the saved speed index is used.
     */
    private int getCurrentPlaySpeed() {
        if (courseVideoView != null) {
            float curSpeed = courseVideoView.getCurrentPlayRate();
            // Example: if SPEED_VALUES held 0.8, 1.0, 1.2, 1.3, 1.5, 2.0 and the rate were 1.5,
            // the index returned would be 4.
            for (int i = 0; i < BaseVideoPlaySpeedView.SPEED_VALUES.length; i++) {
                if (BaseVideoPlaySpeedView.SPEED_VALUES[i] == curSpeed) {
                    return i;
                }
            }
        }
        return PlayerPrefs.getSpeedIndex(context);
    }

    public int getCurrentCourseIndex() {
        return currentCourseIndex;
    }

    /**
     * The watch-lecture button stays hidden until a non-empty text arrives. The text is built on
     * the io scheduler and handed back on the main thread through a one-slot array, because an
     * anonymous class cannot assign a local variable. Errors are only logged.
     */
    public void loadLectureContent() {
        watchLectureTextView.setVisibility(View.INVISIBLE);
        lectureContent = "";
        // The sequence number is captured here so onNext can tell whether a newer call has started
        // since.
        final int seq = ++lectureLoadSeq;
        final String[] loadedContent = new String[1];
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                String content = null;
                // Runs on a background thread. Local files take the lecture segment tied to the
                // current playback position; remote lessons strip tags from `lectureHtml` through
                // Html.fromHtml.
                if (courseVideoView.isLocalVideo()) {
                    String localLecture = getIJKMediaFileLectureContent();
                    if (!TextUtils.isEmpty(localLecture)) {
                        content = localLecture;
                    }
                } else {
                    if (currentCourse != null && !TextUtils.isEmpty(currentCourse.lectureHtml)) {
                        content = Html.fromHtml(currentCourse.lectureHtml).toString();
                    }
                }
                loadedContent[0] = content;

                if (!TextUtils.isEmpty(content)) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A result from a superseded load is dropped, so a slow earlier lesson cannot
                // overwrite the current one's text or button.
                if (seq != lectureLoadSeq) {
                    return;
                }
                if (aBoolean) {
                    lectureContent = loadedContent[0];
                    watchLectureTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns null if the player is null, the list is null, no segment starts after the current
     * second, or the chosen segment has no bytes.
     */
    public String getIJKMediaFileLectureContent() {
        // The cast assumes the wrapper's player is IJKMediaPlayer; any other player throws
        // ClassCastException.
        IJKMediaPlayer mediaPlayer = (IJKMediaPlayer) courseVideoView.getMediaPlayer();
        if (mediaPlayer == null) {
            return null;
        }
        List<WarePara> paraList = mediaPlayer.getWareParaList();
        if (paraList != null) {
            WarePara warePara = null;
            // Positions are compared in whole seconds. At 125000 ms with segment ts values 0, 120
            // and 300, the current second is 125 and the segment at 300 is chosen.
            long currentPosition = mediaPlayer.getCurrentPosition() / 1000;
            // 取第一个时间戳晚于当前播放位置的讲义段
            for (int i = 0; i < paraList.size(); ++i) {
                WarePara para = paraList.get(i);
                if (para != null && currentPosition < para.ts) {
                    warePara = para;
                    break;
                }
            }
            // Only the first `ncontbytes` bytes are decoded, using the platform default charset of
            // new String(byte[], int, int).
            if (warePara != null && warePara.ncontbytes > 0) {
                return new String(warePara.content, 0, warePara.ncontbytes);
            }
        }

        return null;
    }

    /**
     * Hiding uses INVISIBLE, so the column keeps its space in the layout.
     */
    public void setLockedRightLayoutVisible(boolean visible) {
        if (visible) {
            lockedRightLayout4.setVisibility(View.VISIBLE);
        } else {
            lockedRightLayout4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * CompoundButton fires its listener only when the checked state changes, so setting the
     * current state again skips the lock handling.
     */
    private void setVideoLockState(boolean isLock) {
        if (videoLockCheckBox != null) {
            videoLockCheckBox.setChecked(isLock);
        }
    }

    /**
     * 配置横竖屏模式
     */
    /** A turn of the device reaches the controller's view: its bars follow the new orientation. */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged();
    }

    /**
     * Called from initViews and on every configuration change. It picks the inherited `seekBar`
     * and the bar visibility for the new orientation, then refreshes progress so the newly chosen
     * bar shows the position right away.
     */
    public void onOrientationChanged() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
//            横向显示
            isLandscape = true;
            // `isLandscape` is set first because adjustQrCodeSize reads it to pick the ratio.
            adjustQrCodeSize();
            if (isVideoLocked()) {
                seekBar = lockedSeekBar;
//            锁屏进度条显示
                lockedBottomBar.setVisibility(View.VISIBLE);
            } else {
                seekBar = horizontalSeekBar;
//            横屏控制栏显示
                horizontalBottomBar.setVisibility(View.VISIBLE);
            }
            // In landscape, the portrait bar is always hidden, whichever of the landscape or
            // locked bars is showing.
            portraitBottomBar.setVisibility(View.GONE);
//            横屏下，调整结束页面的尺寸
            if (nextLessonNameView != null && completionView.getVisibility() == View.VISIBLE) {
                adjustCompletionWidth(true);
            }
            adjustCompletionWidth(true);
            setLockedRightLayoutVisible(true);

            if (verticalBottomLayout != null) {
                verticalBottomLayout.setVisibility(View.GONE);
            }
        } else {
//            竖向显示
            isLandscape = false;
            adjustQrCodeSize();
            // Portrait forces the lock off, because the lock control exists only in landscape.
            // Unlocking sets the landscape bar, so it comes before the portrait bar is chosen.
            setVideoLockState(false);
            seekBar = portraitSeekBar;
//            竖屏控制栏显示
            portraitBottomBar.setVisibility(View.VISIBLE);
//            隐藏横屏控制栏
            horizontalBottomBar.setVisibility(View.GONE);
            lockedBottomBar.setVisibility(View.GONE);

            setRightViewVisible(false);
//            竖屏下，调整结束页面的尺寸
            if (nextLessonNameView != null && completionView.getVisibility() == View.VISIBLE) {
                adjustCompletionWidth(false);
            }
            // Portrait closes the side panel.
            setLockedRightLayoutVisible(false);
            // The thin bottom bar is shown only while controllerVisible is false.
            if (verticalBottomLayout != null && !controllerVisible) {
//              显示底部进度条
                verticalBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // Also runs the QR trigger and thin bar update in updateSeekBarProgress.
        updateSeekBarProgress();
    }

    /*
    * 横屏时二维码边长为视频高度的1/4，竖屏时为2/5
    * */
    public void adjustQrCodeSize() {
        // Acts only on a visible QR view. The video height is taken as 9/16 of the screen width:
        // 1080 gives 607, so landscape sets 151 and portrait 242 (607 × 2 / 5).
        if (qrCodeImageView != null) {
            if (qrCodeImageView.getVisibility() == View.VISIBLE) {
                int width = DensityUtils.getScreenWidth(context);
                int videoWidth = width * 9 / 16;
                if (videoWidth > 0) {
                    ViewGroup.LayoutParams layoutParams = qrCodeImageView.getLayoutParams();
                    if (layoutParams != null) {
                        if (isLandscape) {
                            layoutParams.width = layoutParams.height = videoWidth * 1 / 4;
                        } else {
                            layoutParams.width = layoutParams.height = videoWidth * 2 / 5;
                        }
                        qrCodeImageView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * The more button is always shown, while the cast button is shown only where isSystemSupported
     * allows it.
     */
    public void showCastAndMoreButtons() {
        if (isSystemSupported()) {
            castButton.setVisibility(View.VISIBLE);
        }
        moreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Android 8.1及以下的魅族手机不支持投屏
     */
    protected boolean isSystemSupported() {
        // The board name is compared in lowercase, and any SDK above 27 passes whatever the board.
        return !TextUtils.equals("meizu", Build.BOARD.toLowerCase()) || Build.VERSION.SDK_INT > 27;
    }

    /**
     * Like setPlayVideoPath, except the start position is given by the caller instead of restored
     * from the record. `currentCourse` must be set. On mobile data with a network source and no
     * stored permission, it shows the notice and returns before anything else changes.
     */
    public void playVideoAt(boolean showLoading, long progress) {
        cancelNextLessonCountDown();
        if (contentLayout4 != null) {
            setContentViewVisible(false);
            // 移动网络下播放在线视频需用户确认
            if (NetworkUtils.isMobileConnected(context) && getVideoSourceType(currentCourse.getPlayUrl()) != 1) {
                if (!ServiceLocator.getAppService().isAllowMobileNetPlay(context)) {
                    showMobileNetNotice();
                    return;
                }
            }
        }

        setReplayViewVisible(false);
        hideSeeMoreButton();
        if (liveType == 1) {
            titleTextView.setText("回放：" + currentCourse.title);
        } else {
            titleTextView.setText(currentCourse.title);
        }

        // The time is taken before the player gets the new path.
        startPlayTime = System.currentTimeMillis();
        setStartPosition(progress);
        TimeKeeper timeKeeper = getTimeKeeper();
        if (timeKeeper == null) {
            setTimeKeeper(new TimeKeeper(buildTimeKeeperBean(currentCourse.lessonId)));
        } else {
            timeKeeper.reset();
            timeKeeper.setTimeKeeperBean(buildTimeKeeperBean(currentCourse.lessonId));
        }
        hideController();
        // The rate is set again after the new path, so the new stream plays at the chosen speed.
        courseVideoView.setVideoPath(this.currentCourse.getPlayUrl());
        courseVideoView.setRate(currentPlayRate);
        if (showLoading) {
            showLoadingView();
        }
        // Loading the lecture last means it reads the new lesson and its local or remote source.
        loadLectureContent();
    }


    public void setStartPosition(long pos) {
        if (courseVideoView != null) {
            courseVideoView.setPosition(pos);
        }
        if (this.currentCourse != null) {
            currentCourse.startPosition = pos;
        }
    }

    /**
     * Both orientations' buttons change together. The text labels are looked up on each call and
     * skipped when the inflated layouts do not contain them.
     */
    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            horizontalPlayButton.setImageResource(R.mipmap.pc_horizontal_media_controller_play_icon);
            portraitPlayButton.setImageResource(R.mipmap.pc_vertical_media_controller_play_icon);
        } else {
            horizontalPlayButton.setImageResource(R.mipmap.pc_horizontal_media_controller_pause_icon);
            portraitPlayButton.setImageResource(R.mipmap.pc_vertical_media_controller_pause_icon);
        }
        // the word tells what a tap does, as the lock's 锁屏 / 解锁
        String word = isPlaying ? "暂停" : "播放";
        horizontalPlayButton.setContentDescription(word);
        portraitPlayButton.setContentDescription(word);
        for (int id : new int[] {R.id.tv_horizontal_controller_start_word, R.id.tv_portrait_pause_btn_word}) {
            TextView label = findViewById(id);
            if (label != null) {
                label.setText(word);
            }
        }
    }


    /**
     * Pauses and hides the first-load indicator before the notice appears. The views are inflated
     * only once, and later calls just make them visible again.
     */
    public void showMobileNetNotice() {
        pauseIfPlaying();
        hideFirstLoading();
        if (mobileNetNoticeView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_mobile_net_notice_layout, contentLayout4, true);
            mobileNetNoticeView = contentLayout4.findViewById(R.id.course_video_mobile_net_notice_root_view);
            if (backgroundDrawable != null) {
                mobileNetNoticeView.setBackground(backgroundDrawable);
            }
            // An empty click handler takes taps on the notice so they do not reach the video area
            // below.
            mobileNetNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            View continueView = contentLayout4.findViewById(R.id.course_video_mobile_net_continue_view);
            continueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceLocator.getAppService().setAllowMobileNetPlay(context, true);
                    if (currentCourse != null) {
                        setPlayVideoPath(true);
                    }
                }
            });
        }
        mobileNetNoticeView.setVisibility(View.VISIBLE);
        setContentViewVisible(true);
    }

    /**
     * Inflates the completion page the first time and shows it again on later calls. `courseList`
     * must be non-null because its size is read. The next-lesson button is hidden at the last
     * index: with 5 lessons and index 4 it is GONE.
     */
    public void showPlayCompletion(boolean isNext) {
        if (completionView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_play_completion_layout, contentLayout4, true);
            completionView = contentLayout4.findViewById(R.id.course_video_completion_root_view);
            if (backgroundDrawable != null) {
                completionView.setBackground(backgroundDrawable);
            }
            nextLessonNameView = contentLayout4.findViewById(R.id.course_video_completion_next_lesson_name_view);
            homeworkEnterCompletionView = contentLayout4.findViewById(R.id.course_video_completion_homework_enter_view);
            nextLessonEnterView = contentLayout4.findViewById(R.id.course_video_completion_next_lesson_enter_view);
            nextSelectCheckBox = contentLayout4.findViewById(R.id.course_record_play_next_select_cbx);

            completionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            homeworkEnterCompletionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextLessonCountDown != null) {
                        nextLessonCountDown.cancel();
                    }
                    setPlayVideoPath(true);
                }
            });
            nextLessonEnterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playNextLesson();
                    setContentViewVisible(false);
                }
            });
            nextSelectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (playNextCheckListener != null) {
                        playNextCheckListener.onPlayNextCheckedChanged(isChecked);
                    }
                }
            });
        } else {
            completionView.setVisibility(View.VISIBLE);
        }
        int videoCount = courseList.size();
        if (isNext) {
            // Starts the 5-second auto-next countdown; its ticks overwrite this button's text.
            nextLessonCountDown.start();
        } else {
            nextLessonEnterView.setText("播放下一节");
        }
        nextSelectCheckBox.setChecked(isNext);

        if (currentCourseIndex < videoCount - 1) {
            nextLessonEnterView.setVisibility(View.VISIBLE);
        } else {
            nextLessonEnterView.setVisibility(View.GONE);
        }
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        adjustCompletionWidth(isLandscape);
        setContentViewVisible(true);
    }

    /**
     * Hides the first-load indicator and shows the error overlay, inflating it the first time.
     * Retry reloads the lesson only when the network is connected and a lesson is set; otherwise
     * it shows a no-network toast.
     */
    public void showLoadingError() {
        hideFirstLoading();
        if (loadingErrorView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_loading_error_layout, contentLayout4, true);
            loadingErrorView = contentLayout4.findViewById(R.id.course_video_loading_error_root_view);
            if (backgroundDrawable != null) {
                loadingErrorView.setBackground(backgroundDrawable);
            }
            View retryView = contentLayout4.findViewById(R.id.course_video_loading_error_retry_view);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isConnected(getContext())) {
                        if (currentCourse != null) {
                            setPlayVideoPath(true);
                        }
                    } else {
                        ToastUtil.showSimpleMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            loadingErrorView.setVisibility(View.VISIBLE);
        }
        setContentViewVisible(true);
    }

    /**
     * Toggles only when the state needs to change, then sets the icons from the player's real
     * state rather than an assumed one. resumePlayIfPaused below is the mirror case.
     */
    public void pauseIfPlaying() {
        if (courseVideoView != null && courseVideoView.isPlaying()) {
            togglePlayPause();
            setPlayStatus(courseVideoView.isPlaying());
        }
    }

    public void resumePlayIfPaused() {
        if (courseVideoView != null && !courseVideoView.isPlaying()) {
            togglePlayPause();
            setPlayStatus(courseVideoView.isPlaying());
        }
    }

    private void showHomeworkEnter() {
        List<Long> list = currentCourse.homeworkIds;
        if (list != null && list.size() > 0) {
            if (homeworkEnterView == null) {
                LayoutInflater.from(context).inflate(R.layout.pc_course_video_play_homework_enter_layout, contentLayout4, true);
                homeworkEnterView = contentLayout4.findViewById(R.id.course_video_play_homework_enter_view);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeworkEnterView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(context, 55);
                layoutParams.rightMargin = DensityUtils.dp2px(context, 15);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                homeworkEnterView.setLayoutParams(layoutParams);
                homeworkEnterView.setOnClickListener(this);
            }
            homeworkEnterView.setVisibility(View.VISIBLE);
            setContentViewVisible(true);
        } else {
            setContentViewVisible(false);
        }
    }

    /**
     * Showing only makes the container visible and leaves each child's visibility as it was.
     * Hiding also sets every built overlay to GONE, so the next show displays only the overlay a
     * caller makes VISIBLE again.
     */
    protected void setContentViewVisible(boolean visible) {
        if (visible) {
            contentLayout4.setVisibility(View.VISIBLE);
        } else {
            contentLayout4.setVisibility(View.GONE);
            if (lectureView != null) {
                lectureView.setVisibility(View.GONE);
            }

            if (completionView != null) {
                completionView.setVisibility(View.GONE);
            }

            if (loadingErrorView != null) {
                loadingErrorView.setVisibility(View.GONE);
            }

            if (mobileNetNoticeView != null) {
                mobileNetNoticeView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The speed, definition and lesson panels share this container. Hiding resets all three, so
     * callers pass false before true to clear the previous panel. The QR hides while a panel is
     * open.
     */
    protected void setRightViewVisible(boolean visible) {
        if (visible) {
            rightLayout.setVisibility(View.VISIBLE);
            hideQrCodeImage();
        } else {
            rightLayout.setVisibility(View.GONE);
            if (speedRootView != null) {
                speedRootView.setVisibility(View.GONE);
            }

            if (definitionRootView != null) {
                definitionRootView.setVisibility(View.GONE);
            }

            if (horizontalVideosListView != null) {
                horizontalVideosListView.setVisibility(View.GONE);
            }
            // Once the QR timer has run out, closing a panel no longer brings the image back.
            if (!qrCodeTimeUp) {
                showQrCodeImage();
            }
        }
    }

    /**
     * Subclasses can override these. Each layout must inflate to a single root, since initViews
     * expects exactly two children in the bottom container.
     */
    protected int getVideoBottomHorizontalLayout() {
        return R.layout.pc_course_video_bottom_horizontal_layout;
    }

    protected int getVideoBottomVertialLayout() {
        return R.layout.pc_course_video_bottom_vertial_layout;
    }

    /*
    * 本地文件返回1，网络地址返回2
    * */
    private int getVideoSourceType(String source) {
        // Empty or null counts as a network source, so it still goes through the mobile-data
        // check.
        if (TextUtils.isEmpty(source) || source.startsWith("http")) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Host callbacks for lock, rotation, back, PiP, lesson moves, list picks, homework, timed
     * uploads and player signals; the controller calls them from clicks, lesson switches and
     * handler messages.
     */
    public interface MediaControlListener {
        /**
         * 锁屏状态变化
         */
        void onLockStateChanged(boolean state);

        void onPlaybackStateChanged();

        /**
         * 点击横竖屏切换
         */
        void onScreenToggled();

        /**
         * 点击画中画
         */
        void onPipClick();

        /**
         * 点击返回
         */
        void onBackClick();

        /**
         * 切换到下一节
         */
        void onNextLesson(int position);

        /**
         * 切换到上一节
         */
        void onPreviousLesson(int position);

        /**
         * 点击课节列表中的条目
         */
        void onVideoItemSelected(int position);

        /**
         * 点击作业入口
         */
        void onHomeworkEnterClick();

        void onDefinitionChanged(int definition);

        /**
         * 定时上报
         */
        void onUploadByIntervalHandler();

        void onPlayerSignal();

        void onVideoOrTextClick(View view, boolean source);
    }

    /**
     * No-op implementation, so a host can subclass it and override only the callbacks it needs.
     */
    public static class EmptyMediaControlListener implements MediaControlListener {


        @Override
        public void onLockStateChanged(boolean state) {

        }

        @Override
        public void onPlaybackStateChanged() {

        }

        @Override
        public void onScreenToggled() {

        }

        @Override
        public void onPipClick() {

        }

        @Override
        public void onBackClick() {

        }

        @Override
        public void onNextLesson(int courseIndex) {

        }

        @Override
        public void onPreviousLesson(int courseIndex) {

        }

        @Override
        public void onVideoItemSelected(int position) {

        }

        @Override
        public void onHomeworkEnterClick() {

        }

        @Override
        public void onDefinitionChanged(int definition) {

        }

        @Override
        public void onUploadByIntervalHandler() {

        }

        @Override
        public void onPlayerSignal() {

        }

        @Override
        public void onVideoOrTextClick(View view, boolean source) {

        }
    }

    public interface ShareClickListener {
        void onShareClick();
    }

    public interface CastClickListener {
        void onCastViewClicked(View view);
    }

    /**
     * The setting and more buttons both call onSettingClick; feedback and gift share each have
     * their own method.
     */
    public interface TopToolbarClickListener {
        void onFeedbackClick(View view);

        void onSettingClick(View view);

        void onGiftShareClick(View view);
    }

    /**
     * Only the label for the current orientation is updated. In portrait, the thin bar's max is
     * set in whole seconds, so 5400000 ms gives 5400.
     */
    @Override
    protected void setTotalDuration(long total) {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalTotalTimeView.setText(StringUtils.generateTime(total));
        } else {
            portraitTotalTimeView.setText(StringUtils.generateTime(total));

            if (verticalBottomSeekBar != null) {
                verticalBottomSeekBar.setMax((int) total / 1000);
            }
        }
    }

    /**
     * The current-time label follows the same orientation split, and in portrait the thin bar's
     * progress is set in seconds as well.
     */
    @Override
    protected void onPositionUpdated(long currentTime) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalCurrentTimeView.setText(StringUtils.generateTime(currentTime));
        } else {
            portraitCurrentTimeView.setText(StringUtils.generateTime(currentTime));

            // Update the progress bar
            if (verticalBottomSeekBar != null) {
                verticalBottomSeekBar.setProgress((int) currentTime / 1000);
            }
        }
    }

    /**
     * After the base update, a position between 25000 and 25999 ms triggers the QR once: the
     * product's show count goes up by one in PlayerPrefs and `qrCodeNeedShow` is cleared, so later
     * ticks in that second do nothing.
     */
    @Override
    public long updateSeekBarProgress() {
        long position = super.updateSeekBarProgress();
        // 播放到第25秒时展示一次二维码
        if (position / 1000 == QR_TRIGGER_SECONDS) {
            if (qrCodeNeedShow && !TextUtils.isEmpty(qrCodeImageUrl)) {
                int count = PlayerPrefs.getQrCodeShowCount(context, productId);
                PlayerPrefs.saveQrCodeShowCount(context, productId, count + 1);
                showQrCodeAd();
                qrCodeNeedShow = false;
            }
        }

        this.updateProgressBar(position);
        return position;
    }

    /**
     * Updates the thin bar only in portrait while the controls are hidden. Example: a position of
     * 125400 ms gives progress 125, and a 600000 ms duration gives max 600.
     */
    private void updateProgressBar(long position){
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE &&
                !controllerVisible) {
            if (verticalBottomSeekBar != null) {
                verticalBottomSeekBar.setProgress((int) position / 1000);
                if (courseVideoView != null) {
                    // Writes the inherited `totalDuration` from the view on each call, so the max
                    // follows the duration the view reports.
                    totalDuration = courseVideoView.getDuration();
                    verticalBottomSeekBar.setMax((int) (totalDuration / 1000.0f));
                }
            }
        }
    }

    /**
     * Sizes the completion text for the current orientation, puts the play buttons back in place
     * of replay, and hides the controller.
     */
    @Override
    protected void onChangeCompleted() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        adjustCompletionWidth(isLandscape);

        setReplayViewVisible(false);

        hide();
    }

    /**
     * Landscape swaps with INVISIBLE so the button slot keeps its space; portrait uses GONE and
     * collapses it.
     */
    private void setReplayViewVisible(boolean visible) {
        if (visible) {
            horizontalReplayView.setVisibility(View.VISIBLE);
            horizontalPlayButton.setVisibility(View.INVISIBLE);

            portraitReplayView.setVisibility(View.VISIBLE);
            portraitPlayButton.setVisibility(View.GONE);
        } else {
            horizontalPlayButton.setVisibility(View.VISIBLE);
            horizontalReplayView.setVisibility(View.INVISIBLE);

            portraitPlayButton.setVisibility(View.VISIBLE);
            portraitReplayView.setVisibility(View.GONE);
        }
    }

    /**
     * Every lesson load gets a new bean with position and total play time at 0, keyed by the
     * lesson id.
     */
    private TimeKeeperBean buildTimeKeeperBean(int lessonId) {
        TimeKeeperBean timeKeeperBean = new TimeKeeperBean();
        timeKeeperBean.setCurrentPosition(0);
        timeKeeperBean.setTotalPlayTime(0);
        timeKeeperBean.setLessonId(lessonId);
        return timeKeeperBean;
    }

    public void setOnTimerUpdateListener(TimerUpdateListener timerUpdateListener) {
        this.timerUpdateListener = timerUpdateListener;
    }

    public void setOnCourseMediaControlClickListener(MediaControlListener listener) {
        mediaControlListener = listener;
    }

    /**
     * Skipped without a lesson; otherwise PlayRecordManager reads the current ids and position
     * through `controllerInfo`.
     */
    public void saveCurrentRecord() {
        if (currentCourse == null) {
            return;
        }

        progressReporter.savePlayRecord();
    }

    /**
     * Does nothing on a null or empty list. The host is told the new index before `currentCourse`
     * changes. At the last index only a toast appears: with 3 lessons and index 2 there is no
     * next.
     */
    public void playNextLesson() {
        if (courseList == null || courseList.size() <= 0) {
            return;
        }

        int courseCount = courseList.size();
        if (currentCourseIndex < courseCount - 1) {
//            播放下一节
            currentCourseIndex = currentCourseIndex + 1;
            if (!courseList.get(currentCourseIndex).isValid()) {
                ToastUtil.showSimpleMessage(getContext(), "下一讲视频资源异常！");
                return;
            }
            if (mediaControlListener != null) {
                mediaControlListener.onNextLesson(currentCourseIndex);
            }
            currentCourse = courseList.get(currentCourseIndex);
            setPlayVideoPath(true);
        } else {
            ToastUtil.showSimpleMessage(getContext(), "当前已是最后一讲！");
        }
    }

    /**
     * The mirror of playNextLesson: the index must stay within 0 and the list size, and index 0
     * shows a first-lesson toast.
     */
    public void playPreviousLesson() {
        if (courseList == null || courseList.size() <= 0) {
            return;
        }

        int courseCount = courseList.size();
        if (currentCourseIndex - 1 >= 0 && currentCourseIndex - 1 < courseCount) {
//            播放上一节
            currentCourseIndex = currentCourseIndex - 1;
            if (!courseList.get(currentCourseIndex).isValid()) {
                ToastUtil.showSimpleMessage(getContext(), "上一讲视频资源异常！");
                return;
            }
            if (mediaControlListener != null) {
                mediaControlListener.onPreviousLesson(currentCourseIndex);
            }
            currentCourse = courseList.get(currentCourseIndex);
            setPlayVideoPath(true);
        } else {
            ToastUtil.showSimpleMessage(getContext(), "当前已是第一讲！");
        }
    }

    /**
     * Needs a current lesson, and `position` must be a valid index into `courseList`. The chosen
     * title is shown as a toast. Picking the lesson already playing only updates the index,
     * highlight and panel, with no reload.
     */
    public void setPlayVideoByPos(int position) {
        if (currentCourse != null) {
            ToastUtil.showSimpleMessage(getContext(), courseList.get(position).title);
            currentCourseIndex = position;

            int previousLessonId = currentCourse.lessonId;
            CourseLesson video = courseList.get(position);
            // A different lesson saves the old record while `currentCourse` still points at it,
            // then switches and loads.
            if (previousLessonId != video.lessonId) {
                saveCurrentRecord();
                currentCourse = video;
                setPlayVideoPath(true);
            }

            if (videosListAdapter != null) {
                videosListAdapter.setSelectedId(currentCourse.lessonId);
                videosListAdapter.notifyDataSetChanged();
            }
            setRightViewVisible(false);
        }
    }

    /**
     * 加载并播放当前课节，起播位置取自播放记录
     */
    public void setPlayVideoPath(boolean isAutoPlay) {
        // Leaving this lesson cancels any running auto-next countdown first.
        cancelNextLessonCountDown();
        if (contentLayout4 != null) {
            setContentViewVisible(false);
            // 移动网络下播放在线视频需用户确认
            if (NetworkUtils.isMobileConnected(context) && getVideoSourceType(currentCourse.getPlayUrl()) != 1) {
                if (!ServiceLocator.getAppService().isAllowMobileNetPlay(context)) {
                    showMobileNetNotice();
                    return;
                }
            }
        }

        setReplayViewVisible(false);
        hideSeeMoreButton();
        if (liveType == 1) {
            titleTextView.setText("回放：" + currentCourse.title);
        } else {
            titleTextView.setText(currentCourse.title);
        }
        startPlayTime = System.currentTimeMillis();
        // The start position comes from the saved record for this user and lesson, not from the
        // caller.
        restorePlayPosition();
        TimeKeeper timeKeeper = getTimeKeeper();
        if (timeKeeper == null) {
            setTimeKeeper(new TimeKeeper(buildTimeKeeperBean(currentCourse.lessonId)));
        } else {
            timeKeeper.setTimeKeeperBean(buildTimeKeeperBean(currentCourse.lessonId));
            timeKeeper.reset();
        }
        hideController();


        courseVideoView.setVideoPath(this.currentCourse.getPlayUrl());
        courseVideoView.setRate(currentPlayRate);
        // The flag only controls whether the loading view appears; the path and rate are set in
        // both cases.
        if (isAutoPlay) {
            showLoadingView();
        }
        loadLectureContent();
    }

    /**
     * Only lessons with a positive id look up a record. A missing record starts at 0, and a
     * record's position is cast to int before it is used.
     */
    private void restorePlayPosition() {
        if (currentCourse != null && currentCourse.lessonId > 0) {
            String userId = String.valueOf(ServiceLocator.getAccountService().getUid());
            int lessonId = currentCourse.lessonId;

            DBPlayRecord record = PlayRecordManager.getPlayRecord(userId, lessonId);
            if (record != null) {
                setStartPosition((int) record.getPosition());
            } else {
                setStartPosition(0);
            }
        }
    }

    /**
     * Cancels only a countdown that has not finished yet.
     */
    private void cancelNextLessonCountDown() {
        if (nextLessonCountDown != null && !nextLessonCountDown.isFinished()) {
            nextLessonCountDown.cancel();
        }
    }

    /**
     * The LectureView is built once and added to the content layout. Each call refreshes its text
     * from `lectureContent`, using the current source type.
     */
    private void showLecture() {
        if (lectureView == null) {
            lectureView = new LectureView(context);
            contentLayout4.addView(lectureView);
            // A tap on the lecture goes through this controller's performClick, so it acts like a
            // tap on the video.
            lectureView.setLactureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        }
        boolean fromLocal = courseVideoView.isLocalVideo();
        lectureView.setContentViewByType(lectureContent, fromLocal);
        lectureView.setVisibility(View.VISIBLE);
        contentLayout4.setVisibility(View.VISIBLE);
    }

    private void setLectureContent(String content, boolean fromLocal) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (fromLocal) {
            lectureView.setContentHtml(getIJKMediaFileLectureContent(), "");
        } else {
            lectureView.setContentHtml(lectureContent);
        }
    }

    /**
     * Saved indices 0 to 5 choose the matching speed entry. Any other value falls back to entry 1,
     * the value set before the switch. Example: a saved 3 uses SPEED_VALUES[3] and
     * SPEED_TITLES[3].
     */
    private void updatePlaySpeed() {
        int curSpeed = PlayerPrefs.getSpeedIndex(context);
        String speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[1];
        currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[1];
        switch (curSpeed) {
            case 0:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[0];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[0];
                break;
            case 1:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[1];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[1];
                break;
            case 2:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[2];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[2];
                break;
            case 3:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[3];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[3];
                break;
            case 4:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[4];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[4];
                break;
            case 5:
                currentPlayRate = BaseVideoPlaySpeedView.SPEED_VALUES[5];
                speedTxt = BaseVideoPlaySpeedView.SPEED_TITLES[5];
                break;
            default:
                break;
        }
        courseVideoView.setRate(currentPlayRate);
        speedTextView.setText(speedTxt);
    }

    /**
     * True while the completion, error or mobile-network overlay is showing. The lecture and
     * homework views are not counted.
     */
    private boolean isOverlayVisible() {
        if ((completionView != null && completionView.getVisibility() == View.VISIBLE)
                || (loadingErrorView != null && loadingErrorView.getVisibility() == View.VISIBLE)
                || (mobileNetNoticeView != null && mobileNetNoticeView.getVisibility() == View.VISIBLE)) {
            return true;
        }
        return false;
    }


    /**
     * Taps do nothing while an overlay is up. If a side panel is open, the tap closes it and the
     * controller does not toggle. Only in the remaining case does the base click run.
     */
    @Override
    public boolean performClick() {
        if (isOverlayVisible()) {
            return false;
        }

        if (rightLayout.getVisibility() == View.VISIBLE) {
            setRightViewVisible(false);
        } else {
            return super.performClick();
        }
        return false;
    }

    /**
     * Double taps are ignored under overlays. Otherwise the base handling runs and the icons are
     * then set from the player's real state.
     */
    @Override
    protected void performDoubleClick() {
        if (!isOverlayVisible()) {
            super.performDoubleClick();
            setPlayStatus(courseVideoView.isPlaying());
        }
    }

    /**
     * Stops the QR timer and hides the image, clears all handler messages including the queued
     * heartbeat, and cancels the auto-next countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelQrCodeTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (nextLessonCountDown != null) {
            nextLessonCountDown.cancel();
        }
    }

    public void setSeeMoreClickListener(View.OnClickListener listener) {
        seeMoreClickListener = listener;
    }

    public void setOnPlayNextCheckListener(PlayNextCheckListener listener) {
        playNextCheckListener = listener;
    }

    /**
     * Null when there is no video view.
     */
    @Override
    public IVideoPlayer getVideoPlayer() {
        return courseVideoView != null ? courseVideoView.getMediaPlayer() : null;
    }

    public interface PlayNextCheckListener {
        void onPlayNextCheckedChanged(boolean isChecked);
    }

    /**
     * The base handling runs first. Message 6 uploads and queues the next one only while the
     * network is connected and a listener is set. Otherwise the chain stops until
     * scheduleHeartbeat finds no message 6 waiting and queues it again.
     */
    @Override
    protected void handleControllerMessage(CommonVideoController mediaController, Message msg) {
        super.handleControllerMessage(mediaController, msg);
        switch (msg.what) {
            case 6:
                if (NetworkUtils.isConnected(context)) {
                    if (mediaControlListener != null) {
                        mediaControlListener.onUploadByIntervalHandler();
                        handler.sendSignalMessageDelayed(handler.obtainMessage(6), 5 * 60 * 1000);
                    }
                }
                break;
            // Message 8 is passed straight to the host as onPlayerSignal.
            case 8:
                if (mediaControlListener != null) {
                    mediaControlListener.onPlayerSignal();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Clears the old image, makes the view visible and sizes it (adjustQrCodeSize acts only on a
     * visible view), then loads the URL with Glide. After that it restarts the display timer.
     */
    private void showQrCodeAd() {
        qrCodeImageView.setImageDrawable(null);
        qrCodeImageView.setVisibility(View.VISIBLE);
        adjustQrCodeSize();
        Glide.with(getContext()).load(qrCodeImageUrl).into(qrCodeImageView);

        // Cancelling any earlier timer stops an old onFinish from hiding the new image early.
        if (qrCodeCountDownTimer != null) {
            qrCodeCountDownTimer.cancel();
            qrCodeCountDownTimer = null;
        }

        // Ticks are ignored; only onFinish matters, and it marks the time as up and fades the
        // image out.
        qrCodeCountDownTimer = new CountDownTimer(QR_DISPLAY_DURATION_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                qrCodeTimeUp = true;
                hideQrCodeImage();
            }
        };
        qrCodeTimeUp = false;
        qrCodeCountDownTimer.start();
    }

    /**
     * Arms a single show. The next time playback passes the 25-second mark with a non-empty URL,
     * the image appears.
     */
    public void setQrCodeImageUrl(String imageUrl) {
        qrCodeImageUrl = imageUrl;
        qrCodeNeedShow = true;
    }

    /**
     * Stops the display timer and hides the image without a fade. `qrCodeTimeUp` keeps its value.
     */
    public void cancelQrCodeTimer() {
        if (qrCodeCountDownTimer != null) {
            qrCodeCountDownTimer.cancel();
            qrCodeCountDownTimer = null;
        }
        qrCodeImageView.setVisibility(View.GONE);
    }

}

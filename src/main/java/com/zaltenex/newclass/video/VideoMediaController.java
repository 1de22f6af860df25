/*
 * Adds a full set of player controls on top of CommonVideoController: portrait and landscape
 * bottom bars, a lock mode with its own seek bar, side panels for speed, definition and the video
 * list, overlays for load errors and mobile-network warnings, and a QR image shown once at 25 s
 * and hidden after about 20 s. The current item comes from a PlayListController, and every load in
 * this class goes through setPlayVideoPath, which reads definition and speed from PlayerPrefs. The
 * base class's seekBar field is shared state: orientation and lock each switch it among three
 * bars, and progress updates follow whichever bar is set. Side panels are built on first open and
 * reused. Events go out through VideoEventListener, and handler messages drive a periodic upload
 * and QR expiry.
 */
package com.zaltenex.newclass.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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

import base.BasePlayListItem;
import base.IBaseVideoView;
import base.IVideoPlayer;
import base.PlayListController;

import com.bumptech.glide.Glide;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CourseVideoDefinitionView;
import com.lorlanex.android.playercontroller.CourseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.lorlanex.android.service.ServiceLocator;

import io.vov.vitamio.utils.StringUtils;


import java.util.ArrayList;

public class VideoMediaController extends CommonVideoController implements View.OnClickListener {
    private static final String TAG = "MediaController";
    /**
     * Constructor context, used to inflate layouts, build the lock box and panels, and read or
     * write PlayerPrefs.
     */
    private Context context5;
    private Button seeMoreButton;
    private IBaseVideoView videoView;
    private LinearLayout topLayout5;
    private View horizontalBottomView;
    private View verticalBottomView;
    private RelativeLayout bottomLayout5;
    private RelativeLayout lockedBottomLayout;
    private RelativeLayout contentLayout5;
    private RelativeLayout lockedRightLayout5;
    private RelativeLayout rightLayout;
    private SeekBar lockSeekBar;
    private View lockedSeekBarLayout;
    private ImageView portraitReplayView;
    private ImageView horizontalReplayView;
    private View backView;
    private TextView titleView;
    private View portraitCastView;
    private View toggleScreenView;
    private SeekBar horizontalSeekBar;
    private SeekBar portraitSeekBar;
    private TextView horizontalCurrentTime;
    private TextView horizontalTotalTime;
    private TextView portraitCurrentTime;
    private TextView portraitTotalTime;
    private TextView speedTextView;
    private View speedPanelView;
    private TextView definitionTextView;
    private View definitionPanelView;
    private CourseVideoDefinitionView definitionView;
    private View videosButton;
    private View videosPanelView;
    private VideosPlayListAdapter videosAdapter;
    private ImageView horizontalPlayButton;
    private ImageView portraitPlayButton;
    private ImageView nextLessonButton;
    private View noticeView;
    private View loadingErrorView;
    private View mobileNetNoticeView;
    private ImageView qrCodeImage;

    /**
     * Built in code, not from a layout, and added to lockedRightLayout5. Its checked state is the
     * lock state read by isLocked, and toggling it runs setBottomLayoutByLockState.
     */
    private CheckBox lockCheckBox;
    private OnCastViewClickListener castViewClickListener;
    private View.OnClickListener seeMoreClickListener;
    private boolean seeMoreVisible = false;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private ObjectAnimator bottomInAnimator;
    private ObjectAnimator bottomOutAnimator;

    /**
     * Holds the play list and current position. Every load, the definition panel URLs and the
     * videos panel read from it.
     */
    private PlayListController<BasePlayListItem> playListController;
    /**
     * Whole seconds of playback at which a pending QR image appears. getPlayerPosition compares
     * position / 1000 against it, so any position from 25000 to 25999 ms matches.
     */
    private static final int QR_CODE_TRIGGER_SECONDS = 25;
    /**
     * Lifetime of a shown QR image: 20 * 1000 + 1 = 20001 ms. After that the countdown marks it
     * expired and fades it out.
     */
    private static final long QR_CODE_TIMEOUT_MS = 20 * 1000 + 1;
    private String qrCodeUrl;
    /**
     * Set by setQrCodeImageUrl and cleared once the image is shown, so each URL set gives at most
     * one show.
     */
    private boolean qrCodePending;
    /**
     * True once the countdown finishes. While true, closing the side panel does not bring the QR
     * image back. showQrCodeImage resets it.
     */
    private boolean qrCodeExpired;
    /**
     * Only one countdown runs at a time, because showQrCodeImage and cancelQrCode cancel the old
     * one and set this to null.
     */
    private CountDownTimer qrCodeTimer;
    /**
     * Used only as the key passed to PlayerPrefs.getShowCount and setShowCount.
     */
    private int qrCodeShowCount;
    /**
     * Wall-clock millis of the last setPlayVideoPath that got past the mobile-network check.
     * getStartPlayTime exposes it.
     */
    private long startPlayTime;
    /**
     * Receives lock, screen-toggle, back, selection, switch, upload and QR-expiry events. Every
     * call site checks it for null, so it may stay unset.
     */
    public VideoEventListener eventListener;

    /**
     * Delegates with no attributes. All setup runs in the two-argument constructor.
     */
    public VideoMediaController(Context context) {
        this(context, null);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        context5 = context;
        playListController = new PlayListController<BasePlayListItem>();

        topLayout5 = (LinearLayout) this.findViewById(R.id.common_controller_top_layout);
        bottomLayout5 = (RelativeLayout) this.findViewById(R.id.common_controller_bottom_layout);
        lockedBottomLayout = (RelativeLayout) this.findViewById(R.id.common_controller_locked_bottom_layout);
        contentLayout5 = (RelativeLayout) this.findViewById(R.id.common_controller_content_layout);
        lockedRightLayout5 = (RelativeLayout) this.findViewById(R.id.common_controller_locked_right_layout);
        // initLockCheckBox adds its box to lockedRightLayout5, so that layout must be found above
        // this call.
        initLockCheckBox();
        rightLayout = (RelativeLayout) this.findViewById(R.id.common_controller_right_layout);
        qrCodeImage = (ImageView) this.findViewById(R.id.common_iv_qrcode);
        // The video view comes from the base class. applyPlaybackSpeed below calls setRate on it,
        // so it is fetched before that call.
        videoView = super.getCommonVideoView();
        seeMoreButton = (Button) this.findViewById(R.id.btn_see_more);
        seeMoreButton.setOnClickListener(this);

        // initViews binds speedTextView and definitionTextView, which applyPlaybackSpeed and
        // updateDefinitionText write to, so it must run first.
        initViews();
        applyPlaybackSpeed();
        updateDefinitionText();

        // Runs last because it copies durations from the base class's top animations and builds
        // the bottom animators on bottomLayout5.
        initAnimations();
    }

    /**
     * Builds the lock toggle in code. Checking it notifies the listener, swaps the seek bar and
     * bottom bar through setBottomLayoutByLockState, and flips the text between the unlock and
     * lock labels.
     */
    private void initLockCheckBox() {
        lockCheckBox = new CheckBox(context5);
        lockCheckBox.setChecked(false);
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (eventListener != null) {
                    eventListener.onLockChanged(isChecked);
                }
                setBottomLayoutByLockState(isChecked);
                buttonView.setText(isChecked ? "解锁" : "锁屏");
            }
        });
        // 自定义锁屏状态button样式
        lockCheckBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        lockCheckBox.setText("锁屏");
        lockCheckBox.setBackground(context5.getResources().getDrawable(R.drawable.video_lock_state_selector));
        // The parent gives the box its layout params when it is added, so the
        // RelativeLayout.LayoutParams cast on the next line only works after addView.
        lockedRightLayout5.addView(lockCheckBox);
        RelativeLayout.LayoutParams lockBtnLayoutParams = (RelativeLayout.LayoutParams) lockCheckBox.getLayoutParams();
        lockBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // 25 dp converted to pixels for this screen's density.
        lockBtnLayoutParams.rightMargin = DensityUtils.dip2px(context5, 25.0F);
        lockCheckBox.setLayoutParams(lockBtnLayoutParams);
    }

    /**
     * Returns early when the image is already hidden, so the fade-out only plays on a visible
     * image.
     */
    private void hideQrCode() {
        if (qrCodeImage.getVisibility() == GONE || qrCodeImage.getVisibility() == INVISIBLE) {
            return;
        }

        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        qrCodeImage.setAnimation(mAnimation);
        mAnimation.start();
        qrCodeImage.setVisibility(GONE);
    }

    private void clearPlayState() {
    }

    public void resetPlayState() {
    }

    /**
     * Fades in without any check. Callers decide whether the image may show.
     */
    private void showQrCode() {
        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        qrCodeImage.setAnimation(mAnimation);
        mAnimation.start();
        qrCodeImage.setVisibility(VISIBLE);
    }

    public interface OnCastViewClickListener {
        void onCastViewClicked(View view);
    }

    public void setOnCastViewClickListener(OnCastViewClickListener castViewClickListener) {
        this.castViewClickListener = castViewClickListener;
    }

    public void setOnEventListener(VideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Shared by every slide-out of the see-more button. The button only becomes GONE when the
     * animation ends, so it stays drawn while it slides out.
     */
    private Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            seeMoreButton.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    };

    /**
     * Slide-in and slide-out copy the durations of the base class's top-bar animations, so the
     * see-more button moves in step with the top bar. Both bottom animators are built on
     * bottomLayout5.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        slideInAnimation.setDuration(topInAnimation.getDuration());
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        slideOutAnimation.setAnimationListener(hideAnimationListener);
        slideOutAnimation.setDuration(topOutAnimation.getDuration());

        bottomInAnimator = io.vov.vitamio.utils.AnimationUtils.getBottomInAnimator(context5,
                bottomLayout5, 500);
        bottomOutAnimator = io.vov.vitamio.utils.AnimationUtils.getBottomOutAnimator(context5,
                bottomLayout5, 500);
    }

    /**
     * Reads the stored speed index and applies the matching entry of SPEED_VALUES to the player
     * and of SPEED_TITLES to the label. Indexes 0 to 5 select their own entry; any other stored
     * value keeps the default entry 1. Example: a stored 3 sets rate SPEED_VALUES[3] and shows
     * SPEED_TITLES[3], while a stored -1 matches no case and uses index 1.
     */
    private void applyPlaybackSpeed() {
        int currentPlaySpeed = PlayerPrefs.getPlaySpeedIndex(context5);
        String currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[1];
        float currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[1];
        switch (currentPlaySpeed) {
            case 0:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[0];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[0];
                break;
            case 1:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[1];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[1];
                break;
            case 2:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[2];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[2];
                break;
            case 3:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[3];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[3];
                break;
            case 4:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[4];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[4];
                break;
            case 5:
                currentPlaySpeedValue = BaseVideoPlaySpeedView.SPEED_VALUES[5];
                currentPlaySpeedTitle = BaseVideoPlaySpeedView.SPEED_TITLES[5];
                break;
        }
        // Runs on construction and again after every new video path in setPlayVideoPath, so each
        // video gets the stored speed.
        videoView.setRate(currentPlaySpeedValue);
        speedTextView.setText(currentPlaySpeedTitle);
    }

    /**
     * Shows the stored definition. A value other than 1, 2 or 3 leaves the label text as it is.
     */
    private void updateDefinitionText() {
        int currentDefinition = PlayerPrefs.getDefinition(context5);
        setCurrentPlayDefinitionViewText(currentDefinition);
    }

    /**
     * Inflates the top bar, both bottom bars and the locked seek bar into their containers, then
     * binds the controls and makes this class their click listener. All three seek bars share
     * seekBarListener.
     */
    private void initViews() {
        LayoutInflater.from(context5).inflate(R.layout.pc_course_video_top_layout, topLayout5, true);
        LayoutInflater.from(context5).inflate(R.layout.discover_common_video_bottom_horizontal_layout, bottomLayout5, true);
        LayoutInflater.from(context5).inflate(R.layout.pc_course_video_bottom_vertial_layout, bottomLayout5, true);
        LayoutInflater.from(context5).inflate(R.layout.pc_locked_seekbar_layout, lockedBottomLayout, true);
        // The locked layout's first child is the inflated seek bar layout. Lock mode shows or
        // hides it as a whole.
        lockedSeekBarLayout = lockedBottomLayout.getChildAt(0);
        lockSeekBar = (SeekBar) lockedBottomLayout.findViewById(R.id.lock_sbar_controller);
        lockSeekBar.setPadding(0, 0, 0, 0);
        lockSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // The horizontal bar was inflated first and the vertical one second, so child 0 is
        // horizontal and child 1 is vertical. setMediaControllerOrientation needs both references.
        if (bottomLayout5.getChildCount() == 2) {
            horizontalBottomView = bottomLayout5.getChildAt(0);
            verticalBottomView = bottomLayout5.getChildAt(1);
        }

        portraitCastView = findViewById(R.id.icon_portrait_controller_cast);
        backView = findViewById(R.id.icon_video_controller_back_img);
        titleView = (TextView) findViewById(R.id.icon_video_controller_title_view);
        toggleScreenView = findViewById(R.id.btn_toggle_screen);
        horizontalSeekBar = (SeekBar) findViewById(R.id.sbar_controller);
        horizontalSeekBar.setPadding(0, 0, 0, 0);
        horizontalSeekBar.setOnSeekBarChangeListener(seekBarListener);
        portraitSeekBar = (SeekBar) findViewById(R.id.sbar_portrait_controller);
        portraitSeekBar.setPadding(0, 0, 0, 0);
        portraitSeekBar.setOnSeekBarChangeListener(seekBarListener);

        horizontalCurrentTime = (TextView) findViewById(R.id.tv_horizontal_controller_current_time);
        horizontalTotalTime = (TextView) findViewById(R.id.tv_horizontal_controller_total_time);
        portraitCurrentTime = (TextView) findViewById(R.id.tv_portrait_controller_current_time);
        portraitTotalTime = (TextView) findViewById(R.id.tv_portrait_controller_total_time);
        speedTextView = (TextView) findViewById(R.id.tv_horizontal_controller_speed);
        definitionTextView = (TextView) findViewById(R.id.tv_horizontal_controller_definition);
        videosButton = findViewById(R.id.chk_horizontal_controller_videos);
        horizontalPlayButton = (ImageView) findViewById(R.id.chk_horizontal_controller_start);
        portraitPlayButton = (ImageView) findViewById(R.id.icon_portrait_pause_btn);

        nextLessonButton = (ImageView) findViewById(R.id.chk_horizontal_controller_next_lesson);
        portraitReplayView = (ImageView) findViewById(R.id.portrait_controller_replay_view);
        horizontalReplayView = (ImageView) findViewById(R.id.horizontal_controller_replay_view);
        lockSeekBar = (SeekBar) lockedSeekBarLayout.findViewById(R.id.lock_sbar_controller);

        // Sets the half-screen state first, then picks the seek bar again from the actual
        // orientation, so a controller created in landscape drives the horizontal bar.
        setMediaControllerOrientation(false);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            seekBar = horizontalSeekBar;
        } else {
            seekBar = portraitSeekBar;
        }

        toggleScreenView.setOnClickListener(this);
        speedTextView.setOnClickListener(this);
        definitionTextView.setOnClickListener(this);
        videosButton.setOnClickListener(this);
        horizontalPlayButton.setOnClickListener(this);
        portraitPlayButton.setOnClickListener(this);
        nextLessonButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        portraitReplayView.setOnClickListener(this);
        horizontalReplayView.setOnClickListener(this);
        // Both bars start hidden until the controller is shown.
        topLayout5.setVisibility(View.GONE);
        bottomLayout5.setVisibility(GONE);
        portraitCastView.setOnClickListener(this);
    }

    /**
     * Switches the bottom controls between full screen and half screen. Full screen shows either
     * the locked seek bar or the horizontal bar, depending on the lock state, and shows the lock
     * toggle. Half screen always unlocks, shows the vertical bar, closes any side panel and hides
     * the lock toggle. The progress is then redrawn on whichever bar is now active.
     */
    public void setMediaControllerOrientation(boolean isFullScreen) {
        if (isFullScreen) {
            if (isLocked()) {
                seekBar = lockSeekBar;
                lockedSeekBarLayout.setVisibility(View.VISIBLE);
            } else {
                seekBar = horizontalSeekBar;
                horizontalBottomView.setVisibility(View.VISIBLE);
            }
            verticalBottomView.setVisibility(GONE);
            // 全屏 锁屏
            setLockedRightLayoutVisible(true);
        } else {
            // Unchecking fires the lock listener only if the box was checked, and that listener
            // sets seekBar to the horizontal bar. The next line must come after this one so the
            // method ends on the portrait bar.
            setVideoLockState(false);
            seekBar = portraitSeekBar;
            verticalBottomView.setVisibility(View.VISIBLE);
            horizontalBottomView.setVisibility(View.GONE);
            lockedSeekBarLayout.setVisibility(GONE);
            setRightViewVisible(false);
            // 半屏 解锁
            setLockedRightLayoutVisible(false);
        }

        updateSeekBarProgress();
    }

    /**
     * True while any of the three overlays exists and is visible. An overlay that has not been
     * inflated yet is still null and counts as not showing.
     */
    private boolean isNoticeShowing() {
        if ((noticeView != null && noticeView.getVisibility() == View.VISIBLE)
                || (loadingErrorView != null && loadingErrorView.getVisibility() == View.VISIBLE)
                || (mobileNetNoticeView != null && mobileNetNoticeView.getVisibility() == View.VISIBLE)) {
            return true;
        }

        return false;
    }

    /**
     * Dispatches by view id. The three panel buttons first hide the lock toggle and close the side
     * layout, which hides every panel, then reopen it so only the chosen panel shows. Each panel
     * is built on first use and kept for later opens.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // In landscape the lock is cleared first. The listener then does the actual screen switch.
        if (i == R.id.btn_toggle_screen) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVideoLockState(false);
            } else {
                if (lockCheckBox == null) {
                    initLockCheckBox();
                }
            }

            if (eventListener != null) {
                eventListener.onToggleScreen();
            }
        } else if (i == R.id.tv_horizontal_controller_speed) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);

            setRightViewVisible(true);
            // Built once: the speed view is added to rightLayout at full screen height, and its
            // root is found by id so later opens can show it.
            if (speedPanelView == null) {
                final BaseVideoPlaySpeedView speedView = new CourseVideoPlaySpeedView(context5);
                rightLayout.addView(speedView,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.getScreenHeight(getContext())));
                speedView.setOnCourseVideoSpeedItemClickListener(
                        new BaseVideoPlaySpeedView.OnSpeedItemClickListener() {
                    @Override
                    public void onSpeedItemClick(float speed, String speedDescription) {
                        int currentIndex;
                        // The text is mapped to an index 0 to 5, which picks the stat event and is
                        // saved for the next load. An unrecognised text gives -1, which sends no
                        // event and loads as 1.0X, but the speed is still applied below.
                        switch (speedDescription) {
                            case "0.8X":
                                currentIndex = 0;
                                break;
                            case "1.0X":
                                currentIndex = 1;
                                break;
                            case "1.2X":
                                currentIndex = 2;
                                break;
                            case "1.3X":
                                currentIndex = 3;
                                break;
                            case "1.5X":
                                currentIndex = 4;
                                break;
                            case "2.0X":
                                currentIndex = 5;
                                break;
                            default:
                                currentIndex = -1;
                                break;
                        }

                        switch (currentIndex) {
                            case 0:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click0.8x");
                                break;
                            case 1:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.0x");
                                break;
                            case 2:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.2x");
                                break;
                            case 3:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.3x");
                                break;
                            case 4:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.5x");
                                break;
                            case 5:
                                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click2.0x");
                                break;
                            default:
                                break;
                        }
                        // Saving the index, applying the rate and updating the label happen for
                        // every pick. Closing the panel last also shows the QR image again unless
                        // it has expired.
                        PlayerPrefs.setPlaySpeedIndex(context5, currentIndex);
                        videoView.setRate(speed);
                        speedTextView.setText(speedDescription);

                        setRightViewVisible(false);
                    }
                });
                // Marks the stored index as selected when the panel is first built.
                speedView.setCurrentSelectedView(PlayerPrefs.getPlaySpeedIndex(context5));
                speedPanelView = rightLayout.findViewById(R.id.course_horizontal_video_speed_root_view);
            }
            speedPanelView.setVisibility(VISIBLE);
        } else if (i == R.id.tv_horizontal_controller_definition) {
            // 切换清晰度
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);

            setRightViewVisible(true);
            // Built once, like the speed panel. definitionView is kept so its URLs can be
            // refreshed on every open.
            if (definitionPanelView == null) {
                definitionView = new CourseVideoDefinitionView(context5);
                rightLayout.addView(definitionView,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                DensityUtils.getScreenHeight(getContext())));
                definitionView.setOnCourseVideoDefinitionClickListener(
                        new CourseVideoDefinitionView.DefinitionSelectListener() {
                    @Override
                    public void onDefinitionSelected(int definition) {
                        setCurrentPlayDefinitionViewText(definition);
                        PlayerPrefs.setDefinition(context5, definition);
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
                            default:
                                break;
                        }
                        resetPlayState();
                        // Reloads the current item at the newly saved definition. Passing false
                        // skips showLoadingView.
                        setPlayVideoPath(false);

                        setRightViewVisible(false);
                    }
                });
                definitionPanelView = rightLayout.findViewById(R.id.course_horizontal_definition_root_view);
            }

            // Each open passes the current item's URLs for definitions 1, 2 and 3, plus the stored
            // choice, so the panel follows the item now playing.
            if (definitionView != null) {
                definitionView.setDefinitionUrls(
                        playListController.getCurrentPlayItem().getVideoUrlByDefinition(1),
                        playListController.getCurrentPlayItem().getVideoUrlByDefinition(2),
                        playListController.getCurrentPlayItem().getVideoUrlByDefinition(3),
                        PlayerPrefs.getDefinition(context5));
            }

            definitionPanelView.setVisibility(VISIBLE);
        } else if (i == R.id.chk_horizontal_controller_videos) {
            // 选集
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);

            setRightViewVisible(true);
            // The first open inflates the list and binds the adapter to the controller's play
            // list. Later opens only move the selection to the current position and redraw.
            if (videosPanelView == null) {
                LayoutInflater.from(context5).inflate(R.layout.pc_course_horizontal_videos_list_layout, rightLayout, true);
                videosPanelView = rightLayout.findViewById(R.id.course_horizontal_videos_list_root_view);
                RecyclerView vedioListView = (RecyclerView) rightLayout.findViewById(R.id.course_horizontal_videos_recycler_view);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context5);
                layoutManager.setAutoMeasureEnabled(true);
                vedioListView.setLayoutManager(layoutManager);
                videosAdapter = new VideosPlayListAdapter(context5);
                videosAdapter.setData(playListController.getPlayList());
                vedioListView.setAdapter(videosAdapter);
                videosAdapter.setOnItemClickListener(new VideosPlayListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Tapping the item already playing does nothing. Tapping another item
                        // notifies the listener, then setPlayVideoByPos loads it and closes the
                        // panel.
                        if (position != playListController.getCurrentPlayPosition()) {
                            if (eventListener != null) {
                                eventListener.onVideoSelected(position);
                            }
                            setPlayVideoByPos(position);
                        }
                    }
                });
                if (getCurrentPlayListItem() != null) {
                    videosAdapter.setSelectedPosition(playListController.getCurrentPlayPosition());
                }
            } else if (videosAdapter != null && getCurrentPlayListItem() != null) {
                videosAdapter.setSelectedPosition(playListController.getCurrentPlayPosition());
                videosAdapter.notifyDataSetChanged();
            }

            videosPanelView.setVisibility(VISIBLE);
        } else if (i == R.id.chk_horizontal_controller_start || i == R.id.icon_portrait_pause_btn) {
            togglePlayPause();
        } else if (i == R.id.chk_horizontal_controller_next_lesson) {
            playNextLesson();
        } else if (i == R.id.icon_video_controller_back_img) {
            Log.e("TAG","  onClick ");
            if (eventListener != null) {
                eventListener.onBackClick();
            }
        } else if (i == R.id.portrait_controller_replay_view || i == R.id.horizontal_controller_replay_view) {
            // Replay reloads the current item through setPlayVideoPath(true), which also shows the
            // loading view.
            setPlayVideoPath(true);
        } else if (i == R.id.btn_see_more) {
            if (seeMoreClickListener != null) {
                seeMoreClickListener.onClick(v);
            }
        } else if (i == R.id.icon_portrait_controller_cast) {
            if (castViewClickListener != null) {
                castViewClickListener.onCastViewClicked(v);
            }
        }
    }

    /**
     * Ending a seek leaves the end-of-video state, so the replay buttons give way to the play
     * buttons before the controller hides.
     */
    @Override
    protected void onSeekBarTouchEnd() {
        setReplayViewVisible(false);
        hide();
    }

    /**
     * Swaps the replay and play buttons in both bars. The horizontal ones use INVISIBLE so their
     * slot keeps its space; the portrait ones use GONE.
     */
    private void setReplayViewVisible(boolean visible) {
        if (visible) {
            horizontalReplayView.setVisibility(VISIBLE);
            horizontalPlayButton.setVisibility(INVISIBLE);
            portraitReplayView.setVisibility(VISIBLE);
            portraitPlayButton.setVisibility(GONE);
        } else {
            horizontalPlayButton.setVisibility(VISIBLE);
            horizontalReplayView.setVisibility(INVISIBLE);
            portraitPlayButton.setVisibility(VISIBLE);
            portraitReplayView.setVisibility(GONE);
        }
    }

    public void hideDefinitionText() {
        definitionTextView.setVisibility(GONE);
    }

    /**
     * Clears the flag at once, but the button is only removed when the slide-out ends. If the
     * button is not visible, no animation runs.
     */
    public void hideSeeMore() {
        seeMoreVisible = false;
        if (seeMoreButton.getVisibility() == VISIBLE) {
            seeMoreButton.startAnimation(slideOutAnimation);
        }
    }

    @Override
    public void hideControllerImmediately() {
        super.hideControllerImmediately();
    }

    /**
     * A non-empty path that does not start with http counts as local. https URLs also start with
     * http, so they count as remote. Null or empty gives false.
     */
    public boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }

    /**
     * After the base handling, message 6 drives the periodic upload and message 8 forwards QR
     * expiry. Message 6 posts itself again every 5 * 60 * 1000 = 300000 ms, but only while the
     * network is connected and a listener is set. If either check fails, the chain stops until
     * scheduleUploadMessage starts it again.
     */
    @Override
    protected void handleControllerMessage(CommonVideoController controller, Message msg) {
        super.handleControllerMessage(controller, msg);
        switch (msg.what) {
            case 6:
                // 定时上报
                if (NetworkUtils.isNetworkConnected(context5) && eventListener != null) {
                    eventListener.onUploadByIntervalHandler();
                    handler.sendSignalMessageDelayed(handler.obtainMessage(6), 5 * 60 * 1000);
                }
                break;
            case 8:
                if (eventListener != null) {
                    eventListener.onQrCodeExpired();
                }
                break;

            default:
                break;
        }
    }

    public boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Null-safe: without the box, the controller counts as unlocked.
     */
    public boolean isLocked() {
        return lockCheckBox != null && lockCheckBox.isChecked();
    }

    /**
     * Toggles only when the player is playing, then sets the icons from the player's state after
     * the toggle.
     */
    public void pauseIfPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            togglePlayPause();
            setPlayStatus(videoView.isPlaying());
        }
    }

    /**
     * Keeps the base mIsLocked and seekBar in step with the lock. Locking sends progress to the
     * locked seek bar, hides the controller at once and shows only that bar. Unlocking returns to
     * the horizontal bar, hides the locked bar with INVISIBLE and shows the controller.
     */
    private void setBottomLayoutByLockState(boolean isChecked) {
        if (isChecked) {
            mIsLocked = true;
            seekBar = lockSeekBar;
            hideControllerImmediately();
            lockedSeekBarLayout.setVisibility(View.VISIBLE);
        } else {
            mIsLocked = false;
            seekBar = horizontalSeekBar;
            lockedSeekBarLayout.setVisibility(View.INVISIBLE);
            showControllerWhenLocked();
        }
    }

    /**
     * Stops the countdown without running its finish step, so qrCodeExpired keeps its value, and
     * hides the image without a fade.
     */
    public void cancelQrCode() {
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
            qrCodeTimer = null;
        }

        qrCodeImage.setVisibility(View.GONE);
    }

    /**
     * Clears the old drawable so the previous image is not seen while Glide loads the new URL,
     * then restarts the expiry countdown. The countdown ticks every second but does nothing per
     * tick; it only acts in onFinish.
     */
    private void showQrCodeImage() {
        Log.d(TAG, "showQrCodeImage: ");
        qrCodeImage.setImageDrawable(null);
        qrCodeImage.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(qrCodeUrl)
                .into(qrCodeImage);

        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
            qrCodeTimer = null;
        }

        qrCodeTimer = new CountDownTimer(QR_CODE_TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                qrCodeExpired = true;
                hideQrCode();
            }
        };
        // Reset before start, so a new image counts as live until its own countdown ends.
        qrCodeExpired = false;
        qrCodeTimer.start();
    }

    /**
     * Checks the QR trigger each time the base class reads the position. Integer division makes
     * the test true for the whole 25th second, for example 25400 / 1000 = 25. The pending flag is
     * therefore cleared right after the first show, so the image does not show again within that
     * second.
     */
    @Override
    protected long getPlayerPosition() {
        long position = super.getPlayerPosition();
        Log.d(TAG, "preformUpdateProgress: " + position + "/" + qrCodePending + "/" + qrCodeUrl);
        if (position / 1000 == QR_CODE_TRIGGER_SECONDS && qrCodePending
                && !TextUtils.isEmpty(qrCodeUrl)) {
            // Increments the stored show counter before the image appears.
            int showCount = PlayerPrefs.getShowCount(context5, qrCodeShowCount);
            PlayerPrefs.setShowCount(context5, qrCodeShowCount, showCount + 1);
            showQrCodeImage();
            qrCodePending = false;
        }

        return position;
    }

    /**
     * A null next item means the end of the list, and an invalid one blocks the switch. In both
     * cases a toast shows and nothing loads. When the next item is valid, the listener gets the
     * current position, then setPlayVideoPath(true) loads whatever item the controller now reports
     * as current.
     */
    private void playNextLesson() {
        boolean switchNext = false;
        BasePlayListItem nextPlayLesson = playListController.getNextPlayItem();
        if (nextPlayLesson != null) {
            if (nextPlayLesson.isValidVideo()) {
                switchNext = true;
                if (eventListener != null) {
                    eventListener.onBeforeSwitch(playListController.getCurrentPlayPosition());
                }
            } else {
                ToastUtil.showSimpleMessage(getContext(), "下一讲视频资源异常！");
            }
        } else {
            ToastUtil.showSimpleMessage(getContext(), "当前已是最后一讲！");
        }

        if (switchNext) {
            resetPlayState();
            setPlayVideoPath(true);
        }
    }

    /**
     * Maps definition codes 1, 2 and 3 to their own labels, the same codes that send the Ultra, HD
     * and SD stat events in the definition panel. Any other code leaves the text unchanged.
     */
    private void setCurrentPlayDefinitionViewText(int definition) {
        switch (definition) {
            case 1:
                definitionTextView.setText("超清");
                break;
            case 3:
                definitionTextView.setText("标清");
                break;
            case 2:
                definitionTextView.setText("高清");
                break;
            default:
                break;
        }
    }

    /**
     * Goes through the box so the lock listener runs and the layout follows. Setting the value the
     * box already holds fires no listener.
     */
    private void setVideoLockState(boolean checked) {
        if (lockCheckBox != null) {
            lockCheckBox.setChecked(checked);
        }
    }

    /**
     * Sets the icons of both bars from one state, so the horizontal and portrait buttons always
     * match.
     */
    public void setPlayStatus(boolean playing) {
        if (playing) {
            horizontalPlayButton.setImageResource(R.mipmap.pc_horizontal_media_controller_play_icon);
            portraitPlayButton.setImageResource(R.mipmap.pc_vertical_media_controller_play_icon);
        } else {
            horizontalPlayButton.setImageResource(R.mipmap.pc_horizontal_media_controller_pause_icon);
            portraitPlayButton.setImageResource(R.mipmap.pc_vertical_media_controller_pause_icon);
        }
    }

    /**
     * Showing forces the side layout to full height and hides the QR image so the two do not
     * overlap. Hiding closes each of the three panels that exists and shows the QR image again
     * unless its countdown has ended.
     */
    protected void setRightViewVisible(boolean visible) {
        if (visible) {
            rightLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightLayout.setLayoutParams(layoutParams);
            rightLayout.requestLayout();

            // 显示右侧面板后，隐藏二维码
            hideQrCode();
        } else {
            rightLayout.setVisibility(View.GONE);
            if (speedPanelView != null) {
                speedPanelView.setVisibility(GONE);
            }
            if (definitionPanelView != null) {
                definitionPanelView.setVisibility(GONE);
            }
            if (videosPanelView != null) {
                videosPanelView.setVisibility(GONE);
            }

            // 显示二维码
            if (!qrCodeExpired) {
                showQrCode();
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the lock toggle's space in the layout.
     */
    public void setLockedRightLayoutVisible(boolean visible) {
        if (visible) {
            lockedRightLayout5.setVisibility(View.VISIBLE);
        } else {
            lockedRightLayout5.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the upload chain only when no message 6 is queued, so repeated calls never run two
     * chains side by side, and only when the device is online.
     */
    public void scheduleUploadMessage() {
        if (handler != null
                && !handler.hasMessages(6)
                && NetworkUtils.isNetworkConnected(context5)) {
            handler.sendSignalMessageDelayed(handler.obtainMessage(6), 5 * 60 * 1000);
        }
    }

    public RelativeLayout getBottomLayout() {
        return bottomLayout5;
    }

    public BasePlayListItem getCurrentPlayListItem() {
        return playListController.getCurrentPlayItem();
    }

    /**
     * Order matters: the position is set first so setPlayVideoPath loads the new item, and the
     * side panel closes after that.
     */
    public void setPlayVideoByPos(int position) {
        playListController.setCurrentPlayPosition(position);
        resetPlayState();
        setPlayVideoPath(true);
        setRightViewVisible(false);
    }

    /**
     * Updates the controller and, if the videos panel has already been built, its adapter. If the
     * panel has not been built yet, the adapter takes the list from the controller when it is
     * first created.
     */
    public void setPlayList(ArrayList<BasePlayListItem> videoList) {
        playListController.setPlayList(videoList);
        if (videosAdapter != null) {
            videosAdapter.setData(videoList);
            videosAdapter.notifyDataSetChanged();
        }
    }

    public void setVideoPlayListView(boolean videoPlayListView) {
        if (videoPlayListView) {
            videosButton.setVisibility(VISIBLE);
        } else {
            videosButton.setVisibility(GONE);
        }
    }

    public void setStartPosition(long position) {
        if (videoView != null) {
            videoView.setPosition(position);
        }
    }

    /**
     * A tap is swallowed while an overlay shows. When a side panel is open, the tap closes it
     * instead of toggling the controls. Only otherwise does the base class handle the tap.
     */
    @Override
    public boolean performClick() {
        if (isNoticeShowing()) {
            return false;
        }

        if (rightLayout.getVisibility() == VISIBLE) {
            setRightViewVisible(false);
            return false;
        }

        return super.performClick();
    }

    /**
     * Ignored while an overlay shows. Otherwise, after the base handling, the icons are set from
     * the player's actual state.
     */
    @Override
    protected void performDoubleClick() {
        if (!isNoticeShowing()) {
            super.performDoubleClick();
            setPlayStatus(this.videoView.isPlaying());
        }
    }

    /**
     * Hiding the content area also hides each overlay created so far, so the next show starts with
     * none of them visible.
     */
    protected void setContentViewVisible(boolean contentVisible) {
        if (contentVisible) {
            contentLayout5.setVisibility(VISIBLE);
        } else {
            contentLayout5.setVisibility(GONE);
            if (noticeView != null) {
                noticeView.setVisibility(View.GONE);
            }

            if (loadingErrorView != null) {
                loadingErrorView.setVisibility(View.GONE);
            }

            if (mobileNetNoticeView != null) {
                mobileNetNoticeView.setVisibility(View.GONE);
            }
        }
    }

    public void showContent() {
        playListController.getCurrentPlayItem();
        setContentViewVisible(true);
    }

    public void showDefinitionText() {
        definitionTextView.setVisibility(VISIBLE);
    }

    /**
     * Same rule as isLocalPath. https URLs also start with http, so they give 2 as well; for
     * example, a file path gives 1 and an https address gives 2.
     */
    private int getSourceType(String playVideoUrl) {
        // 1 为本地路径，网络地址或空地址为 2
        return !TextUtils.isEmpty(playVideoUrl) && !playVideoUrl.startsWith("http") ? 1 : 2;
    }

    /**
     * Pauses playback and replaces any error overlay with the mobile-network notice. The notice is
     * inflated once. Its continue button stores permission for mobile playback and reloads, and
     * the reload then passes the check in setPlayVideoPath.
     */
    public void showMobileNetNotice() {
        pauseIfPlaying();
        hideLoadingError();
        if (mobileNetNoticeView == null) {
            LayoutInflater.from(context5).inflate(R.layout.pc_course_video_mobile_net_notice_layout, contentLayout5, true);
            mobileNetNoticeView = contentLayout5.findViewById(R.id.course_video_mobile_net_notice_root_view);
            mobileNetNoticeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止点击穿透
                }
            });
            contentLayout5.findViewById(R.id.course_video_mobile_net_continue_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceLocator.getAppService().setAllowMobileNetPlay(context5, true);
                    setPlayVideoPath(true);
                }
            });
        }
        mobileNetNoticeView.setVisibility(View.VISIBLE);

        setContentViewVisible(true);
    }

    private void hideLoadingError() {
        if (loadingErrorView != null) {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call, inflates the error overlay, which is visible as soon as it is inflated.
     * Later calls make it visible again. Retry reloads only when the device is online; otherwise a
     * toast says there is no network.
     */
    public void showLoadingError() {
        hideLoadingError();
        if (loadingErrorView == null) {
            LayoutInflater.from(context5).inflate(R.layout.pc_course_video_loading_error_layout, contentLayout5, true);
            loadingErrorView = contentLayout5.findViewById(R.id.course_video_loading_error_root_view);
            contentLayout5.findViewById(R.id.course_video_loading_error_retry_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        setPlayVideoPath(true);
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
     * Loads the current play item at the stored definition; with no current item, nothing happens.
     * Overlays are hidden first. On a mobile network, a remote URL without stored permission shows
     * the notice and returns before anything loads. Otherwise the title, start time and player
     * path are set, the definition label follows the loaded URL, and the stored speed is applied
     * again. toSeekZero only decides whether the loading view appears.
     */
    public void setPlayVideoPath(boolean toSeekZero) {
        BasePlayListItem playItem = playListController.getCurrentPlayItem();
        if (playItem != null) {
            String playVideoUrl = playItem.getPlayVideoUrl(PlayerPrefs.getDefinition(context5));
            if (contentLayout5 != null) {
                setContentViewVisible(false);
                // The mobile check only runs when the content layout exists. getSourceType returns
                // 1 only for local paths, and those skip the notice.
                if (NetworkUtils.isMobileNetwork(getContext())
                        && getSourceType(playVideoUrl) != 1
                        && !ServiceLocator.getAppService().isAllowMobileNetPlay(context5)) {
                    showMobileNetNotice();
                    return;
                }
            }
            setReplayViewVisible(false);
            hideSeeMore();
            titleView.setText(playItem.getName());
            startPlayTime = System.currentTimeMillis();
            clearPlayState();
            hideController();
            videoView.setVideoPath(playVideoUrl);
            // A definition above 0 means the URL matches a known definition, so the label shows
            // it. Otherwise the label is hidden.
            int videoDefinition = playItem.getVideoDefinitionByUrl(playVideoUrl);
            if (videoDefinition > 0) {
                showDefinitionText();
                setCurrentPlayDefinitionViewText(videoDefinition);
            } else {
                hideDefinitionText();
            }
            applyPlaybackSpeed();

            if (toSeekZero) {
                showLoadingView();
            }
        }
    }

    /**
     * Arms one show: the image appears once playback reaches 25 s, as checked in
     * getPlayerPosition.
     */
    public void setQrCodeImageUrl(String qrCode) {
        qrCodeUrl = qrCode;
        qrCodePending = true;
    }

    /**
     * Callbacks this controller raises. The host reacts to back, screen toggle, list selection and
     * lock changes, and receives the upload and QR-expiry events that handler messages drive.
     */
    public interface VideoEventListener {

        void onBackClick();

        void onToggleScreen();

        void onVideoSelected(int position);

        void onLockChanged(boolean isLock);

        /**
         * 切换下一讲的时候 先调用
         * @param currentPlayPosition 当前播放的位置
         */
        void onBeforeSwitch(int currentPlayPosition);

        /**
         * 定时器 用户上报
         */
        void onUploadByIntervalHandler();

        /**
         * 二维码失效
         */
        void onQrCodeExpired();
    }

    // See more 按钮点击监听
    public void setSeeMoreClickListener(View.OnClickListener seeMoreClickListener) {
        this.seeMoreClickListener = seeMoreClickListener;
    }

    /**
     * Makes the button visible at once and slides it in from the left.
     */
    public void showSeeMore() {
        seeMoreVisible = true;
        seeMoreButton.startAnimation(slideInAnimation);
        seeMoreButton.setVisibility(VISIBLE);
    }

    /**
     * Returns 0 when there is no video view; getDuration does the same.
     */
    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }

        return 0;
    }

    /**
     * Shown at the end of a video: the replay buttons replace the play buttons, the lock is
     * released so the controls can be used, and the controller stays up.
     */
    public void showReplayState() {
        setReplayViewVisible(true);
        setVideoLockState(false);
        showControllerAfterPause();
    }

    /**
     * 显示castview
     */
    public void showPortraitCast() {
        portraitCastView.setVisibility(View.VISIBLE);
    }

    public long getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void resumeIfPaused() {
        if (videoView != null && !videoView.isPlaying()) {
            togglePlayPause();
            setPlayStatus(this.videoView.isPlaying());
        }
    }

    @Override
    public IVideoPlayer getVideoPlayer() {
        return videoView != null ? videoView.getMediaPlayer() : null;
    }

    /**
     * Writes only the label for the current orientation. The other label keeps its text until an
     * update arrives while the screen is in its orientation.
     */
    @Override
    protected void setTotalDuration(long totalDuration) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalTotalTime.setText(StringUtils.generateTime(totalDuration));
        } else {
            portraitTotalTime.setText(StringUtils.generateTime(totalDuration));
        }
    }

    /**
     * Same orientation rule as setTotalDuration, applied to the current-time labels.
     */
    @Override
    protected void onPositionUpdated(long newPosition) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalCurrentTime.setText(StringUtils.generateTime(newPosition));
        } else {
            portraitCurrentTime.setText(StringUtils.generateTime(newPosition));
        }
    }

    /**
     * Animates the base class's top layout with its own animation and the bottom area with
     * bottomOutAnimator, which was built on bottomLayout5.
     */
    @Override
    protected void hideControlsAnimated() {
        topLayout.startAnimation(topOutAnimation);
        bottomOutAnimator.start();
    }

    /**
     * The layouts are made visible before the animations start, so the slide-in can be seen.
     */
    @Override
    protected void showControls() {
        topLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        topLayout.startAnimation(topInAnimation);
        bottomInAnimator.start();
    }

    /** Hides the top bar, for a player that shows no title or back button. */
    public void hideTopBar() {
        topLayout5.setVisibility(View.GONE);
    }

    /** Hides the next-lesson button, for a player of a single video. */
    public void hideNextButton() {
        nextLessonButton.setVisibility(View.GONE);
    }

    /** The first frame plays: the first-load state ends. */
    public void handleFirstPlay() {
        hideFirstLoading();
    }

    /**
     * Stops the QR countdown and drops every queued handler message, which ends the periodic
     * upload chain.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelQrCode();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

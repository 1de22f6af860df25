/*
 * Media controller that marks a course video's paragraphs on the seek bar and pops up paragraph
 * tips while the video plays. initViews picks the landscape or portrait marker container and, once
 * the player is prepared, initVideoLockCheckBox draws start and range markers and fills
 * paragraphMap as a second-by-second paragraph lookup. Each position read in getPlayerPosition
 * checks that map, and entering a paragraph other than currentParagraph selects it and notifies
 * the ParagraphSelectListener. Orientation changes and late seek-bar measurement redraw the
 * markers, and the question icon toggles the per-lesson tips setting kept in PrefStore.
 */
package com.zaltenex.newclass.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.PopupWindowCompat;

import base.IVideoPlayer;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.lorlanex.android.studycenter.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习中心播放控制器，在进度条上显示段落标记
 * 继承自{@link com.lorlanex.android.playercontroller.CourseDetailMediaController}
 */
public class StudyCenterMediaController extends CourseDetailMediaController {
    /**
     * Message code posted on the base handler 3000 ms after a tips popup is shown.
     */
    private static final int HIDE_TIPS_MESSAGE = 1004;
    /**
     * Maps each whole second of playback to the paragraph covering it; a range paragraph fills
     * every second from start to end inclusive, and a later paragraph overwrites an earlier one on
     * shared seconds.
     */
    private Map<Integer, CSProParagraphInfo> paragraphMap = new HashMap<>();
    private FrameLayout landscapeContainer;
    private FrameLayout portraitContainer;
    /**
     * The container matching the current orientation; new markers are only added here.
     */
    private FrameLayout currentContainer;
    /**
     * Last paragraph selected outside picture-in-picture mode, used to tell a newly reached
     * paragraph from the one already selected.
     */
    private CSProParagraphInfo currentParagraph;
    private VideoParagraphTipsWindow tipsWindow;

    /**
     * False means a draw was skipped because the seek bar had no width yet; onMeasure then redraws
     * and sets it back to true.
     */
    private boolean needsLayout = true;

    private StudyCenterMediaController.ParagraphSelectListener eventListener;
    private ImageView questionIcon;
    /**
     * Whether reaching a paragraph during playback selects it; loaded per lesson from PrefStore
     * and toggled by questionIcon.
     */
    private boolean tipsEnabled = true;

    public interface ParagraphSelectListener {
        void onParagraphSelected(CSProParagraphInfo paragraphInfo);
    }

    public StudyCenterMediaController(Context context) {
        this(context, null);
    }

    public StudyCenterMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getVideoBottomHorizontalLayout() {
        return R.layout.sc_video_bottom_horizontal_layout1;
    }

    @Override
    protected int getVideoBottomVertialLayout() {
        return R.layout.sc_video_bottom_vertial_layout;
    }

    public void selectParagraph(CSProParagraphInfo selected) {
        // In picture-in-picture mode the selection is not remembered, but the listener is still
        // told.
        if (!inPictureInPictureMode) {
            currentParagraph = selected;
        }

        if (eventListener != null) {
            eventListener.onParagraphSelected(selected);
        }
    }

    /* 清除进度条上的段落标记 */
    private void hideQrCodeImage() {
        if (currentContainer != null && currentContainer.getChildCount() > 0) {
            currentContainer.removeAllViews();
            paragraphMap.clear();

            questionIcon.setVisibility(GONE);
        }
    }

    /**
     * True only when a record is loaded and its paragraph list is non-empty.
     */
    private boolean showQrCodeImage() {
        return getCurrentCourseRecordDetailBean() != null && !CollectionUtils.isEmpty(getCurrentCourseRecordDetailBean().paragraphList);
    }

    @Override
    public void onOrientationChanged() {
        super.onOrientationChanged();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentContainer = landscapeContainer;
        } else {
            currentContainer = portraitContainer;
        }
        // Clears and redraws the markers in the container for the new orientation.
        if (currentContainer != null && showQrCodeImage()) {
            hideQrCodeImage();
            initVideoLockCheckBox();
        }
    }

    /**
     * 在进度条上添加段落标记
     */
    public void initVideoLockCheckBox() {
        // Starts from an empty container and map so repeated calls don't stack markers.
        hideQrCodeImage();

        List<CSProParagraphInfo> paragraphList = getCurrentCourseRecordDetailBean().paragraphList;
        if (CollectionUtils.isEmpty(paragraphList)) {
            return;
        }
        // Marker positions are derived from the duration in milliseconds, so nothing is drawn
        // until the player reports one.
        long duration = getDuration();
        if (duration <= 0) {
            return;
        }
        int seekBarWidth = seekBar.getWidth();
        // The width is 0 before layout; needsLayout=false asks onMeasure to call this again.
        if (seekBarWidth <= 0) {
            // 宽度未就绪，测量后重试
            this.needsLayout = false;
            return;
        }
        Log.i("MediaController", seekBar.getWidth() + "," + seekBarWidth + "," + seekBar.getHeight());

        // Created once and reused; its click casts the clicked view's tag to a paragraph, selects
        // it and closes the popup.
        if (tipsWindow == null) {
            tipsWindow = new VideoParagraphTipsWindow(getContext());
            tipsWindow.setOnTipsClickListener(v1 -> {
                Log.i("MediaController", "onHomeWorkPointsClickListener");
                CSProParagraphInfo paragraph = (CSProParagraphInfo) v1.getTag();
                selectParagraph(paragraph);
                dismissHomeworkTipsView();
            });
        }

        if (getCurrentCourseRecordDetailBean() != null) {
            tipsEnabled = PrefStore.getInstance().isScBulletQuestion(getCurrentCourseRecordDetailBean().lessonId);
        }

        paragraphMap.clear();

        questionIcon.setVisibility(VISIBLE);
        questionIcon.setSelected(tipsEnabled);
        for (int i = 0; i < paragraphList.size(); i++) {
            CSProParagraphInfo paragraph = paragraphList.get(i);
            // A paragraph with an end point covers every second from start to end, e.g. start 30
            // and end 33 map seconds 30, 31, 32 and 33; otherwise only its start second is mapped.
            if (paragraph.getEndPoint() > 0) {
                for (int j = paragraph.getStartPoint(); j <= paragraph.getEndPoint(); j++) {
                    paragraphMap.put(j, paragraph);
                }
            } else {
                paragraphMap.put(paragraph.getStartPoint(), paragraph);
            }

            ImageView tipsView = (ImageView) LayoutInflater.from(getContext())
                    .inflate(R.layout.sc_layout_paragraph_point_view, null);
            int tipsWidth = getResources().getDimensionPixelSize(R.dimen.sc_paragraph_point_view_width);
            //设置初始标志点
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tipsWidth, seekBar.getHeight());
            // Start points are in seconds and duration in milliseconds, hence the factor 1000:
            // start 30 s on a 600 px bar with 120000 ms gives 30*600*1000/120000 = 150 px.
            layoutParams.leftMargin = (int) (paragraph.getStartPoint() * seekBarWidth * 1000L / (float) duration);
            currentContainer.addView(tipsView, layoutParams);
            tipsView.setTag(paragraph);
            tipsView.setOnClickListener(v -> showTipsForParagraph((CSProParagraphInfo) v.getTag(), tipsView));

            // 设置范围标志点时
            if (paragraph.getEndPoint() > 0 && paragraph.getEndPoint() - paragraph.getStartPoint() > 0) {
                ImageView rangePointView = (ImageView) LayoutInflater.from(getContext())
                        .inflate(R.layout.sc_layout_paragraph_point_view, null);
                //范围标志点不显示图片
                rangePointView.setImageResource(0);
                //设置范围 标志点
                int rangePointViewWidth = (int) (1000.0f * (paragraph.getEndPoint() - paragraph.getStartPoint()) / duration * seekBarWidth) - tipsWidth;
                // The bar spans start to end minus the start marker's width: start 30, end 60, 600
                // px and 120000 ms give 150 px, minus tipsWidth 10 gives 140 px.
                FrameLayout.LayoutParams rangePointViewParams = new FrameLayout.LayoutParams(rangePointViewWidth, seekBar.getHeight());
                // Shifted by tipsWidth so the bar begins right after the start marker, at 160 px
                // in the same example.
                rangePointViewParams.leftMargin = (int) (paragraph.getStartPoint() * seekBarWidth * 1000L / (float) duration) + tipsWidth;
                currentContainer.addView(rangePointView, rangePointViewParams);
                rangePointView.setTag(paragraph);
                // Taps on the range bar anchor the popup at the paragraph's start marker.
                rangePointView.setOnClickListener(v -> showTipsForParagraph((CSProParagraphInfo) v.getTag(), tipsView));
            }
        }
    }

    private void showTipsForParagraph(CSProParagraphInfo paragraph, View tipsView) {
        tipsWindow.getTitleView().setTag(paragraph);

        tipsWindow.showTips(paragraph.getName());

        showHomeworkTipsView(tipsView);
    }

    public void dismissHomeworkTipsView() {
        // Dismisses only while the controller is attached to a window.
        if (getWindowToken() != null) {
            tipsWindow.dismiss();
        }
    }

    /**
     * Same lookup as showParagraphTipsAt but only reports whether position lies in a paragraph
     * other than currentParagraph, without selecting it or checking playback state; position/1000
     * is integer division, so 2999 ms maps to second 2.
     */
    public boolean updateProgressBar(long position) {
        if (paragraphMap.size() > 0) {
            int second = Math.round(position / 1000);
            CSProParagraphInfo selected = currentParagraph;
            if (paragraphMap.containsKey(second)) {
                CSProParagraphInfo current = paragraphMap.get(second);
                if (selected == null || selected.getId() != current.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether playback can go on from position, in milliseconds: it lies before the end. */
    public boolean canPlayAt(long position) {
        return position >= 0 && position < getDuration();
    }

    /** Playback reached the end: the play buttons show the paused state. */
    public void onPlayCompleted() {
        setPlayStatus(false);
    }

    public boolean showParagraphTipsAt(long position) {
        // No tips while the video is not playing.
        if (!courseVideoView.isPlaying()) {
            return false;
        }
        if (paragraphMap.size() > 0) {
            int second = Math.round(position / 1000);
            CSProParagraphInfo selected = currentParagraph;
            if (paragraphMap.containsKey(second)) {
                CSProParagraphInfo current = paragraphMap.get(second);
                // Paragraphs are compared by id; once selectParagraph stores current, later calls
                // inside that paragraph return false.
                if (selected == null || selected.getId() != current.getId()) {
                    // 弹题
                    selectParagraph(current);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected long getPlayerPosition() {
        long position = super.getPlayerPosition();
        // Each position read doubles as the trigger for paragraph tips when they are enabled; the
        // position is returned unchanged.
        if (tipsEnabled) {
            showParagraphTipsAt(position);
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Retries a draw that initVideoLockCheckBox skipped for lack of width.
        if (seekBar.getWidth() > 0 && !needsLayout && showQrCodeImage()) {
            initVideoLockCheckBox();
            needsLayout = true;
        }
    }

    private static int buildTimeKeeperBean(int size) {
        // WRAP_CONTENT becomes an UNSPECIFIED spec so the content sizes itself; any other value is
        // taken as an exact size, e.g. 200 becomes EXACTLY 200.
        int mode = size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    public void setOnEventListener(StudyCenterMediaController.ParagraphSelectListener l) {
        this.eventListener = l;
    }

    // 提示点击显示的提示布局
    public void showHomeworkTipsView(View view) {
        tipsWindow.getContentView().measure(
                buildTimeKeeperBean(tipsWindow.getWidth()),
                buildTimeKeeperBean(tipsWindow.getHeight()));
        // Centres the popup over the anchor: a 20 px anchor and a 100 px popup give xMove -40.
        int xMove = (view.getWidth() - tipsWindow.getContentView().getMeasuredWidth()) / 2;
        // The negative offset lifts the popup from below the anchor to above it, leaving a 2 dp
        // gap.
        int yMove = -(tipsWindow.getContentView().getMeasuredHeight() + view.getHeight() + DensityUtils.dp2px(getContext(), 2.0f));
        PopupWindowCompat.showAsDropDown(tipsWindow, view, xMove, yMove, Gravity.START);
        handler.sendSignalMessageDelayed(handler.obtainMessage(HIDE_TIPS_MESSAGE), 3000);
    }

    @Override
    protected void initViews() {
        super.initViews();

        questionIcon = findViewById(R.id.icon_portrait_question);
        landscapeContainer = findViewById(R.id.paragraph_view);
        portraitContainer = findViewById(R.id.paragraph_portrait_view);
        // Both containers stay visible; only currentContainer receives new markers.
        landscapeContainer.setVisibility(VISIBLE);
        portraitContainer.setVisibility(VISIBLE);

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentContainer = landscapeContainer;
        } else {
            currentContainer = portraitContainer;
        }

        // Markers need the duration, which is known once the player is prepared.
        courseVideoView.setOnPreparedListener(new IVideoPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IVideoPlayer mp) {
                if (getCurrentCourseRecordDetailBean() != null && currentContainer != null) {
                    initVideoLockCheckBox();
                }
            }
        });

        questionIcon.setImageResource(R.drawable.sc_btn_pay_question);

        // Hidden until initVideoLockCheckBox draws markers for a record with paragraphs.
        questionIcon.setVisibility(GONE);
        questionIcon.setOnClickListener(v-> {
            // The toggled value is saved under the current lesson id, where initVideoLockCheckBox
            // reads it back.
            tipsEnabled = !tipsEnabled;
            questionIcon.setSelected(tipsEnabled);

            if (getCurrentCourseRecordDetailBean() != null) {
                PrefStore.getInstance().setScBulletQuestion(getCurrentCourseRecordDetailBean().lessonId, tipsEnabled);
            }
        });
    }
}

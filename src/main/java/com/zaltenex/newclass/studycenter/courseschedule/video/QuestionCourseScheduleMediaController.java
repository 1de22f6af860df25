/*
 * Adds question-set paragraph markers to the course-schedule player's seek bar. When the player is
 * prepared, when the orientation changes, or once the seek bar is measured, initLockCheckBox draws
 * a marker for each paragraph, plus a span bar for ranged ones, into the container for the current
 * orientation. It also fills paragraphMap, which maps seconds to paragraphs. Each position poll
 * through getPlayerPosition checks that map and notifies the OnParagraphClickListener when
 * playback enters a new paragraph. The question icon turns this automatic check on or off and
 * saves the choice per paragraph point in PrefStore.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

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

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

import base.IVideoPlayer;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.video.VideoParagraphTipsWindow;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionCourseScheduleMediaController extends CourseScheduleMediaController {
    /**
     * The message sent to the handler three seconds after the tips popup is shown.
     */
    private final static int MSG_HIDE_TIPS = 1004;

    private FrameLayout currentParagraphContainer;
    private FrameLayout landscapeParagraphContainer;
    private FrameLayout portraitParagraphContainer;

    private VideoParagraphTipsWindow tipsWindow;
    /**
     * Keys are whole seconds of the video. A ranged paragraph fills every second from its start
     * through its end, and a later paragraph overwrites any seconds it shares with an earlier one.
     */
    private Map<Integer, CSProParagraphInfo> paragraphMap = new HashMap<>();

    /**
     * The last paragraph reported while not in picture-in-picture, kept so the same paragraph is
     * not reported again while playback stays inside it.
     */
    private CSProParagraphInfo currentParagraph;

    private ImageView questionIcon;
    /**
     * Set to false when markers were requested before the seek bar had a width; onMeasure then
     * retries once a width exists.
     */
    private boolean paragraphLayoutDone = true;
    /**
     * Whether position polls trigger paragraphs automatically; it is reloaded from PrefStore for
     * each item and flipped by the question icon.
     */
    private boolean showParagraphPoints = true;

    public QuestionCourseScheduleMediaController(Context context) {
        this(context, null);
    }

    public QuestionCourseScheduleMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts only when the container has children; otherwise the map and the icon are left as they
     * are.
     */
    private void hideQrCode() {
        if (currentParagraphContainer != null &&
                currentParagraphContainer.getChildCount() > 0) {
            currentParagraphContainer.removeAllViews();
            paragraphMap.clear();
            questionIcon.setVisibility(View.GONE);
        }
    }

    private boolean showQrCode() {
        return getCurrentPlayListItem() != null && !CollectionUtils.isEmpty(getCurrentPlayListItem().getParagraphInfos());
    }

    /**
     * The container is switched first, so the rebuilt markers land in the layout for the new
     * orientation. It is cleared even when the current item has no paragraphs, as it may still
     * hold the markers of an item played earlier in this orientation.
     */
    @Override
    public void onOrientationChanged() {
        super.onOrientationChanged();
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            currentParagraphContainer = landscapeParagraphContainer;
        } else {
            currentParagraphContainer = portraitParagraphContainer;
        }

        if (currentParagraphContainer != null) {
            hideQrCode();
            if (showQrCode()) {
                initLockCheckBox();
            }
        }
    }

    /**
     * Rebuilds the markers for the current item from scratch. It stops without drawing when the
     * duration is not yet positive, and it defers when the seek bar has not been measured.
     */
    public void initLockCheckBox() {
        hideQrCode();
        List<CSProParagraphInfo> paragraphInfos = getCurrentPlayListItem().getParagraphInfos();
        if (!CollectionUtils.isEmpty(paragraphInfos)) {
            long duration = getDuration();
            // This return does not set paragraphLayoutDone to false, so onMeasure does not retry
            // because of it; the prepared callback is what draws the markers later.
            if (duration <= 0) {
                return;
            }
            int progressBarWidth = seekBar.getWidth();
            if (progressBarWidth <= 0) {
                paragraphLayoutDone = false;
                return;
            }
            Log.i("MediaController", seekBar.getWidth() + "," + progressBarWidth + "," + seekBar
                    .getHeight());

            // The popup is created once here and then reused; showHomeworkTipsView and
            // dismissHomeworkTipsView rely on it already existing.
            if (tipsWindow == null) {
                tipsWindow = new VideoParagraphTipsWindow(getContext());
                // Reads the paragraph from the clicked view's tag, which
                // onParagraphClicked(paragraph, view) sets on the title view before showing the
                // tips.
                tipsWindow.setOnTipsClickListener(v -> {
                            Log.i("MediaController", "onHomeWorkPointsClickListener");
                            onParagraphClicked((CSProParagraphInfo) v.getTag());
                            dismissHomeworkTipsView();
                        }
                );
            }

            if (getCurrentPlayListItem() != null) {
                showParagraphPoints = PrefStore.getInstance()
                        .isScBulletQuestion(getCurrentPlayListItem().getParagraphPoint());
            }

            paragraphMap.clear();
            questionIcon.setVisibility(View.VISIBLE);
            questionIcon.setSelected(showParagraphPoints);

            for (int i = 0; i < paragraphInfos.size(); i++) {
                CSProParagraphInfo info = paragraphInfos.get(i);
                // A paragraph that starts at 30 and ends at 45 fills keys 30 through 45, which is
                // sixteen entries; with no end, only key 30 is set.
                if (info.getEndPoint() > 0) {
                    for (int j = info.getStartPoint(); j <= info.getEndPoint(); j++) {
                        paragraphMap.put(j, info);
                    }
                } else {
                    paragraphMap.put(info.getStartPoint(), info);
                }

                ImageView pointView = (ImageView) LayoutInflater.from(getContext())
                        .inflate(R.layout.sc_layout_paragraph_point_view, null);

                final int paragraphPointViewWidth = getResources().getDimensionPixelSize(R.dimen.sc_paragraph_point_view_width);
                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(paragraphPointViewWidth, seekBar.getHeight());
                // The start is in seconds and the duration in milliseconds, hence the factor 1000.
                // A start of 60 on a 1000-pixel bar with a duration of 600000 gives
                // 60*1000*1000/600000 = 100 pixels.
                llp.leftMargin = (int) (((info.getStartPoint() * progressBarWidth * 1000L)) /
                        (float) duration);
                currentParagraphContainer.addView(pointView, llp);
                pointView.setTag(info);
                pointView.setOnClickListener(v -> onParagraphClicked((CSProParagraphInfo) v.getTag(), pointView));

                //绘制时间段
                if (info.getEndPoint() > 0) {

                    // The span bar begins just right of the marker, and its width is the
                    // paragraph's share of the bar minus the marker width. From 60 to 120 on the
                    // same bar with a 10-pixel marker, this gives 60*1000/600000*1000 - 10 = 90
                    // pixels, at a left margin of 110.
                    if ((info.getEndPoint() - info.getStartPoint()) > 0) {
                        ImageView timelineView = (ImageView) LayoutInflater.from(getContext())
                                .inflate(R.layout.sc_layout_paragraph_point_view, null);
                        timelineView.setImageResource(0);
                        int timeInSeconds = (info.getEndPoint() - info.getStartPoint());
                        int timelineWidth = (int) (timeInSeconds * 1000f /  duration
                                * progressBarWidth) - paragraphPointViewWidth;
                        llp = new FrameLayout.LayoutParams(timelineWidth, seekBar.getHeight());
                        llp.leftMargin = (int) (info.getStartPoint() * progressBarWidth * 1000L /
                                (float) duration) + paragraphPointViewWidth;
                        currentParagraphContainer.addView(timelineView, llp);
                        timelineView.setTag(info);
                        // A tap on the span bar anchors the popup at the paragraph's marker, not
                        // at the span bar.
                        timelineView.setOnClickListener(v -> onParagraphClicked((CSProParagraphInfo) v.getTag(), pointView));
                    }
                }
            }
        }
    }

    public void dismissHomeworkTipsView() {
        if (getWindowToken() != null) {
            tipsWindow.dismiss();
        }
    }


    /**
     * Reports, without notifying anyone, whether a position in milliseconds falls in a paragraph
     * other than currentParagraph. Integer division happens before Math.round, so 65999 becomes
     * second 65.
     */
    public boolean updateSeekProgress(long progressPosition) {
        if (paragraphMap.size() > 0) {
            progressPosition = Math.round(progressPosition / 1000);
            CSProParagraphInfo paragraphInfo = currentParagraph;
            if (paragraphMap.containsKey((int) progressPosition)) {
                CSProParagraphInfo lastParagraph = paragraphMap.get((int) progressPosition);
                if (paragraphInfo == null || paragraphInfo.getId() != lastParagraph.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getVideoBottomHorizontalLayout() {
        return R.layout.sc_video_bottom_horizontal_layout1;
    }

    @Override
    protected int getVideoBottomVertialLayout() {
        return R.layout.sc_video_bottom_vertial_layout;
    }



    /**
     * Works like updateSeekProgress, but only while the video is playing, and on entering a new
     * paragraph it notifies the listener through onParagraphClicked. In picture-in-picture mode
     * currentParagraph is not updated, so the same paragraph is reported on every call while
     * playback is inside it.
     */
    public boolean showParagraphAt(long progressPosition) {
        boolean playingParagrphWindow = false;
        if (videoView2.isPlaying() && paragraphMap.size() > 0) {
            progressPosition = Math.round(progressPosition / 1000);
            CSProParagraphInfo paragraphInfo = currentParagraph;
            if (paragraphMap.containsKey((int) progressPosition)) {
                CSProParagraphInfo lastParagraph = paragraphMap.get((int) progressPosition);
                if (paragraphInfo == null || paragraphInfo.getId() != lastParagraph.getId()) {
                    paragraphInfo = lastParagraph;
                    onParagraphClicked(paragraphInfo);
                    playingParagrphWindow = true;
                }
            }
        }
        return playingParagrphWindow;
    }

    /**
     * Each position poll by the base controller also checks for entry into a paragraph while the
     * toggle is on; the position itself is returned unchanged.
     */
    @Override
    protected long getPlayerPosition() {
        final long progressPosition = super.getPlayerPosition();
        if (showParagraphPoints) {
            showParagraphAt(progressPosition);
        }
        return progressPosition;
    }

    /**
     * Completes a deferred marker layout once the seek bar has a width. paragraphLayoutDone stays
     * false if the item has no paragraphs yet.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (seekBar.getWidth() > 0) {
            if (!paragraphLayoutDone) {
                if (showQrCode()) {
                    initLockCheckBox();
                    paragraphLayoutDone = true;
                }
            }
        }
    }

    public interface OnParagraphClickListener {
        void onParagraphClick(@NonNull CSProParagraphInfo paragraph);
    }

    private OnParagraphClickListener onEventListener;

    public void setOnEventListener(OnParagraphClickListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Centres the popup over the view. showAsDropDown places it below the anchor, so the y offset
     * lifts it by its own height, the anchor's height and 2dp. A 40-pixel anchor under a 100-pixel
     * popup gives an x offset of (40-100)/2 = -30.
     */
    public void showHomeworkTipsView(View clickView) {
        tipsWindow.getContentView().measure(createTimeKeeperBean(tipsWindow.getWidth()),
                createTimeKeeperBean(tipsWindow.getHeight()));
        int xoff = (clickView.getWidth() - tipsWindow.getContentView().getMeasuredWidth()) / 2;
        int yoff = -(tipsWindow.getContentView().getMeasuredHeight() + clickView.getHeight() + DensityUtils.dp2px(getContext(), 2.0F));
        PopupWindowCompat.showAsDropDown(tipsWindow, clickView, xoff, yoff, Gravity.START);
        handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_HIDE_TIPS), 3 * 1000L);
    }

    /**
     * Turns a popup size into a measure spec: WRAP_CONTENT measures without a bound, and any other
     * size measures exactly.
     */
    private static int createTimeKeeperBean(int size) {
        int mode = size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED
                : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    @Override
    protected void initViews() {
        super.initViews();
        questionIcon = findViewById(com.lorlanex.android.playercontroller.R.id.icon_portrait_question);
        landscapeParagraphContainer = findViewById(com.lorlanex.android.playercontroller.R.id.paragraph_view);
        portraitParagraphContainer = findViewById(R.id.paragraph_portrait_view);

        landscapeParagraphContainer.setVisibility(View.VISIBLE);
        portraitParagraphContainer.setVisibility(View.VISIBLE);

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            currentParagraphContainer = landscapeParagraphContainer;
        } else {
            currentParagraphContainer = portraitParagraphContainer;
        }

        // Markers are first built when the player reports that it is prepared.
        videoView2.setOnPreparedListener(new IVideoPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(@NonNull IVideoPlayer mp) {
                if (getCurrentPlayListItem() != null) {
                    if (currentParagraphContainer != null) {
                        initLockCheckBox();
                    }
                }
            }
        });

        questionIcon.setImageResource(R.drawable.sc_btn_pay_question);
        questionIcon.setVisibility(GONE);
        // Flipping the toggle saves it under the current item's paragraph point, which
        // initLockCheckBox reads back for that item.
        questionIcon.setOnClickListener(v -> {
            showParagraphPoints = !showParagraphPoints;
            questionIcon.setSelected(showParagraphPoints);
            if (getCurrentPlayListItem() != null) {
                PrefStore.getInstance().setScBulletQuestion(getCurrentPlayListItem().getParagraphPoint(),
                        showParagraphPoints);
            }
        });

    }

    /**
     * A marker tap only shows the paragraph name in the popup; the listener is notified when the
     * popup itself is tapped.
     */
    private void onParagraphClicked(@NonNull CSProParagraphInfo paragraph, View pvPoint) {
        tipsWindow.getTitleView().setTag(paragraph);
        tipsWindow.showTips(paragraph.getName());
        showHomeworkTipsView(pvPoint);
    }

    /**
     * Shared by automatic entry into a paragraph and by taps on the popup.
     */
    public void onParagraphClicked(@NonNull CSProParagraphInfo paragraph) {
        // 画中画模式下不记录当前段落
        if (!inPictureInPictureMode) {
            currentParagraph = paragraph;
        }
        if (onEventListener != null) {
            onEventListener.onParagraphClick(paragraph);
        }
    }
}

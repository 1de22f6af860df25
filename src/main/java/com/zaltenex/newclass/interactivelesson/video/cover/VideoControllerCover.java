/*
 * Draws the player's controls and turns taps and drags into requests sent with
 * notifyReceiverEvent, while player callbacks update the controls. onProgressUpdate moves the seek
 * bar and times and redraws the paragraph marks whenever the duration changes. The dragging flag
 * stops those updates from moving the thumb under the user's finger. Marks need both a list and a
 * positive duration, so a list set early appears on the first progress update.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.data.server.interactivelesson.entity.VideoParagraphItem;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.video.event.PlayerEventHandler;
import com.zaltenex.newclass.interactivelesson.video.player.PlayerEventReceiver;
import com.zaltenex.newclass.interactivelesson.video.receiver.BaseCover;

import java.util.List;
import java.util.Locale;

/**
 * 视频播放器控制器: back, play/pause, the played and total time, a seek bar with a mark at each
 * interaction paragraph, and the screen toggle. The top bar shows only when the group's
 * "controller_top_enable" value is set.
 */
public class VideoControllerCover extends BaseCover implements PlayerEventReceiver {

    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    SeekBar mSeekBar;
    RelativeLayout mParagraphPointsView;
    ImageView mSwitchScreen;

    private Unbinder unbinder;
    private List<VideoParagraphItem> paragraphList;
    /**
     * Holds the last duration from onProgressUpdate, in the unit formatTime reads as milliseconds;
     * it stays 0 until the first update, which keeps the marks hidden.
     */
    private int duration;
    private boolean dragging;

    public VideoControllerCover(Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.intractive_lesson_video_controller_cover;
    }

    @Override
    protected View createCoverView(Context context) {
        // With a null parent, layout_ attributes on the layout's root are not applied.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags rewrite the time text here; progress driven by the player sets
                // it in onProgressUpdate.
                if (fromUser) {
                    mCurrTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                Bundle bundle = new Bundle();
                // The released thumb position is sent under "int_data" in the seek bar's unit,
                // which matches the duration set as its max.
                bundle.putInt("int_data", seekBar.getProgress());
                notifyReceiverEvent(PlayerEventHandler.CODE_REQUEST_SEEK, bundle);
            }
        });
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        // Checked on every play, so a change to the shared value takes effect at the next play.
        mTopContainer.setVisibility(getSharedValues().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public int getCoverType() {
        return coverType(1);
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.controller_back_btn) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.controller_play_status_btn) {
            // With no state getter, or any state other than 3, the tap asks to resume.
            boolean playing = getPlayerStateGetter() != null && getPlayerStateGetter().getState() == 3;
            notifyReceiverEvent(playing ? PlayerEventHandler.CODE_REQUEST_PAUSE : PlayerEventHandler.CODE_REQUEST_RESUME, null);
        } else if (id == R.id.btn_toggle_screen && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Any requested orientation other than landscape, unspecified included, switches to
            // landscape, and only landscape switches back to portrait; taps from a context that is
            // not an Activity are ignored.
            boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Marks the start of each interaction paragraph on the seek bar's track. */
    public void setParagraphList(List<VideoParagraphItem> paragraphList) {
        this.paragraphList = paragraphList;
        showParagraphPoints();
    }

    private void showParagraphPoints() {
        // Old marks are removed first so repeated calls don't stack them, and none stay when the
        // list is null or the duration is unknown.
        mParagraphPointsView.removeAllViews();
        if (paragraphList == null || duration <= 0) {
            return;
        }
        // Before layout the width is 0, which puts every mark at margin 0 until the next redraw.
        int width = mParagraphPointsView.getWidth();
        for (VideoParagraphItem item : paragraphList) {
            View point = LayoutInflater.from(getContext()).inflate(R.layout.interative_lesson_paragraph_point_view,
                    mParagraphPointsView, false);
            // These params replace any the inflated root declared, so each mark is wrap_content
            // and placed by leftMargin alone.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // startPoint is scaled by 1000 to the duration's unit, and the long width keeps the
            // product from overflowing int: width 600, startPoint 30 and duration 120000 give 600
            // × 30 × 1000 / 120000 = 150 px.
            params.leftMargin = (int) ((long) width * item.getStartPoint() * 1000 / duration);
            mParagraphPointsView.addView(point, params);
        }
    }

    @Override
    public void onProgressUpdate(int duration, int buffered, int position) {
        // Max, total time and marks are reset only when the duration changes, not on every tick.
        if (this.duration != duration) {
            this.duration = duration;
            mSeekBar.setMax(duration);
            mTotalTime.setText(formatTime(duration));
            showParagraphPoints();
        }
        // While the user drags, the thumb and time text stay where the user holds them.
        if (!dragging) {
            mSeekBar.setProgress(position);
            mCurrTime.setText(formatTime(position));
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99004:
            case -99006:
                mStateIcon.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case -99005:
            case -99007:
            case -99016:
                mStateIcon.setImageResource(android.R.drawable.ic_media_play);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Minutes are not wrapped at an hour, so 3725000 ms is 3725 s and prints 62:05; Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

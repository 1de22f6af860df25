/*
 * Hosts the video surface for a list item, with a loading-tips overlay and an error view built on
 * first use, and feeds it URLs from a PlayListController. initViews inflates the layout, wires the
 * buffering listener and creates a NetSpeedHandler. Buffering start begins a repeating net-speed
 * message; each handled message refreshes the speed text and schedules the next, and buffering end
 * removes the pending one. setPlayList followed by setPlayVideoPath loads the current item,
 * resolving its URL with the app's wifi-only setting.
 */
package com.lorlanex.android.playercontroller;

import com.lorlanex.android.player.R;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import base.BasePlayListItem;
import base.IBaseVideoView;
import base.IVideoPlayer;
import base.ListVideoPlayItem;
import base.PlayListController;

import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.service.ServiceLocator;

import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.widget.IVideoTipsBehavior;

import java.util.ArrayList;
import java.util.List;

public class ListVideoMediaController extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ListVideoMediaController";
    /**
     * Message code of the repeating net-speed update, shared by the buffering listener and
     * NetSpeedHandler.
     */
    public static final int MSG_UPDATE_NET_SPEED = 7;
    private Context context;

    // 控件
    private RelativeLayout contentLayout;
    protected NetSpeedHandler netSpeedHandler;
    private View errorView;
    private View placeholderView;

    private PlayListController<ListVideoPlayItem> playListController;

    public OnEventListener onEventListener;

    /**
     * Either the behavior passed to the constructor or, when none is given, a ControllerTipsView
     * created in initViews.
     */
    private IVideoTipsBehavior tipsView;
    private IBaseVideoView videoView;  //play videos


    public ListVideoMediaController(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public ListVideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ListVideoMediaController(Context context, IVideoTipsBehavior iVideoTipsBehavior, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.tipsView = iVideoTipsBehavior;
        initViews();
    }

    private void initViews() {
        // The layout must contain the content layout and the video view looked up below. The video
        // view is cast, so one that is not an IBaseVideoView throws ClassCastException.
        LayoutInflater.from(context).inflate(getControllerLayoutId(), this, true);
        playListController = new PlayListController();
        contentLayout = findViewById(R.id.common_controller_content_layout);
        videoView = (IBaseVideoView) findViewById(R.id.common_surface_videoView);
        videoView.setOnBufferingUpdateListener(bufferingUpdateListener);
        netSpeedHandler = new NetSpeedHandler(this);

        // A supplied tips behavior must also be a RelativeLayout, since it is cast and added as a
        // child. Constructors without one fall through to the default ControllerTipsView.
        RelativeLayout loadingView = (RelativeLayout) tipsView;
        if (loadingView == null) {
            loadingView = new ControllerTipsView(context);
            tipsView = (ControllerTipsView) loadingView;
        }
        RelativeLayout.LayoutParams loadingLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingView, loadingLP);
    }

    private IVideoPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IVideoPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IVideoPlayer mediaPlayer, int percent) {
            if (tipsView == null) {
                return;
            }
            // Every buffering update shows the loading view again and writes the player's current
            // net speed, formatted by MoneyUtil.
            showLoadingTips();
            tipsView.setNetSpeedLoading(MoneyUtil.formatNetSpeed(mediaPlayer.getNetSpeed()));
        }

        @Override
        public void onBufferStart() {

            showLoadingTips();

            // Starts the polling loop run by NetSpeedHandler.
            sendNetSpeedMessage();
        }

        @Override
        public void onBufferEnd() {
            // showLoadingTips also hides the no-network view, and hideLoadingView then removes the
            // loading view, leaving both hidden.
            showLoadingTips();
            tipsView.hideLoadingView();

            // Removing the pending message stops the loop, since each handled message schedules
            // the next one.
            if (netSpeedHandler.hasMessages(MSG_UPDATE_NET_SPEED))
                netSpeedHandler.removeMessages(MSG_UPDATE_NET_SPEED);
        }
    };

    private void updateNetSpeed() {
        // Skipped while the view has no media player yet.
        if (videoView.getMediaPlayer() != null) {
            tipsView.setNetSpeedLoading(MoneyUtil.formatNetSpeed(videoView.getMediaPlayer().getNetSpeed()));
        }
    }

    private void sendNetSpeedMessage() {
        Message msg = netSpeedHandler.obtainMessage(MSG_UPDATE_NET_SPEED);
        netSpeedHandler.sendSignalMessage(msg);
    }

    public void showLoadingTips() {
        if (tipsView == null) {
            return;
        }
        tipsView.hideNoNetView();
        tipsView.showLoadingView();
    }

    public void showLoadingError() {
        // Loading tips are hidden first so the error view does not appear together with the
        // loading view.
        hideLoadingTips();
        // The error layout is inflated into contentLayout only on the first call; later calls just
        // make the kept view visible again.
        if (errorView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_loading_error_layout,
                    contentLayout, true);
            errorView = contentLayout.findViewById(R.id.course_video_loading_error_root_view);

            View retryView = contentLayout.findViewById(R.id.course_video_loading_error_retry_view);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads the current play item with the loading tip when a network is
                    // available; otherwise it only shows a no-network toast.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        setPlayVideoPath(true);
                    } else {
                        ToastUtil.showMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        setContentViewVisible(true);
    }




    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public interface OnEventListener {
        void onBackClick();

        void onUploadByIntervalHandler();
    }


    /**
     * Stops the periodic net speed updates
     */
    private boolean updatesDisabled = false;

    public IBaseVideoView getCommonVideoView() {
        return videoView;
    }

    protected int getControllerLayoutId() {
        return R.layout.base_common_list_video_controller_layout;
    }


    public BasePlayListItem getCurrentPlayListItem() {
        return playListController.getCurrentPlayItem();
    }

    /**
     * Returns 0 when there is no video view.
     */
    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0;
    }

    /**
     * ListVideoItemView compares the first entry of this list with its own item to tell whether
     * that item is already loaded.
     */
    public List<ListVideoPlayItem> getPlayListItem() {
        return playListController != null ? playListController.getPlayList() : null;
    }

    public IVideoPlayer getVideoPlayer() {
        if (videoView != null) {
            return videoView.getMediaPlayer();
        }
        return null;
    }


    public boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Nothing in this class clears the flag, so once set it stops the speed loop for the life of
     * this controller.
     */
    public void disableUpdates() {
        updatesDisabled = true;
    }

    public void onPlaybackComplete() {

    }

    /**
     * Hiding also hides the error and placeholder views. Showing reveals only the container and
     * leaves their visibility as it was.
     */
    protected void setContentViewVisible(boolean visible) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;

    }

    public void setPlayList(ArrayList<ListVideoPlayItem> playList) {
        playListController.setPlayList(playList);
    }

    /**
     * Does nothing when there is no current item or its URL is empty, and in that case no loading
     * tip appears either.
     */
    public void setPlayVideoPath(boolean showLoadingTip) {
        BasePlayListItem currentPlayItem = playListController.getCurrentPlayItem();
        if (currentPlayItem != null) {
            // The wifi-only setting is passed to the item, which chooses the URL from it.
            boolean wifiOnly = ServiceLocator.getAppService().isWifiOnly();
            String url = currentPlayItem.getPlayVideoUrl(wifiOnly);
            if (TextUtils.isEmpty(url)) return;
            videoView.setVideoPath(url);
            if (showLoadingTip) {
                // A ControllerTipsView gets its first-load view and other tips behaviors get the
                // ordinary loading view. hideLoadingTips makes the same distinction when hiding.
                if (tipsView instanceof ControllerTipsView) {
                    ((ControllerTipsView)tipsView).showFirstLoadingView();
                } else {
                    showLoadingTips();
                }
            }
        }
    }

    /**
     * ListVideoItemView calls this before setPlayList and setPlayVideoPath, so the position is
     * stored before the URL is opened.
     */
    public void setStartPosition(long position) {
        if (videoView != null) {
            videoView.setPosition(position);
        }
    }

    private int getPathType(String path) {
        // Returns 1 for a local path and 2 otherwise, using the same test as isLocalPath.
        return !TextUtils.isEmpty(path) && !path.startsWith("http") ? 1 : 2;
    }

    public void setVolume(float leftVolume, float rightVolume){
        if (videoView != null) {
            videoView.setVolume(leftVolume, rightVolume);
        }
    }

    public void hideLoadingTips() {
        if (tipsView == null) {
            return;
        }

        if (tipsView instanceof ControllerTipsView) {
            ((ControllerTipsView)tipsView).hideFirstLoadingView();
        } else {
            tipsView.hideLoadingView();
        }
    }

    /**
     * Holds its owner through WeakHandler, so handling checks for a null owner; with no owner
     * nothing is updated or rescheduled.
     */
    protected static class NetSpeedHandler extends WeakHandler<ListVideoMediaController> {
        public NetSpeedHandler(ListVideoMediaController owner) {
            super(owner);
        }

        @Override
        protected void handleMessage(ListVideoMediaController owner, Message msg) {
            if (owner != null) {
                // A disabled owner returns before rescheduling, which ends the loop.
                if (owner.updatesDisabled)
                    return;
            }
            switch (msg.what) {
                case MSG_UPDATE_NET_SPEED:
                    if (owner != null) {
                        owner.updateNetSpeed();
                        // Schedules the next update 1500 ms later, until onBufferEnd removes the
                        // pending message or updates are disabled.
                        sendSignalMessageDelayed(obtainMessage(MSG_UPDATE_NET_SPEED), 1500);
                    }
                    break;
            }
        }
    }

}

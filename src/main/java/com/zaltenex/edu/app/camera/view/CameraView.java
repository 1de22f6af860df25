/*
 * Shows one participant's camera stream inside an app panel. It picks one of three player views by
 * the room type string the presenter returns: "aestronlive", "trtclive", or any other value for
 * Agora. The presenter drives it through CameraContract calls. showStream binds a player and
 * passes its render view to the presenter, setCurrentStream and showError hide the players, and
 * setStopStream reports the stream's active state. streamId (−1 meaning none), stopStream and
 * paused are shared across these calls. Tapping the display layout toggles the panel between its
 * own layout and a screen-sized one.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.ImageLoader;
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.edu.app.AppLayout;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.app.camera.widget.VolumeWave;
import com.zaltenex.edu.app.control.event.ControlEvent;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.trtc.StreamSource;
import lib.live.base.model.Orientation;

public class CameraView extends AppView implements CameraContract.View2 {
    private static final String TAG = "LC:CameraView";

    protected CameraContract.Presenter presenter;

    protected View rootView;
    protected RelativeLayout displayLayout;
    protected AppHolder holder;
    private CircleImageView avatarView;
    private ImageLoader.ImageLoadOptions avatarOptions;
    protected AgoraPlayView agoraView;
    protected BigoPlayView bigoView;
    private TRTCPlayView trtcView;
    protected View infoLayout;
    protected TextView nameText;
    protected VolumeWave volumeWave;

    /**
     * −1 means no stream; bindStream ignores it and setCurrentStream does nothing for it.
     */
    protected long streamId = -1;
    /**
     * Last value passed to setAudioEnabled; while true, setState hides the volume wave instead of
     * showing it.
     */
    private boolean holderShown = false;
    protected boolean volumeEnabled = false;
    /**
     * Last value sent to the presenter's setStreamActive through setStopStream.
     */
    protected boolean stopStream = false;

    /**
     * True while applyLayout has the panel expanded to the screen layout, and false while it is
     * collapsed.
     */
    private boolean initialized = false;
    /**
     * The panel's own layout, captured on each expand and restored on collapse.
     */
    private AppLayout layout;

    /**
     * Set by setStreamState; while true setCurrentStream returns early and
     * onScreenOrientationChanged skips the refresh. showStream and clearView clear it.
     */
    private boolean paused = false;

    public CameraView(Context context) {
        super(context);
        // Runs before onCreateView; with streamId at −1 and stopStream false it only hides the app
        // and marks it not showing.
        clearView();
    }

    @Override
    protected void onLandscapeChanged(boolean isLandscape) {
        updateActions();
    }

    protected void onContentChanged() { }

    @Override
    protected void onStartShow() {
        setButtonsVisible(true, false, false);
        showPlaceholder();
        // The placeholder is shown first and the stream rebound; audio is enabled only if the
        // presenter still has that stream.
        showStream(streamId);
        if (streamId != -1 && presenter.hasStream(streamId)) {
            setAudioEnabled(true);
        }
    }

    @Override
    protected void onHide() {
        setButtonsVisible(false, false, true);
        showPlayer();
        if (streamId != -1) {
            // The stream is marked stopped before setCurrentStream hides the players and collapses
            // an expanded panel.
            setStopStream(true);
        }
        setCurrentStream(streamId);
    }

    @Override
    protected void onScreenOrientationChanged(Orientation orientation) {
        if (orientation == Orientation.Portrait) {
            showPlaceholder();
        }
        updateActions();
        if (!paused) {
            presenter.refreshStream();
        }
    }

    private void updateActions() {
        Log.i(TAG, "updateActions");
    }

    @Override
    protected void onAppSlotChanged(AppSlot slot) {
        // Outside the Main slot the display layout takes clicks, which expand it through
        // applyLayout; in Main the clicks are disabled.
        displayLayout.setClickable(slot != AppSlot.Main);
        updateActions();
        if (getAppType() == AppType.Teacher) {
            holder.setProgressBarSize(slot == AppSlot.Main);
        }
        presenter.onAppSlotChanged(slot);
        // Entering Main while the display layout is hidden resumes and rebinds a positive stream
        // id. Leaving Main while it is visible does the reverse: it stops the stream, hides the
        // players and hides the display layout.
        if (slot == AppSlot.Main && !presenter.canShowCamera() && !hasVideo() && streamId > 0) {
            if (stopStream && streamId != 0) {
                setStopStream(false);
            }
            showPlaceholder();
            showStream(streamId);
            return;
        }
        if (slot != AppSlot.Main && !presenter.canShowCamera() && hasVideo() && streamId > 0) {
            if (!stopStream) {
                setStopStream(true);
            }
            setCurrentStream(this.streamId);
            showPlayer();
        }
    }

    private void showInfoLayout() {
        infoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTime(String time) {
        // The time text itself is not used; the call only reveals the info layout.
        showInfoLayout();
    }

    @Override
    public void setName(String name) {
        showInfoLayout();
        if (nameText != null) {
            nameText.setText(name);
        }
    }

    @Override
    public void setAvatar(String url) {
        // Null or empty URLs, and calls before onCreateView has found avatarView, are ignored.
        if (avatarView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(getContext(), url, avatarView, avatarOptions);
        }
    }

    @Override
    public void setStopStream(boolean stopVideo) {
        stopStream = stopVideo;
        // The flag goes to the presenter unchanged, with the current streamId; when resuming, the
        // stream is also selected, after setStreamActive.
        presenter.setStreamActive(streamId, stopVideo);
        if (!stopVideo) {
            presenter.selectStream(streamId);
        }
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // Only a teacher view toggles its holder, and only when the value changes: enabling hides
        // the holder and disabling shows it.
        if (holderShown != enabled) {
            if (getAppType() == AppType.Teacher) {
                if (enabled) {
                    holder.hide();
                } else {
                    holder.show();
                }
            }
        }
        holderShown = enabled;
        if (enabled) {
            if (volumeEnabled) {
                hideVolumeWave();
            }
        }
    }

    protected void setVolumeEnable(boolean enable) {
        volumeEnabled = enable;
    }

    private void refreshVolume() {
        if (volumeEnabled) {
            // An enabled wave starts at zero height until setState reports a level.
            showVolume(0);
        } else {
            hideVolumeWave();
        }
    }

    @Override
    public void setState(int state) {
        if (volumeEnabled) {
            // 展示声音指示
            if (holderShown) {
                hideVolumeWave();
            } else {
                // state is read as a percentage; for example 50 gives a wave height of 0.5.
                showVolume(state);
            }
        }
    }

    @Override
    public void setStreamState(long streamId, boolean pause) {
        // Stores the id without binding it; the avatar is shown while paused and stays until
        // showStream hides it.
        this.paused = pause;
        if (paused) {
            // 显示所有者原来的头像
            avatarView.setVisibility(View.VISIBLE);
        }
        this.streamId = streamId;
    }

    @Override
    public void showStream(long streamId) {
        paused = false;
        bindStream(streamId);
        avatarView.setVisibility(View.GONE);
    }

    /**
     * Does nothing for −1 or for an id the presenter does not know. For the Bigo and Agora
     * players, a renderer is attached only when none exists. The presenter gets the render view
     * when the id changed or a renderer was just attached, and every time for TRTC; for example,
     * rebinding id 42 with an Agora renderer still attached skips setStreamSource.
     */
    private void bindStream(long streamId) {
        if (streamId != -1 && presenter.hasStream(streamId)) {
            String type = presenter.getRoomId();
            // the TRTC view always needs its render view set again
            boolean needSetendView = true;
            if ("aestronlive".equals(type)) {
                bigoView.setVisibility(View.VISIBLE);
                if (bigoView.getSurfaceView() == null) {
                    bigoView.attachRenderer();
                } else {
                    needSetendView = false;
                }
            } else if ("trtclive".equals(type)) {
                trtcView.setVisibility(View.VISIBLE);
            } else {
                agoraView.setVisibility(View.VISIBLE);
                if (agoraView.getSurfaceView() == null) {
                    agoraView.attachRenderer();
                } else {
                    needSetendView = false;
                }
            }
            // Compared before streamId is overwritten; setStopStream below reads the new streamId,
            // so it must follow this assignment.
            boolean sourceChanged = this.streamId != streamId;
            this.streamId = streamId;
            if (stopStream) {
                setStopStream(false);
            }
            if (sourceChanged || needSetendView) {
                presenter.setStreamSource(getRenderView(), streamId);
            }
            this.streamId = streamId;
        }
    }

    @Override
    public void hideVideo() {
        // Only forgets the stream id; the player views are left as they are.
        this.streamId = -1;
    }

    @Override
    public void setCurrentStream(long streamId) {
        // Ignored while paused, and for −1. Otherwise it hides all three players, detaches only
        // the Agora renderer, so a later bindStream reuses the Bigo surface, and then disables
        // audio and collapses an expanded panel. The parameter does not change this.streamId.
        if (paused) {
            // ignore
            return;
        }
        if (streamId != -1) {
            if (agoraView != null) {
                agoraView.setVisibility(View.GONE);
                agoraView.detachRenderer();
            }
            if (bigoView != null) {
                bigoView.setVisibility(View.GONE);
            }
            if (trtcView != null) {
                trtcView.setVisibility(View.GONE);
            }
            setAudioEnabled(false);
            showVideoOverlay();
        }
    }

    /**
     * Must use the same room type mapping as bindStream, so the presenter receives the player that
     * was made visible.
     */
    private StreamSource getRenderView() {
        String type = presenter.getRoomId();
        if ("aestronlive".equals(type)) {
            return bigoView;
        } else if ("trtclive".equals(type)) {
            return trtcView;
        }
        return agoraView;
    }

    @Override
    public void clearView() {
        // A real stream is resumed before clearing, and paused is reset so that setCurrentStream
        // is not ignored.
        if (stopStream && streamId != 0 && streamId != -1) {
            setStopStream(false);
        }
        paused = false;
        hideApp();
        setCurrentStream(streamId);
        setShowing(false);
    }

    /**
     * clearView runs first, while the presenter and views are still set. Requires onCreateView to
     * have run, because the player views are used without null checks. The view lets go of its
     * presenter; the classroom destroys the presenter itself.
     */
    @Override
    public void destroy() {
        clearView();
        hideVolumeWave();
        if (holder != null) {
            holder.hide();
        }
        agoraView.detachRenderer();
        agoraView = null;
        bigoView.detachRenderer();
        bigoView = null;
        trtcView.removeVideoView();
        trtcView = null;
        presenter.detachView();
    }

    @Override
    public void showVideoOverlay() {
        // Only collapses: applyLayout flips initialized from true to false and restores the saved
        // layout.
        if (initialized) {
            applyLayout();
        }
    }

    /**
     * Toggles the panel. On the first tap it saves the current layout, flips initialized to true
     * and applies the screen-sized layout for the current orientation; on the next tap it flips
     * back and restores the saved layout. A ControlEvent with the new expanded state is posted on
     * the EventBus before setLayout.
     */
    private void applyLayout() { // init once
        if (!initialized) {
            layout = new AppLayout(
                    getLayoutWidth(),
                    getLayoutHeight(),
                    getLayoutTopMargin(),
                    getLayoutLeftMargin()
            );
        }
        initialized = !initialized;
        AppLayout newLayout;
        if (initialized) {
            // expand
            if (getScreenOrientation() == Orientation.Landscape) {
                newLayout = LayoutMetrics.getLandscapeLayout(); // fit screen
            } else {
                newLayout = LayoutMetrics.getPortraitLayout(); // fit screen
            }
        } else {
            // collapse
            newLayout = layout;
        }
        de.greenrobot.event.EventBus.getDefault().post(new ControlEvent(getAppType(), getAppSlot(), initialized));
        setLayout(newLayout);
    }

    @Override
    public boolean hasVideo() {
        // Reports the display layout's visibility, which showPlaceholder turns on and showPlayer
        // turns off.
        return displayLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showPlaceholder() {
        displayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showApp();
        showPlaceholder();
        refreshVolume();
        setShowing(true);
    }

    @Override
    public void showError() {
        // Both renderers are detached and streamId is set to −1, so the next bindStream attaches
        // fresh renderers and always sends the render view.
        agoraView.detachRenderer();
        bigoView.detachRenderer();

        agoraView.setVisibility(View.GONE);
        bigoView.setVisibility(View.GONE);
        trtcView.setVisibility(View.GONE);

        streamId = -1;
    }

    @Override
    public void showPlayer() {
        displayLayout.setVisibility(View.GONE);
    }

    @Override
    public void setHolder(int resId) {
        holder.setTypeImage(resId);
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void setPresenter(CameraContract.Presenter presenter) {
        this.presenter = presenter;
        // The presenter is stored before attachView, so calls it makes back into this view during
        // attachView already see it.
        presenter.attachView(this);
    }

    @Override
    public void onCreateView(Context ctx) {
        Logger.info(TAG, "onCreateView");
        // The layout is inflated into this view; every other method that touches these views
        // without a null check depends on this step.
        rootView = LayoutInflater.from(ctx).inflate(R.layout.lc_app_camera, this, true);
        displayLayout = (RelativeLayout) rootView.findViewById(R.id.lc_app_camera_display);
        displayLayout.setClickable(true);
        displayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyLayout();
            }
        });
        holder = (AppHolder) rootView.findViewById(R.id.lc_app_camera_holder);
        avatarView = rootView.findViewById(R.id.lc_app_audio_name);
        // A teacher view shows its holder with a loading message by default, and other views hide
        // it.
        if (getAppType() == AppType.Teacher) {
            holder.show(); // default to show
            holder.setLoadingMsg("正在加载视频中...");
        } else {
            holder.hide(); // default to hide
        }
        agoraView = rootView.findViewById(R.id.lc_app_camera_agora);
        bigoView = rootView.findViewById(R.id.lc_app_camera_bigo);
        trtcView = rootView.findViewById(R.id.lc_app_camera_tx);

        infoLayout = rootView.findViewById(R.id.lc_app_camera_info_layout);
        infoLayout.setVisibility(View.GONE);
        nameText = (TextView) rootView.findViewById(R.id.lc_app_camera_name);

        volumeWave = (VolumeWave) rootView.findViewById(R.id.lc_app_camera_volume);
        volumeWave.setVisibility(View.GONE);

        avatarOptions = new ImageLoader.ImageLoadOptions();
        // The same default avatar is used while loading and on error.
        avatarOptions.placeholderResId = avatarOptions.errorResId = R.drawable.default_avatar;
    }

    private void showVolume(int state) {
        volumeWave.setVisibility(View.VISIBLE);
        volumeWave.startWave();
        // For example, a state of 75 gives a wave height of 0.75.
        volumeWave.setWaveHeight((float) state / 100f);
    }

    private void hideVolumeWave() {
        volumeWave.stopWave();
        volumeWave.setVisibility(View.GONE);
    }

}

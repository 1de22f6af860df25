package com.zaltenex.newclass.interactivelesson.video.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A layer over the video: its view is made in onCreate when it joins a group, shown (onPlay) when
 * the video view lays it over the picture, and reset and destroyed when it leaves the group.
 * Covers of a higher type lie above those of a lower one.
 */
public abstract class BaseCover implements ReceiverComponent {

    private final Context context;
    private View view;
    private VideoReceiverGroup group;

    public BaseCover(Context context) {
        this.context = context;
    }

    @Override
    public void bindGroup(VideoReceiverGroup group) {
        if (group != null) {
            this.group = group;
            onCreate();
        } else if (this.group != null) {
            onReset();
            onDestroy();
            this.group = null;
        }
    }

    protected abstract View createCoverView(Context context);

    public void onCreate() {
        view = createCoverView(context);
    }

    public void onDestroy() {
    }

    /** Called by the video view once the cover's view lies over the video. */
    public final void play() {
        onPlay();
    }

    protected void onPlay() {
    }

    protected void onReset() {
    }

    /** Called by the video view when buffering starts or ends. */
    public final void syncBuffering() {
        syncBufferingState();
    }

    protected void syncBufferingState() {
    }

    public int getCoverType() {
        return coverType(0);
    }

    protected int coverType(int type) {
        return type;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void setCoverVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected Bundle getSharedValues() {
        return group != null ? group.getGroupValue() : new Bundle();
    }

    protected PlayerStateGetter getPlayerStateGetter() {
        return group != null ? group.getPlayerStateGetter() : null;
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.sendReceiverEvent(this, eventCode, bundle);
        }
    }
}

/*
 * Shared base for video presenters. It holds a context, a subscription container and a play-info
 * source, and sends every seek through the subclass's doSeek before telling an optional position
 * listener. Both the listener and the data source can be replaced later through their setters.
 */
package com.zaltenex.newclass.video;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseVideoPresenter implements VideoPlayPresenter {

    protected Context context;
    protected CompositeSubscription subscriptions;
    protected VideoPlayInfo dataSource;
    protected PositionListener positionListener;

    public BaseVideoPresenter(Context context, CompositeSubscription subscriptions,
                              VideoPlayInfo dataSource) {
        this.context = context;
        this.subscriptions = subscriptions;
        this.dataSource = dataSource;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setDataSource(VideoPlayInfo dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The subclass seek runs first, so the listener gets onSeekTo only after doSeek returns. With
     * no listener set, the notification is skipped.
     */
    @Override
    public void seekTo(int position, boolean showProgress) {
        doSeek(position, showProgress);
        if (positionListener != null) {
            positionListener.onSeekTo(position);
        }
    }

    // 执行拖动业务
    public abstract void doSeek(int position, boolean showProgress);
}

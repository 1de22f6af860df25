package com.velrono.data.server.discover.entity;

public interface IRefreshLikeState {

    /** Sets the liked state after a like or unlike went through, moving the like count with it. */
    void refreshLikeState(boolean liked);
}

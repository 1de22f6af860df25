/*
 * Keeps a list status row's mode as one of four int codes, with an error and a retry listener
 * stored beside it for the error mode.
 */
package com.lorlanex.android.platform.model;

import android.view.View;

/**
 * The state of a list's status row: placeholder (hidden), loading, empty or error with its cause
 * and retry listener.
 */
public class EmptyStateHolder {

    public static final int STATE_EMPTY_PLACEHOLDER = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Starts at the placeholder code, 0, so a fresh holder shows no status; setState takes any int
     * without checking it against the four codes.
     */
    private int state = STATE_EMPTY_PLACEHOLDER;
    private Throwable throwable;
    private View.OnClickListener onClickListener;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int state) {
        setState(state);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setError(Throwable throwable) {
        this.throwable = throwable;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setRetryListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }
}

package com.zaltenex.edu.module.gesture.view;

import android.content.Context;
import android.view.MotionEvent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the landscape screen's touch gestures.
 */
public class GesturePresenter extends BasePresenter {
    private final Context context;
    private GestureView view;

    public GesturePresenter(Context context) {
        this.context = context;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(GestureView view) {
        this.view = view;
    }

    /** Touches on the screen; none is consumed while no gesture is recognised. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void detachView() {
        view = null;
    }
}

package io.vov.vitamio.widget;

import android.view.View;

/**
 * The tips layer over a video: loading with progress or net speed, and the no-network view with
 * its retry.
 */
public interface IVideoTipsBehavior {

    void showLoadingView();

    void hideLoadingView();

    void setLoading(int progress);

    void setNetSpeedLoading(String info);

    void hideNoNetView();

    boolean isNoNetViewShowing();

    boolean isShowing();

    void setOnNetDisconnectListener(OnNoNetClickListener listener);

    interface OnNoNetClickListener {
        void onRetryClick(View view);
    }
}

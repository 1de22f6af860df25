/*
 * Shows a short toast when the reported network quality is Bad or VeryBad and does nothing for
 * other values.
 */
package com.zaltenex.edu.module.signal.view;

import android.content.Context;
import android.widget.Toast;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;
import com.zaltenex.ghost.utils.ToastUtils;

public class SignalView implements SignalContract.SignalViewApi {
    private static final String TAG = "LC:SignalView";

    private Context context;
    protected SignalContract.SignalPresenterApi presenter;

    public SignalView(Context context) {
        this.context = context;
    }

    @Override
    public void setPresenter(SignalContract.SignalPresenterApi presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void updateSignalQuality(NetworkQuality quality) {
        // Any value other than the two bad ones, including null, takes the good branch.
        if (quality != NetworkQuality.Bad && quality != NetworkQuality.VeryBad) {
            onSignalGood();
        } else {
            showPoorNetworkToast();
        }
    }

    private void onSignalGood() {
        // Nothing is shown for an acceptable signal.
    }

    private void showPoorNetworkToast() {
        // The mute flag is read on each call, so changing EduGlobals.poorNetworkToastMuted takes
        // effect on the next bad report; unmuted, every bad report shows its own toast.
        if (EduGlobals.poorNetworkToastMuted) {
            return;
        }
        ToastUtils.show(context, "您当前网络状态较差，请尝试切换网络", Toast.LENGTH_SHORT);
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}

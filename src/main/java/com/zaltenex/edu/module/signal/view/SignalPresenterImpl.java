/*
 * Forwards network quality to the attached signal view, dropping updates while none is attached;
 * attachView and detachView set and clear the one view slot.
 */
package com.zaltenex.edu.module.signal.view;

import com.zaltenex.edu.feature.signal.event.NetworkQualityEvent;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;

import lib.live.base.mvp.contract.BasePresenter;

public class SignalPresenterImpl extends BasePresenter implements SignalContract.SignalPresenterApi {

    protected SignalContract.SignalViewApi view;

    /**
     * Pushes VeryGood directly, which SignalView treats as a good signal and so shows nothing.
     */
    public void showGoodSignal() {
        if (view != null) {
            view.updateSignalQuality(NetworkQuality.VeryGood);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 仅需要处理一件事：根据 view 不为 null 转发状态刷新事件给 view 渲染
     */
    public void onEventMainThread(NetworkQualityEvent event) {
        if (view != null) {
            view.updateSignalQuality(event.getQuality());
        }
    }

    @Override
    public void attachView(SignalContract.SignalViewApi signalViewApi) {
        view = signalViewApi;
    }
}

/*
 * Declares the signal presenter and view pair; the view's single method receives each network
 * quality the presenter forwards.
 */
package com.zaltenex.edu.module.signal.view;

import com.zaltenex.edu.feature.signal.model.NetworkQuality;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class SignalContract {
    public interface SignalPresenterApi extends IPresenter<SignalViewApi> {
    }

    public interface SignalViewApi extends IView<SignalPresenterApi> {
        void updateSignalQuality(NetworkQuality quality);
    }
}

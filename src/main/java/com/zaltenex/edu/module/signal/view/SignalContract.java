package com.zaltenex.edu.module.signal.view;

import com.zaltenex.edu.feature.signal.model.NetworkQuality;

import o.f.a.d.a.b;
import o.f.a.d.a.c;

public class SignalContract {
    public interface SignalPresenterApi extends b<SignalViewApi> {
    }

    /**
     * Receives every reported quality; the view alone decides whether to warn.
     */
    public interface SignalViewApi extends c<SignalPresenterApi> {
        void updateSignalQuality(NetworkQuality quality);
    }
}

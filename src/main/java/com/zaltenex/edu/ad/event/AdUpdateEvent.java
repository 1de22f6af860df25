/*
 * Event carrying an AdInfo that AdPresenter forwards to its view, where a null AdInfo makes AdView
 * hide the dialog.
 */
package com.zaltenex.edu.ad.event;

import com.zaltenex.edu.core.event.BaseEvent;
import com.zaltenex.liveclass.AdInfo;

public class AdUpdateEvent extends BaseEvent {
    AdInfo liveClass;

    public AdUpdateEvent(AdInfo liveClass) {
        this.liveClass = liveClass;
    }

    public AdInfo getLiveClass() {
        return liveClass;
    }
}

/*
 * Event carrying an AdInfo; AdView posts it when the ad dialog's close button or web-view close
 * callback fires.
 */
package com.zaltenex.edu.ad.event;

import com.zaltenex.edu.core.event.BaseEvent;
import com.zaltenex.liveclass.AdInfo;

public class AdShowEvent extends BaseEvent {
    AdInfo liveClass;

    public AdShowEvent(AdInfo liveClass) {
        this.liveClass = liveClass;
    }

    public AdInfo getLiveClass() {
        return liveClass;
    }
}

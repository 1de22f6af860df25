/*
 * Immutable bus message carrying one network quality reading; SignalComponent receives it on the
 * main thread and keeps its quality as the current value.
 */
package com.zaltenex.edu.feature.signal.event;

import com.zaltenex.edu.core.event.BaseEvent;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;

/**
 * Posted whenever a new network quality is measured.
 */
public class NetworkQualityEvent extends BaseEvent {
    private final NetworkQuality quality;

    public NetworkQualityEvent(NetworkQuality quality) {
        this.quality = quality;
    }

    public NetworkQuality getQuality() {
        return quality;
    }
}

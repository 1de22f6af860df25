package com.zaltenex.edu.feature.quality.event;

import com.zaltenex.edu.service.media.model.VideoQuality;

/**
 * The room's video quality changed; the settings popup shows the new one.
 */
public class QualityChangedEvent {
    private final VideoQuality quality;

    public QualityChangedEvent(VideoQuality quality) {
        this.quality = quality;
    }

    public VideoQuality getQuality() {
        return quality;
    }
}

package com.zaltenex.edu.feature.quality.event;

import com.zaltenex.edu.service.media.model.VideoQuality;

/**
 * The student picked a video quality in the settings popup.
 */
public class QualityChangeEvent {
    private final VideoQuality quality;

    public QualityChangeEvent(VideoQuality quality) {
        this.quality = quality;
    }

    public VideoQuality getQuality() {
        return quality;
    }
}

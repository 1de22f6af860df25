/*
 * Holds the room's video quality as the Quality component, starting at High, and reads it out
 * through getVideoQuality.
 */
package com.zaltenex.edu.components.quality;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.media.model.VideoQuality;

/**
 * The video quality settings of the room.
 */
public class MediaConfig extends BaseComponent {

    private VideoQuality videoQuality = VideoQuality.High;

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Quality;
    }
}

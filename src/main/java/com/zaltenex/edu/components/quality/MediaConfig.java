package com.zaltenex.edu.components.quality;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The video quality settings of the room.
 */
public class MediaConfig extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Quality;
    }
}

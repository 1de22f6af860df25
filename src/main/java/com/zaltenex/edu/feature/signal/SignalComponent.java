package com.zaltenex.edu.feature.signal;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The quality of the room's network connection.
 */
public class SignalComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Signal;
    }
}

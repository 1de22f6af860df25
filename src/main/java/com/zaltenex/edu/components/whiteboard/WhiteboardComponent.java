package com.zaltenex.edu.components.whiteboard;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The whiteboard, as the teacher switches it on and off.
 */
public class WhiteboardComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Whiteboard;
    }
}

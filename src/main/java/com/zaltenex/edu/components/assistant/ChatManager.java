package com.zaltenex.edu.components.assistant;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The classroom assistant chat: the student's private conversation with the teaching assistant.
 */
public class ChatManager extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Assistant;
    }
}

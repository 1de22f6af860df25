package com.zaltenex.edu.components.conversation;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The consultation conversation the classroom keeps with the course adviser.
 */
public class ConversationComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Conversation;
    }
}

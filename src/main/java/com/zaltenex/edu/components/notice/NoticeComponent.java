package com.zaltenex.edu.components.notice;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The room's notices, which the teacher publishes.
 */
public class NoticeComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.Notice;
    }
}

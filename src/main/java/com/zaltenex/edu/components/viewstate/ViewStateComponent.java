package com.zaltenex.edu.components.viewstate;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * Which of the classroom's panels is showing.
 */
public class ViewStateComponent extends BaseComponent {

    @Override
    public ComponentType getType() {
        return ComponentType.ViewState;
    }
}

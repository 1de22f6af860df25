package com.zaltenex.edu.components.answercard;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.room.RoomContext;

/**
 * The answer cards the teacher hands out during class.
 */
public class AnswerCardComponent extends BaseComponent implements RoomContext {

    @Override
    public ComponentType getType() {
        return ComponentType.AnswerCard;
    }
}

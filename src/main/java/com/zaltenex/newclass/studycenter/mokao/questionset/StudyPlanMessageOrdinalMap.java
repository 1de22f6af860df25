/*
 * Lookup table, filled once when the class loads, that turns an EventType ordinal into a small
 * case number: ON_STUDY_PLAN_SAVE_SUCCESS gives 1, ON_STUDY_PLAN_CATRGORIES_CHANGE gives 2, and
 * every other constant's slot stays 0.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset;

import com.zaltenex.newclass.message.EventType;

/**
 * com.zaltenex.newclass.studycenter.mokao.questionset.StudyPlanMessageOrdinalMap
 * <p>
 * Enums ordinal map.
 *
 */
public final class StudyPlanMessageOrdinalMap {
    public static final int[] $SwitchMap$com$zaltenex$newclass$message$MessageType = new int[EventType.values().length];

    static {
        $SwitchMap$com$zaltenex$newclass$message$MessageType[EventType.ON_STUDY_PLAN_SAVE_SUCCESS.ordinal()] = 1;
        $SwitchMap$com$zaltenex$newclass$message$MessageType[EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE.ordinal()] = 2;
    }
}

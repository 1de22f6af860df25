/*
 * Maps two EventType constants, by ordinal, to switch case numbers 1 and 2 in an array sized to
 * every EventType value; all other entries stay 0.
 */
package com.zaltenex.newclass.cspro.fragment;

import com.zaltenex.newclass.message.EventType;

// MessageType 枚举值到 switch 分支序号的映射
public final class CSProMessageSwitchMap {
    public static final int[] $SwitchMap$com$zaltenex$newclass$message$MessageType = new int[EventType.values().length];

    static {
        $SwitchMap$com$zaltenex$newclass$message$MessageType[EventType.CSPRO_ON_REVIEW_QUESTION_COMPLETED.ordinal()] = 1;
        $SwitchMap$com$zaltenex$newclass$message$MessageType[EventType.CSPRO_UPDATE_STUDY_STATUS.ordinal()] = 2;
    }
}

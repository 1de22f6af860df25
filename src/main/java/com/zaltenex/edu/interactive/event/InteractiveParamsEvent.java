/*
 * Event wrapping a string-to-string map in a public mutable field; the map reference is stored as
 * given.
 */
package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;

import java.util.Map;

/**
 * 课件参数事件
 */
public class InteractiveParamsEvent extends BaseEvent {
    public Map<String, String> params;

    public InteractiveParamsEvent(Map<String, String> params) {
        this.params = params;
    }
}

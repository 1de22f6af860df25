package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;

/**
 * 课件重置事件
 */
public class InteractiveResetEvent extends BaseEvent {
}

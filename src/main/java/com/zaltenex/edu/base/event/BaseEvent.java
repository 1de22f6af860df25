package com.zaltenex.edu.base.event;

/**
 * The live classroom's event type under its older package name: the same event as
 * {@link com.zaltenex.edu.core.event.BaseEvent}.
 */
public class BaseEvent extends com.zaltenex.edu.core.event.BaseEvent {
}

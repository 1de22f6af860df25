package com.zaltenex.edu.core.event;

/**
 * The type of every event that the live classroom's modules post to one another.
 */
public class BaseEvent {
}

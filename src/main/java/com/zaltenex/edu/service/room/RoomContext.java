package com.zaltenex.edu.service.room;

/**
 * The room an answer card belongs to (the classroom's answer-card component is the one).
 */
public interface RoomContext {
}

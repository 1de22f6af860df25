package com.zaltenex.edu.feature.room.event;

/**
 * The class room's state changed; the settings refresh every device state.
 */
public class RoomStateEvent {
}

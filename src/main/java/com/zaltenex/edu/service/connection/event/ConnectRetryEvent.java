package com.zaltenex.edu.service.connection.event;

/**
 * Asks to connect the room's chat again.
 */
public class ConnectRetryEvent {
}

package com.zaltenex.edu.module.toolbar.view.event;

/**
 * Posted when the portrait toolbar is used; a board whose login failed retries it.
 */
public class ToolbarEvent {
}

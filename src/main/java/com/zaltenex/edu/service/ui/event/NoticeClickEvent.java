package com.zaltenex.edu.service.ui.event;

/**
 * Posted when the notice button of the title bar is tapped.
 */
public class NoticeClickEvent {
}

package com.zaltenex.edu.feature.share.event;

/**
 * Posted when a share button of the classroom is tapped.
 */
public class ShareClickEvent {
}

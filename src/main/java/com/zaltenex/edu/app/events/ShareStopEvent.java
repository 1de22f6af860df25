/*
 * Has no fields, so subscribers learn only from the event's type.
 */
package com.zaltenex.edu.app.events;

import com.zaltenex.edu.base.event.BaseEvent;

public class ShareStopEvent extends BaseEvent {
}

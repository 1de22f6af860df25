/*
 * Carries a share result; DeskSharePresenter clears its sharing state only when success is true.
 */
package com.zaltenex.edu.app.events;

import com.zaltenex.edu.base.event.BaseEvent;

public class ShareResultEvent extends BaseEvent {
	public boolean success;

	public ShareResultEvent(boolean success) {
		this.success = success;
	}
}

/*
 * Carries whether a share became active; DeskSharePresenter acts only when it is true.
 */
package com.zaltenex.edu.app.events;

import com.zaltenex.edu.base.event.BaseEvent;

public class ShareActiveEvent extends BaseEvent {
	public boolean active;

	public ShareActiveEvent(boolean active) {
		this.active = active;
	}
}

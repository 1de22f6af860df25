/*
 * Carries one enabled flag; unlike the share events beside it, it does not extend BaseEvent.
 */
package com.zaltenex.edu.app.events;

public class ShareToggleEvent {
	public boolean enabled = false;

	public ShareToggleEvent(boolean enabled) {
		this.enabled = enabled;
	}
}

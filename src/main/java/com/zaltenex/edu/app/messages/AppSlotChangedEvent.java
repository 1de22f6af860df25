/*
 * Holds an app type and an enabled flag, both fixed at construction and read through getters; it
 * does not extend BaseEvent.
 */
package com.zaltenex.edu.app.messages;

import com.zaltenex.edu.app.AppType;

public class AppSlotChangedEvent {
	private AppType appType;
	private boolean enabled;

	public AppSlotChangedEvent(AppType appType, boolean enabled) {
		this.appType = appType;
		this.enabled = enabled;
	}

	public AppType getAppType() {
		return appType;
	}

	public boolean isEnabled() {
		return enabled;
	}
}

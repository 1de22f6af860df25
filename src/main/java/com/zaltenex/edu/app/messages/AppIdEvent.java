/*
 * Wraps an app id, readable only through its getter, plus a public pending flag that starts false.
 */
package com.zaltenex.edu.app.messages;

import com.zaltenex.edu.base.event.BaseEvent;

public class AppIdEvent extends BaseEvent {
	private int appId;

	public boolean pending = false;

	public AppIdEvent(int appId) {
		this.appId = appId;
	}

	public int getAppId() {
		return appId;
	}
}

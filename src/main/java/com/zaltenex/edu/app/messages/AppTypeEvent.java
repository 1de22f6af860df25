/*
 * Carries an app type; DeskSharePresenter posts Teacher with it, and DeskShareView posts its own
 * type on a portrait tap.
 */
package com.zaltenex.edu.app.messages;

import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.base.event.BaseEvent;

public class AppTypeEvent extends BaseEvent {
	private AppType appType;

	public AppTypeEvent(AppType appType) {
		this.appType = appType;
	}

	public AppType getAppType() {
		return appType;
	}
}

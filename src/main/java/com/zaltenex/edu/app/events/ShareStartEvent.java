/*
 * Carries whether a share started; forced stays false unless a caller assigns it after
 * construction.
 */
package com.zaltenex.edu.app.events;

import com.zaltenex.edu.base.event.BaseEvent;

public class ShareStartEvent extends BaseEvent {
	public boolean started;
	public boolean forced;

	public ShareStartEvent(boolean started) {
		this.started = started;
	}
}

/*
 * Wraps an id that DeskSharePresenter passes straight to its app-id dispatch.
 */
package com.zaltenex.edu.app.messages;

import com.zaltenex.edu.base.event.BaseEvent;

public class SlotIdEvent extends BaseEvent {
	private int slotId;

	public SlotIdEvent(int slotId) {
		this.slotId = slotId;
	}

	public int getSlotId() {
		return slotId;
	}
}

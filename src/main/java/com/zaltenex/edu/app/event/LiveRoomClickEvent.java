package com.zaltenex.edu.app.event;

import com.zaltenex.edu.framework.event.ButtonClickEvent;

/**
 * A click in the live room, reported through the app's plugin like every classroom click.
 */
public class LiveRoomClickEvent extends ButtonClickEvent {

    public LiveRoomClickEvent(String eventName, String belongSeat, String buttonName, String cardType) {
        this.eventName = eventName;
        this.belongSeat = belongSeat;
        this.buttonName = buttonName;
        this.cardType = cardType;
    }
}

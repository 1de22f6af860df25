package com.zaltenex.edu.framework.event;

/**
 * A click in the classroom that is reported through the app's plugin; cardType may be null.
 */
public class ButtonClickEvent {
    public String eventName;
    public String belongSeat;
    public String buttonName;
    public String cardType;
}

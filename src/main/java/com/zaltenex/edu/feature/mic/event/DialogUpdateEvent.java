package com.zaltenex.edu.feature.mic.event;

/**
 * The local microphone's state changed; the call dialogs show it.
 */
public class DialogUpdateEvent {
    private final com.zaltenex.edu.component.mic.model.MicState state;

    public DialogUpdateEvent(com.zaltenex.edu.component.mic.model.MicState state) {
        this.state = state;
    }

    public com.zaltenex.edu.component.mic.model.MicState getState() {
        return state;
    }
}

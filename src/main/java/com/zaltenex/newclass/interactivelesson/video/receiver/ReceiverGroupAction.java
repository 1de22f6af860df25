package com.zaltenex.newclass.interactivelesson.video.receiver;

/**
 * Runs a callback over every component of a receiver group.
 */
public interface ReceiverGroupAction {

    void forEach(Callback callback);

    interface Callback {
        void onEach(ReceiverComponent component);
    }
}

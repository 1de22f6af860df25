package com.zaltenex.newclass.faq.audio;

/**
 * The one audio player that the question and FAQ pages share.
 */
public class AudioPlayerFactory {
    private static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();
    private final AudioPlayerManager manager = new AudioPlayerManager();

    public static AudioPlayerFactory getInstance() {
        return INSTANCE;
    }

    public static AudioPlayerManager getPlayerManager() {
        return INSTANCE.manager;
    }

    public void release() {
        manager.release();
    }
}

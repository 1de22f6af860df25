package com.zaltenex.newclass.faq.audio;

/**
 * Which audio is playing: the id of what it belongs to (such as a question's topic).
 */
public class AudioMetaData {
    private final long id;

    public AudioMetaData(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioMetaData && ((AudioMetaData) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}

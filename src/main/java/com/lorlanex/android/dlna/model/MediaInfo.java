package com.lorlanex.android.dlna.model;

/**
 * The media cast to a renderer: its id, URI, title, kind (1 image, 2 video, 3 audio) and where it
 * starts.
 */
public class MediaInfo {

    private String id;
    private String uri;
    private String title;
    private int type;
    private int startPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}

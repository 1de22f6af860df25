// Stand-in for the live class engine's chat API (com.zaltenex.im): a picture message's body: its
// address (a local path while one's own upload runs), its size, and how much is uploaded.
package com.zaltenex.im.content;

import com.zaltenex.im.progress.MessageProgress;

public class ImageContent extends MessageContent {
    private final String url;
    private final int width;
    private final int height;
    private final MessageProgress progress = new MessageProgress();
    private String thumbUrl;

    public ImageContent(String url, int width, int height) {
        super(ContentType.IMAGE);
        this.url = url;
        this.thumbUrl = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() { return url; }
    /** The small version the list shows; the picture itself until the room sends one. */
    public String getThumbUrl() { return thumbUrl; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public long getProgress() { return progress.getCurrent(); }
    public long getTotal() { return progress.getTotal(); }

    /** The upload's progress, which the message reports as its own. */
    public MessageProgress progress() { return progress; }
}

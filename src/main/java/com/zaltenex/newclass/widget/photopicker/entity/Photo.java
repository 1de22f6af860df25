package com.zaltenex.newclass.widget.photopicker.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One image or video of the device's media (or a picked path): its media id, file path, MIME type,
 * size and, for a video, its length in milliseconds (dateTaken, as the grid shows it).
 */
public class Photo implements Serializable {

    private int id;
    private String path;
    private long dateTaken;
    private String mimeType;
    private long size;
    private boolean selected;
    private boolean previewable;

    public Photo(String path) {
        this.path = path;
    }

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public Photo(int id, String path, long dateTaken, String mimeType, long size) {
        this(id, path);
        this.dateTaken = dateTaken;
        this.mimeType = mimeType;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** A video by its MIME type, or by its file name when no type is known. */
    public boolean isVideoFile() {
        if (isVideo()) {
            return true;
        }
        String lower = path == null ? "" : path.toLowerCase();
        return TextUtils.isEmpty(mimeType) && (lower.endsWith(".mp4") || lower.endsWith(".3gp")
                || lower.endsWith(".mov") || lower.endsWith(".avi") || lower.endsWith(".mkv"));
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPreviewable(boolean previewable) {
        this.previewable = previewable;
    }

    /** Photos are the same when their paths are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && TextUtils.equals(path, ((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

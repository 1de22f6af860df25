/*
 * Filled by a loader through the setters and addPhoto, which appends to photos and photoPaths
 * together, one path per photo in the same order.
 */
package com.zaltenex.newclass.widget.photopicker.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A media folder (bucket) with its photos, cover and newest date; folders are the same when their
 * ids are.
 */
public class PhotoFolder {

    private String id;
    private String name;
    private String coverPath;
    private long lastModified;
    private boolean selected;
    /**
     * setPhotos swaps this list without touching photoPaths, so the two match only while photos
     * arrive through addPhoto.
     */
    private List<Photo> photos = new ArrayList<>();
    private final List<String> photoPaths = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name the folder is shown under. */
    public String getDirPath() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * The duration goes into the Photo's dateTaken field, which is where the grid reads a video's
     * length.
     */
    public void addPhoto(int id, String path, long duration, String mimeType, long size, String ignored) {
        photos.add(new Photo(id, path, duration, mimeType, size));
        photoPaths.add(path);
    }

    @Override
    public boolean equals(Object o) {
        // Two folders with null ids are equal, since TextUtils.equals treats two nulls as equal;
        // hashCode gives both 0 to match.
        return o instanceof PhotoFolder && TextUtils.equals(id, ((PhotoFolder) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

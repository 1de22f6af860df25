/*
 * Holds one shared configuration for the photo pager screen. Callers fill it through chained
 * setters. Then pickPhotosForResult or previewPhotos stores the result callback on the singleton
 * and launches PhotoPagerActivity for a result. Only pickPhotosForResult also copies the current
 * photo list into PhotoPickManager before launching. The nested interfaces combine into
 * PhotoHandler, which the caller supplies to load images and react to photo clicks. create
 * replaces the instance and so discards earlier settings, while getInstance reuses it; release
 * empties the list and drops the instance.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    /**
     * Request codes passed to startActivityForResult; PhotoPickerActivity compares a returning
     * result against REQUEST_CODE_PREVIEW.
     */
    public static final int REQUEST_CODE_PICK = 1000;
    public static final int REQUEST_CODE_PREVIEW = 1001;
    private PhotoSelector.PhotoResultCallback listener; // 回调监听器
    private boolean allowsEdit;
    private PhotoHandler loader;
    private boolean autoFinish = true; // 是否自动关闭
    /**
     * Owned list: setPhotos copies entries into it instead of keeping the caller's list, and
     * getPhotos returns this same list.
     */
    private List<Photo> photos = new ArrayList<>();
    private int currentPosition;
    private String title;
    private int maxCount;
    private boolean showDelete;
    private static PhotoPicker instance;

    /**
     * Clears the photo list before dropping the instance, so a later getInstance builds a fresh
     * one with default settings.
     */
    public static void release() {
        instance.photos.clear();
        instance = null;
    }
    public static PhotoPicker getInstance() {
        if (instance == null) {
            create();
        }
        return instance;
    }
    public static PhotoPicker create() {
        instance = new PhotoPicker();
        return instance;
    }

    public PhotoPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    private PhotoPicker() {
    }

    public PhotoPicker setPhotos(List<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PhotoHandler getLoader() {
        return loader;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public boolean allowsEdit() {
        return allowsEdit;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PhotoPicker setPaths(List<String> paths) {
        setPathsWithEdit(paths, false);
        return this;
    }

    // 图片被点击时触发回调接口
    public interface OnPhotoClickListener {
        void onPhotoClick(Photo photo);
    }


    public interface PickerCallback {
        void onComplete();
    }

    public interface ImageLoader {
        void loadImage(Context context, String path, PickerCallback callback);
    }

    public interface PhotoHandler extends ImageLoader, OnPhotoClickListener {
    }

    public PhotoSelector.PhotoResultCallback getListener() {
        return listener;
    }

    /**
     * Builds Photo objects whose ids are their indices, so paths [a, b] become Photo(0, a) and
     * Photo(1, b), each with selected set to allowsSelected; setPaths passes false.
     */
    public PhotoPicker setPathsWithEdit(List<String> paths, boolean allowsSelected) {
        List<Photo> photos = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            Photo photo = new Photo(i, path);
            photo.setSelected(allowsSelected);
            photos.add(photo);
        }
        setPhotos(photos);
        return this;
    }

    public void pickPhotos(Activity activity, PhotoSelector.PhotoResultCallback listener) {
        pickPhotosForResult(activity, listener, REQUEST_CODE_PICK);
    }

    /** The preview offers to delete the photo shown (through the loader, which may refuse). */
    public PhotoPicker setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        return this;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public PhotoPicker setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
        return this;
    }

    public PhotoPicker setEditableLoader(boolean allowsEdit, PhotoHandler loader) {
        this.allowsEdit = allowsEdit;
        this.loader = loader;
        return this;
    }

    /**
     * The photo list is handed to PhotoPickManager and the listener is kept for getListener before
     * the activity starts, so both are in place when the launched screen reads them.
     */
    public void pickPhotosForResult(Activity activity, PhotoSelector.PhotoResultCallback listener, int requestCode) {
        PhotoPickManager.getInstance().setPhotos(photos);
        this.listener = listener;
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as pickPhotosForResult but with REQUEST_CODE_PREVIEW, and PhotoPickManager is
     * not given the photo list here.
     */
    public void previewPhotos(Activity activity, PhotoSelector.PhotoResultCallback listener) {
        this.listener = listener;
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    public PhotoPicker setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }
}

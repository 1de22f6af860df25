/*
 * Holds the options of the gallery picker in one lazily created instance: maximum count, columns,
 * camera, video, crop, single selection, GIF display, the result callback and the initially
 * selected photos. Callers chain the setters. Then start hands the selected list to
 * PhotoPickManager and opens PhotoPickerActivity, which reads options such as isCropEnabled back
 * from this instance. reset drops the instance so the next getInstance starts from the defaults.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.content.Context;
import android.content.Intent;

import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelector {
    private PhotoResultCallback callback;
    /**
     * Defaults: up to 9 selections in 3 columns; a fresh instance also shows GIFs and has camera,
     * video, crop and single selection off.
     */
    public static final int MAX_SELECT_COUNT = 9;
    public static final int COLUMN_COUNT = 3;
    private int maxCount = MAX_SELECT_COUNT;
    private boolean showCamera;
    private boolean showVideo;
    private boolean cropEnabled;
    private boolean singleSelect;
    private boolean showGif = true;
    private List<Photo> selectedPhotos = new ArrayList<>();
    private int columnCount = COLUMN_COUNT;

    
    private static PhotoSelector instance;
    
    /**
     * The next getInstance builds a new instance, so every option returns to its default.
     */
    public static void reset() {
        instance = null;
    }

    public static PhotoSelector getInstance() {
        if (instance == null) {
            instance = new PhotoSelector();
        }
        return instance;
    }

    /**
     * Each path becomes a Photo whose id is its index and which is marked selected, replacing any
     * earlier selection; [a, b] gives ids 0 and 1.
     */
    public PhotoSelector setPhotoPaths(List<String> list) {
        selectedPhotos.clear();
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            Photo photo = new Photo(i, path);
            photo.setSelected(true); // 默认选择
            selectedPhotos.add(photo);
        }
        return this;
    }

    /**
     * The caller's Photo objects are marked selected in place and kept in this list, not copied.
     */
    public PhotoSelector setSelectedPhotos(List<Photo> list) {
        selectedPhotos.clear();
        for (int i = 0; i < list.size(); i++) {
            Photo photo = list.get(i);
            photo.setSelected(true);
            selectedPhotos.add(photo);
        }
        return this;
    }

    public PhotoSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PhotoSelector setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public PhotoSelector setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    /**
     * 是否显示GIF图片, 默认为显示
     */
    public boolean isShowGif() {
        return showGif;
    }

    private PhotoSelector() {
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public PhotoSelector setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public PhotoSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    // 单选
    public PhotoSelector setSingleSelect(boolean isSingle) {
        this.singleSelect = isSingle;
        return this;
    }

    /**
     * 是否显示GIF图片, 默认为显示
     */
    public PhotoSelector setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public PhotoSelector setCallback(PhotoResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public PhotoResultCallback getCallback() {
        return callback;
    }

    public void clearSelected() {
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set so the activity can be started from a non-Activity context
     * such as an application context.
     */
    public void start(Context context) {
        // The selection is placed in PhotoPickManager before the launch, so it is there when
        // PhotoPickerActivity's onCreate registers with the manager.
        PhotoPickManager.getInstance().setPhotos(selectedPhotos);
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 图片选择回调接口
     */
    public interface PhotoResultCallback {
        /**
         * 回调选择的图片路径
         *
         * @param absolutePath 选择的图片路径
         */
        void onSingleResult(String absolutePath);
        /**
         * 回调选择的图片路径列表
         */
        void onResult(boolean isChosenGif, List<String> pathList);
    }

    /**
     * Extends the result callback with a notice carrying Photo objects and a finish flag.
     */
    public interface OnPhotosSelectedListener extends PhotoResultCallback {
        void onPhotosSelected(boolean finish, List<Photo> photos);
    }
}

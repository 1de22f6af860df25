package com.zaltenex.newclass.widget.photopicker.utils;

import android.content.Context;

import com.lorlanex.android.platform.utils.ToastUtil;
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection of one picker session: the photos picked in order, the photos of the folder shown
 * on each tab and the listeners of the picker's screens. release() ends the session and hands the result
 * to PhotoSelector's callback; finishChoose true (close, cancel, back) reports it as cancelled.
 */
public class PhotoPickManager {

    /** The screens take the one they need: the new count, or the photo picked or dropped. */
    public interface OnCountChangeListener {
        default void onCountChanged(int count, boolean added) {
        }

        default void onItemChecked(int index, boolean isChecked) {
        }
    }

    public interface OnPhotoChangeListener {
        void onPhotoChanged(Photo photo);
    }

    private static PhotoPickManager instance;

    private final List<Photo> selectedPhotos = new ArrayList<>();
    private final Map<Integer, List<Photo>> currentPhotos = new HashMap<>();
    private boolean finishChoose = true;
    private final List<OnCountChangeListener> countListeners = new ArrayList<>();
    private final List<OnPhotoChangeListener> photoListeners = new ArrayList<>();

    public static PhotoPickManager getInstance() {
        if (instance == null) {
            instance = new PhotoPickManager();
        }
        return instance;
    }

    /** Ends the session: the picked photos (or the cancel) go to PhotoSelector's callback. */
    public static void release() {
        PhotoPickManager manager = instance;
        instance = null;
        if (manager == null) {
            return;
        }
        PhotoSelector.PhotoResultCallback callback = PhotoSelector.getInstance().getCallback();
        if (callback == null) {
            return;
        }
        List<Photo> picked = new ArrayList<>(manager.selectedPhotos);
        if (callback instanceof PhotoSelector.OnPhotosSelectedListener) {
            ((PhotoSelector.OnPhotosSelectedListener) callback).onPhotosSelected(manager.finishChoose, picked);
        }
        List<String> paths = new ArrayList<>();
        for (Photo photo : picked) {
            paths.add(photo.getPath());
        }
        callback.onResult(manager.finishChoose, paths);
    }

    /** The photos that come in marked selected become the selection. */
    public void setPhotos(List<Photo> photos) {
        selectedPhotos.clear();
        for (Photo photo : photos) {
            if (photo.isSelected()) {
                selectedPhotos.add(photo);
            }
        }
        notifyCount(false);
    }

    public List<Photo> getPhotos() {
        return selectedPhotos;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /** The folder being shown on the tab of the given type (1 images, 2 videos, 3 both). */
    public void setCurrentPhotos(int type, List<Photo> photos) {
        currentPhotos.put(type, photos);
    }

    public List<Photo> getPhotosForType(int type) {
        return currentPhotos.get(type);
    }

    public int indexOfSelected(Photo photo) {
        return selectedPhotos.indexOf(photo);
    }

    /**
     * Picks or drops the photo. A pick past the limit is refused with a toast; in single-select
     * mode a pick replaces the one before.
     */
    public boolean toggleSelect(Context context, Photo photo) {
        int index = selectedPhotos.indexOf(photo);
        if (index >= 0) {
            selectedPhotos.remove(index).setSelected(false);
            photo.setSelected(false);
            notifyPhoto(photo);
            notifyCount(false);
            return true;
        }
        if (PhotoSelector.getInstance().isSingleSelect()) {
            for (Photo old : new ArrayList<>(selectedPhotos)) {
                old.setSelected(false);
                selectedPhotos.remove(old);
                notifyPhoto(old);
            }
        } else if (selectedPhotos.size() >= PhotoSelector.getInstance().getMaxCount()) {
            ToastUtil.showSimpleMessage(context, "最多只能选择" + PhotoSelector.getInstance().getMaxCount() + "张");
            return false;
        }
        photo.setSelected(true);
        selectedPhotos.add(photo);
        notifyPhoto(photo);
        notifyCount(true);
        return true;
    }

    /** A photo taken with the camera: it joins the selection and goes to the callback at once. */
    public void addPhotoPath(String path) {
        Photo photo = new Photo(path);
        photo.setSelected(true);
        selectedPhotos.add(photo);
        notifyCount(true);
        PhotoSelector.PhotoResultCallback callback = PhotoSelector.getInstance().getCallback();
        if (callback != null) {
            callback.onSingleResult(path);
        }
    }

    public void clearSelected() {
        clearSelected(false);
    }

    /**
     * Drops the whole selection; back from the preview (fromPreview) only the photos it unmarked
     * leave, and the screens are told the new count.
     */
    public void clearSelected(boolean fromPreview) {
        for (Photo photo : new ArrayList<>(selectedPhotos)) {
            if (!fromPreview || !photo.isSelected()) {
                photo.setSelected(false);
                selectedPhotos.remove(photo);
            }
        }
        if (fromPreview) {
            notifyCount(false);
        }
    }

    public void setFinishChoose(boolean finishChoose) {
        this.finishChoose = finishChoose;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        if (!countListeners.contains(listener)) {
            countListeners.add(listener);
        }
    }

    public void removeOnCountChangeListener(OnCountChangeListener listener) {
        countListeners.remove(listener);
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        if (!photoListeners.contains(listener)) {
            photoListeners.add(listener);
        }
    }

    public void removeOnPhotoChangeListener(OnPhotoChangeListener listener) {
        photoListeners.remove(listener);
    }

    private void notifyCount(boolean added) {
        for (OnCountChangeListener listener : new ArrayList<>(countListeners)) {
            listener.onCountChanged(selectedPhotos.size(), added);
        }
    }

    private void notifyPhoto(Photo photo) {
        for (OnPhotoChangeListener listener : new ArrayList<>(photoListeners)) {
            listener.onPhotoChanged(photo);
        }
        for (OnCountChangeListener listener : new ArrayList<>(countListeners)) {
            listener.onItemChecked(selectedPhotos.indexOf(photo), photo.isSelected());
        }
    }
}

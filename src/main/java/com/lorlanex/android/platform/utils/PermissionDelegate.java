package com.lorlanex.android.platform.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Runs an action once its runtime permissions are granted: the callback hears onGrant when they
 * are, onDenied when the user refuses.
 */
public interface PermissionDelegate {

    interface PermissionCallback {
        void onGrant();

        /** @param never whether the user asked not to be asked again; returns whether it was handled */
        default boolean onDenied(Boolean never) {
            return false;
        }
    }

    boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults);

    void takePhotoByCheckPermission(PermissionCallback callback);

    void callPhoneByCheckPermission(PermissionCallback callback, String number);

    void rwStorageByCheckPermission(PermissionCallback callback);

    void addCalendarByCheckPermission(PermissionCallback callback);

    void jumpToSysAlbum(Activity context);

    void jumToSystemCamera();

    ImageCaptureManager getImageCaptureManager();
}

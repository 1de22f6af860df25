/*
 * Routes every runtime-permission request of a study-center activity through one
 * PermissionDelegate, so subclasses inherit the behaviour. The constructor builds a
 * PermissionRequesterImpl around this activity, and each interface method forwards to it
 * unchanged. The system's permission result comes back through onRequestPermissionsResult, which
 * lets the delegate handle it before the superclass sees it. Phone calls without a callback pass
 * null, and the protected no-argument variant dials the number held in the sc_service_number
 * string resource.
 */
package com.zaltenex.newclass.studycenter.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.PermissionDelegate;
import com.lorlanex.android.platform.utils.PermissionRequesterImpl;
import com.lorlanex.android.studycenter.R;

public class StudyCenterBasePermissionActivity extends StudyCenterBaseActivity implements PermissionDelegate {

    /**
     * Created once per instance in the constructor and never replaced, so every request and every
     * result goes through the same requester.
     */
    PermissionDelegate permissionDelegate;

    public StudyCenterBasePermissionActivity() {
        permissionDelegate = new PermissionRequesterImpl(this);
    }

    @Override
    public void rwStorageByCheckPermission(PermissionCallback callback) {
        permissionDelegate.rwStorageByCheckPermission(callback);
    }

    @Override
    public void takePhotoByCheckPermission(PermissionCallback callback) {
        permissionDelegate.takePhotoByCheckPermission(callback);
    }

    public void callPhoneByCheckPermission(String phone) {
        // Convenience form with no callback; the delegate receives null in its place.
        permissionDelegate.callPhoneByCheckPermission(null, phone);
    }

    @Override
    public void callPhoneByCheckPermission(PermissionCallback callback, String phone) {
        permissionDelegate.callPhoneByCheckPermission(callback, phone);
    }

    @Override
    public void addCalendarByCheckPermission(PermissionCallback callback) {
        permissionDelegate.addCalendarByCheckPermission(callback);
    }

    @Override
    public void jumToSystemCamera() {
        permissionDelegate.jumToSystemCamera();
    }

    @Override
    public void jumpToSysAlbum(Activity mActivity) {
        permissionDelegate.jumpToSysAlbum(mActivity);
    }


    @Override
    public ImageCaptureManager getImageCaptureManager() {
        return permissionDelegate.getImageCaptureManager();
    }

    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        return permissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results the delegate reports as unhandled, by returning false, reach the
        // superclass; results it handles stop here.
        if (!permissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void callPhoneByCheckPermission() {
        permissionDelegate.callPhoneByCheckPermission(null, getDefaultPhoneNumber());
    }

    private String getDefaultPhoneNumber() {
        return getResources().getString(R.string.sc_service_number);
    }

}

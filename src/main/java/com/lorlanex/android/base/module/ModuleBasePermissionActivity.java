/*
 * Activity that forwards each PermissionDelegate call to a PermissionRequesterImpl, which the
 * constructor creates with this activity. Permission results from the system go to the delegate
 * first, and only results it does not consume reach the superclass. The no-argument
 * callPhoneByCheckPermission dials the service number from the string resources, with no callback.
 */
package com.lorlanex.android.base.module;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorlanex.android.baseModule.R;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.PermissionUtils.PermissionDelegate;
import com.lorlanex.android.platform.utils.PermissionUtils.PermissionRequesterImpl;

public class ModuleBasePermissionActivity extends ModuleBaseActivity implements PermissionDelegate{

    /**
     * Created in the constructor, before onCreate; every PermissionDelegate method of this class
     * delegates to it.
     */
    PermissionDelegate mPermissionDelegate;

    public ModuleBasePermissionActivity(){
        mPermissionDelegate = new PermissionRequesterImpl(this);
    }

    /**
     * Reads a resource, so it works only after the activity has its resources, not from the
     * constructor.
     */
    private String getDefaultPhoneNumber() {
        return getResources().getString(R.string.base_module_service_number);
    }

    protected void callPhoneByCheckPermission() {
        mPermissionDelegate.callPhoneByCheckPermission(null, getDefaultPhoneNumber());
    }

    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        return mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // handleRequestPermissionsResult returns false for request codes the delegate did not
        // issue, and those fall through to the activity's default handling.
        if (!mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void takePhotoByCheckPermission(PermissionCallback callback) {
        mPermissionDelegate.takePhotoByCheckPermission(callback);
    }

    @Override
    public void callPhoneByCheckPermission(PermissionCallback callback, String number) {
        mPermissionDelegate.callPhoneByCheckPermission(callback, number);
    }

    /**
     * Overload that passes a null callback, so nothing is notified of the permission outcome.
     */
    public void callPhoneByCheckPermission(String number) {
        mPermissionDelegate.callPhoneByCheckPermission(null, number);
    }

    @Override
    public void rwStorageByCheckPermission(PermissionCallback callback) {
        mPermissionDelegate.rwStorageByCheckPermission(callback);
    }

    @Override
    public void addCalendarByCheckPermission(PermissionCallback callback) {
        mPermissionDelegate.addCalendarByCheckPermission(callback);
    }

    @Override
    public void jumpToSysAlbum(Activity context) {
        mPermissionDelegate.jumpToSysAlbum(context);
    }

    @Override
    public void jumToSystemCamera() {
        mPermissionDelegate.jumToSystemCamera();
    }

    @Override
    public ImageCaptureManager getImageCaptureManager() {
        return mPermissionDelegate.getImageCaptureManager();
    }
}

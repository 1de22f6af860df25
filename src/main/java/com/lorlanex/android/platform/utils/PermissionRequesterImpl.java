/*
 * The helper request asks only for the permissions not yet held. When none are missing it calls
 * onGrant at once, with no dialog. The owning activity must forward onRequestPermissionsResult to
 * handleRequestPermissionsResult, or pending callbacks are never called or removed. The album and
 * camera launchers ask for no permission themselves, and their results come back through
 * onActivityResult.
 */
package com.lorlanex.android.platform.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity's user for each group of permissions and remembers the callback under the
 * request code until the answer comes back through handleRequestPermissionsResult.
 */
public class PermissionRequesterImpl implements PermissionUtils.PermissionDelegate {

    /**
     * Values 257 to 261, one per permission group. REQUEST_ALBUM is used only as an
     * activity-result code.
     */
    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_PHONE = 0x102;
    public static final int REQUEST_STORAGE = 0x103;
    public static final int REQUEST_CALENDAR = 0x104;
    public static final int REQUEST_ALBUM = 0x105;

    private final Activity mActivity;
    /**
     * One pending callback per request code.
     */
    private final SparseArray<PermissionCallback> mCallbacks = new SparseArray<>();
    private ImageCaptureManager mImageCaptureManager;

    public PermissionRequesterImpl(Activity activity) {
        mActivity = activity;
    }

    private void request(int requestCode, PermissionCallback callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGrant();
            }
            return;
        }
        // A second request with the same code before the answer replaces the earlier callback. A
        // null callback is stored too, so the result is still claimed as handled.
        mCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), requestCode);
    }

    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        // An unknown code returns false so the activity can pass the result to other handlers.
        if (mCallbacks.indexOfKey(requestCode) < 0) {
            return false;
        }
        PermissionCallback callback = mCallbacks.get(requestCode);
        // Removed before the callback runs, so the callback can start a new request with the same
        // code.
        mCallbacks.remove(requestCode);
        // An empty result array, as when the request is interrupted, counts as denied with never
        // false. Example: [READ, WRITE] answered [GRANTED, DENIED] with no rationale for WRITE
        // gives granted false and never true.
        boolean granted = grantResults.length > 0;
        boolean never = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denial for which no rationale would be shown is read as the user having asked
                // not to be asked again. The boolean that onDenied returns is ignored here.
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]);
            }
        }
        if (callback != null) {
            if (granted) {
                callback.onGrant();
            } else {
                callback.onDenied(never);
            }
        }
        return true;
    }

    @Override
    public void takePhotoByCheckPermission(PermissionCallback callback) {
        request(REQUEST_CAMERA, callback, Manifest.permission.CAMERA);
    }

    @Override
    public void callPhoneByCheckPermission(PermissionCallback callback, String number) {
        request(REQUEST_PHONE, new PermissionCallback() {
            @Override
            public void onGrant() {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                if (callback != null) {
                    callback.onGrant();
                }
            }

            @Override
            public boolean onDenied(Boolean never) {
                return callback != null && callback.onDenied(never);
            }
        }, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void rwStorageByCheckPermission(PermissionCallback callback) {
        request(REQUEST_STORAGE, callback, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void addCalendarByCheckPermission(PermissionCallback callback) {
        request(REQUEST_CALENDAR, callback, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }

    @Override
    public void jumpToSysAlbum(Activity context) {
        // Results go to the activity passed in, which need not be mActivity.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void jumToSystemCamera() {
        try {
            Intent intent = getImageCaptureManager().createCaptureIntent();
            mActivity.startActivityForResult(intent, ImageCaptureManager.REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            // A failure to prepare the capture intent is only shown as a toast, and no activity is
            // started.
            android.widget.Toast.makeText(mActivity, e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public ImageCaptureManager getImageCaptureManager() {
        // Created on first use and reused after that, so the manager that built the capture intent
        // is the same one returned later.
        if (mImageCaptureManager == null) {
            mImageCaptureManager = new ImageCaptureManager(mActivity);
        }
        return mImageCaptureManager;
    }
}

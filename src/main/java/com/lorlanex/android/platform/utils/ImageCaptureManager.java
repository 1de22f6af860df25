package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the camera intent that writes into a new file under the app's pictures folder, and keeps
 * that file's path across a configuration change.
 */
public class ImageCaptureManager {

    public static final int REQUEST_TAKE_PHOTO = 1;
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    private File createImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = mContext.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = new File(dir, "JPEG_" + stamp + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return takePictureIntent;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        return createCaptureIntent();
    }

    /** Lets the media scanner see the taken photo, so it shows among the device's images. */
    public void galleryAddPic() {
        if (mCurrentPhotoPath == null) {
            return;
        }
        MediaScannerConnection.scanFile(mContext, new String[]{mCurrentPhotoPath}, null, null);
    }

    public void addPhotoToGallery() {
        galleryAddPic();
    }

    public void onPhotoCaptured() {
        galleryAddPic();
    }

    public void handleCaptureResult() {
        galleryAddPic();
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public String getCapturedPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && mCurrentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }

    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }
}

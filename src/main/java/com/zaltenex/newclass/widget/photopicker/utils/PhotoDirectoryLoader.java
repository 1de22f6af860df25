package com.zaltenex.newclass.widget.photopicker.utils;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Queries the device's images, newest first by date added; with showVideo the videos join them
 * (the shared files table, images and videos only). Same columns as the other loaders.
 */
public class PhotoDirectoryLoader extends CursorLoader {

    final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE
    };

    public PhotoDirectoryLoader(Context context, boolean showVideo) {
        super(context);
        setProjection(projection);
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (showVideo) {
            setUri(MediaStore.Files.getContentUri("external"));
            setSelection("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)");
            setSelectionArgs(new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)});
        } else {
            setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
    }
}

/*
 * Configures a CursorLoader over the external MediaStore video table, newest first; it has no
 * selection, so every video row is returned.
 */
package com.zaltenex.newclass.widget.photopicker.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class PhotoVideoDirectoryLoader extends CursorLoader {

    /**
     * Includes DURATION and SIZE, which PhotoDirectoryHelper reads into each item. The array is
     * initialised before the constructor body passes it to setProjection.
     */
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

    public PhotoVideoDirectoryLoader(Context context) {
        super(context);
        setProjection(projection);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    private PhotoVideoDirectoryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}

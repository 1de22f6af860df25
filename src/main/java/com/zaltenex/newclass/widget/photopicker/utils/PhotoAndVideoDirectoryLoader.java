/*
 * Configures a CursorLoader that reads image and video rows from the external MediaStore Files
 * table, newest first.
 */
package com.zaltenex.newclass.widget.photopicker.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class PhotoAndVideoDirectoryLoader extends CursorLoader {

    /**
     * Columns read back by PhotoDirectoryHelper. Field initializers run before the constructor
     * body, so the array is ready when setProjection uses it.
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

    public PhotoAndVideoDirectoryLoader(Context context) {
        super(context);
        Uri uri = MediaStore.Files.getContentUri("external");
        // Two placeholders, bound to the image and video media-type codes, keep every other kind
        // of file out of the result.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        String[] selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        setUri(uri);
        setSelection(selection);
        setSelectionArgs(selectionArgs);
        setProjection(projection);
        // Newest-first order makes each bucket's first row its most recent item.
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    private PhotoAndVideoDirectoryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}

/*
 * Loads media rows through a LoaderManager cursor loader and groups them into folders for the
 * picker. loadDirectories picks the loader by type and passes the cursor to
 * DirectoryLoaderCallbacks. That class walks the rows, adds each item both to its bucket folder
 * and to an ALL folder, puts ALL first and hands the list to the caller's callback.
 */
package com.zaltenex.newclass.widget.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.zaltenex.newclass.widget.photopicker.entity.PhotoFolder;
import com.lorlanex.android.photopicker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoDirectoryHelper {

    public static final int LOADER_ID = 0;

    public interface DirectoriesCallback {

        void onDirectoriesLoaded(List<PhotoFolder> data);
    }


    /**
     * Uses the fragment's LoaderManager with the fixed id 0, so a second call on the same fragment
     * reuses the existing loader instead of creating one for the new type.
     */
    public static void loadDirectories(Fragment fragment, Bundle args, int type, DirectoriesCallback callback) {

        fragment.getLoaderManager().
                initLoader(LOADER_ID, args, new DirectoryLoaderCallbacks((fragment.getContext()), callback, type));
    }

    static class DirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Held weakly so these callbacks do not keep the context alive; in onLoadFinished a
         * cleared reference only makes the ALL folder fall back to a literal name.
         */
        private WeakReference<Context> contextRef;
        private DirectoriesCallback callback;
        private int loaderType;

        public DirectoryLoaderCallbacks(Context context, DirectoriesCallback callback, int loaderType) {
            this.contextRef = new WeakReference<Context>(context);
            this.callback = callback;
            this.loaderType = loaderType;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            // 2: videos only, 3: photos and videos
            if (loaderType == 2) {
                return new PhotoVideoDirectoryLoader(contextRef.get());
            } else if (loaderType == 3) {
                return new PhotoAndVideoDirectoryLoader(contextRef.get());
            } else {
                // Other types, including 1, use the photo loader and pass it the shared config's
                // isShowVideo flag.
                return new PhotoDirectoryLoader(contextRef.get(), PhotoSelector.getInstance().isShowVideo());
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

            // A null cursor leaves the caller's list untouched, and no callback fires.
            if (null == cursor) {
                return;
            }

            ArrayList<PhotoFolder> directories = new ArrayList<>();
            PhotoFolder allDirectory = new PhotoFolder();
            Context context = contextRef.get();
            allDirectory.setName(context == null ? "最近项目" : context.getResources().getString(R.string.picker_all_image));
            allDirectory.setId("ALL");

            int count = cursor.getCount();
            // An empty cursor also skips the callback, so the caller keeps whatever folders it
            // already had.
            if (count > 0 && cursor.moveToFirst()) {

                do {

                    //get photo path
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                    //skip the error file
                    if (TextUtils.isEmpty(path)) {
                        // continue jumps to the while test, so the cursor still advances past a
                        // row with no path.
                        continue;
                    }

                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                    String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));

                    // Each bucket column is looked up under two constants; a column missing under
                    // both gives an empty id or name.
                    int bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                    if (bucketIndex == -1) {
                        bucketIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
                    }
                    String dirId = bucketIndex != -1 ? cursor.getString(bucketIndex) : "";

                    int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    if (bucketNameIndex == -1) {
                        bucketNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
                    }
                    String dirName = bucketNameIndex != -1 ? cursor.getString(bucketNameIndex) : "";

                    // A missing size or duration column counts as 0.
                    int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    long size = sizeColumn > -1 ? cursor.getLong(sizeColumn) : 0;

                    int durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                    long duration = durationIndex != -1 ? cursor.getLong(durationIndex) : 0;

                    PhotoFolder directory = new PhotoFolder();
                    directory.setId(dirId);
                    directory.setName(dirName);

                    // The lookup uses a throwaway folder built from the row's bucket id and name
                    // and relies on PhotoFolder equality. On first sight the folder takes this row
                    // as its cover and this row's DATE_ADDED as lastModified. With newest-first
                    // sorting, that row is the bucket's newest item.
                    if (!directories.contains(directory)) {
                        directory.setCoverPath(path);
                        directory.addPhoto(id, path, duration, mimeType, size, "");

                        directory.setLastModified(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)));
                        directories.add(directory);
                    } else {
                        directories.get(directories.indexOf(directory)).addPhoto(id, path, duration, mimeType, size, "");
                    }

                    // Add to the "ALL" directory

                    allDirectory.addPhoto(id, path, duration, mimeType, size, "");

                } while (cursor.moveToNext());

                // ALL takes its first listed path as cover; with no usable rows it gets no cover.
                if (allDirectory.getPhotoPaths().size() > 0) {
                    allDirectory.setCoverPath(allDirectory.getPhotoPaths().get(0));
                }
                // Example: rows A in bucket 1, B in bucket 2 and C in bucket 1 give ALL with A, B
                // and C first. The bucket folders follow in the order their first row appeared.
                directories.add(0, allDirectory);

                if (callback != null) {
                    callback.onDirectoriesLoaded(directories);
                }

            }
        }

        /**
         * No cursor is kept after onLoadFinished, so nothing needs releasing here.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}

/*
 * Shows an image in a full-screen dialog that closes when the image is tapped. The download button
 * starts a background task. That task finds the image loader's cached file for the last loaded
 * URL, stamps its EXIF date with the current time, and returns its path. Back on the UI thread,
 * the path is added to the gallery and a toast reports the result. The dialog and button are
 * locked while the task runs.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.edu.ImageLoader;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.ghost.utils.FileUtils;
import com.zaltenex.ghost.widget.dialog.DialogExt;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片预览弹窗
 */
public class PreviewDialog extends DialogExt {
    private static final String TAG = "PreviewDialog";
    private ImageView imageView;
    private View downloadButton;
    /**
     * Set by loadImage and read by the save task, so saving before any load looks up a null URL.
     */
    private String imageUrl;

    public PreviewDialog(@NonNull Context context) {
        super(context, R.style.lc_dialog_fullscreen_dim);
        applyFullscreen();
        setContentView(R.layout.lc_dlg_image_preview);
        imageView = findViewById(R.id.lc_dlg_image_preview_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        downloadButton = findViewById(R.id.lc_dlg_image_preview_download);
        // Each tap starts a new task; onPreExecute disables the button to stop a second save while
        // one is running.
        downloadButton.setClickable(true);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    private void saveImage() {
        new SaveImageTask().execute();
    }

    public void loadImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;

        // The display size comes from LayoutMetrics, with the long side as width and the short
        // side as height, rather than from the width and height arguments.
        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.placeholderResId = R.drawable.lc_photo_loading_place_holder;
        options.keepRatio = true;
        options.width = LayoutMetrics.longSide;
        options.height = LayoutMetrics.shortSide;
        options.scaleType = ImageLoader.ScaleType.fitCenter;
        options.sizeRatio = 0.5f;

        ImageLoader.getInstance().displayImage(getContext(), imageUrl, imageView, options);
    }

    /**
     * doInBackground runs off the UI thread; onPreExecute and onPostExecute run on it, before and
     * after.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, String> {
        private boolean savedToGallery;

        /**
         * The three steps share one try, so an exception skips the remaining ones, is logged and
         * is reported as a failed save. This runs on the UI thread because onPostExecute calls it.
         */
        private void saveToGallery(String srcFile) {
            // Read by onPostExecute right after this call to choose the toast.
            savedToGallery = false;
            try {
                MediaScannerConnection.scanFile(getContext(), new String[] {srcFile}, null, null);
                // Inserts the file into the media store under its own file name.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), srcFile,
                        FileUtils.getFileName(srcFile), null);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(srcFile))));
                savedToGallery = true;
            }
            catch (Exception e) {
                Log.v(TAG, "insertImage error " + e.getMessage());
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // 创建目录
            File picDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Creates the pictures directory when it is missing; the image itself is taken from
            // the loader's cache.
            if (!picDir.exists()) {
                picDir.mkdirs();
            }

            String saveFile = null;
            // Returns null when the image is not cached for this URL and size, which leads to the
            // failure toast.
            File cacheFile = ImageLoader.getInstance().getCacheFile(getContext(), imageUrl, 100, 100);
            if (cacheFile != null) {
                saveFile = cacheFile.getAbsolutePath();
            }

            // 更改图片保存时间
            if (!TextUtils.isEmpty(saveFile)) {
                try{
                    // This pattern matches the EXIF DateTime format, which uses colons in the date
                    // part.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    String time = sdf.format(new Date(new Date().getTime()));
                    ExifInterface exifInterface = new ExifInterface(saveFile);
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME, time);
                    // Rewrites the cached file in place; an IOException is only printed, and the
                    // path is still returned so the save goes on.
                    exifInterface.saveAttributes();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.d(TAG, "can't get cache file from mImageLoader!");
            }

            return saveFile;
        }

        @Override
        protected void onPreExecute() {
            // Blocks dismissing the dialog during the save, so the task cannot outlive it through
            // a back press.
            setCancelable(false);
            downloadButton.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String saveFile) {
            // An empty path and a failed gallery insert both show the same failure toast.
            if (!TextUtils.isEmpty(saveFile)) {
                saveToGallery(saveFile);
                if (savedToGallery) {
                    Toast.makeText(getContext(), "图像已保存到相册", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "图像保存失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "图像保存失败", Toast.LENGTH_SHORT).show();
            }

            // Re-enabled after every outcome, so the user can retry after a failure.
            setCancelable(true);
            downloadButton.setEnabled(true);
        }
    }
}

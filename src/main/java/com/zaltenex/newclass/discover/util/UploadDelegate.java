/*
 * Implements DataLoader by passing the passport, path and callback straight to
 * UploadUtils.uploadVideo.
 */
package com.zaltenex.newclass.discover.util;

public class UploadDelegate implements DataLoader {
    @Override
    public void load(String passport, String path, LoadCallback cb) {
        UploadUtils.uploadVideo(passport, path, cb);
    }
}

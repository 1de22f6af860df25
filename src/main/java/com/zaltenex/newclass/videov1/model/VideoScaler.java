package com.zaltenex.newclass.videov1.model;

import android.graphics.PointF;

/**
 * Maps a point given in the coordinates of the video as it was tagged (tagWidth x tagHeight) onto
 * the view that shows the video. The video keeps its aspect ratio inside the view, centred, so the
 * point is scaled by the fitted size and moved by the letterbox offset.
 */
public class VideoScaler {
    private final int mVideoWidth;
    private final int mVideoHeight;
    private final float mTagWidth;
    private final float mTagHeight;

    public VideoScaler(int videoWidth, int videoHeight, String tagWidth, String tagHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mTagWidth = parse(tagWidth, videoWidth);
        mTagHeight = parse(tagHeight, videoHeight);
    }

    private static float parse(String value, int fallback) {
        try {
            float parsed = Float.parseFloat(value);
            return parsed > 0 ? parsed : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public PointF mapPoint(String x, String y, int viewWidth, int viewHeight) {
        float videoWidth = mVideoWidth > 0 ? mVideoWidth : viewWidth;
        float videoHeight = mVideoHeight > 0 ? mVideoHeight : viewHeight;
        float scale = Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        float shownWidth = videoWidth * scale;
        float shownHeight = videoHeight * scale;
        float offsetX = (viewWidth - shownWidth) / 2f;
        float offsetY = (viewHeight - shownHeight) / 2f;
        float pointX = mTagWidth > 0 ? parse(x, 0) / mTagWidth * shownWidth : 0;
        float pointY = mTagHeight > 0 ? parse(y, 0) / mTagHeight * shownHeight : 0;
        return new PointF(offsetX + pointX, offsetY + pointY);
    }
}

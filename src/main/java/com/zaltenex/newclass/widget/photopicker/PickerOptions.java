/*
 * Holds the picker settings for preview, camera, GIF, video and the maximum selection count as
 * plain mutable fields. The nested Builder collects the same values through chained calls. build()
 * then copies them into a new PickerOptions, so later changes to the builder do not reach an
 * options object that is already built.
 */
package com.zaltenex.newclass.widget.photopicker;

/**
 * 图片选择器配置属性
 */
public class PickerOptions {
    private boolean preview;
    private boolean camera;
    private boolean gif;
    private boolean video;
    private int maxCount;

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean getCamera() {
        return camera;
    }

    public boolean getGif() {
        return gif;
    }

    public boolean getVideo(){
        return this.video;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean getPreview() {
        return preview;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public static class Builder {
        private boolean preview;
        private boolean camera;
        private boolean gif;
        private boolean video;
        /**
         * Every builder flag starts false and maxCount starts at 3. A PickerOptions created
         * directly with new keeps maxCount at 0 until setMaxCount is called.
         */
        private int maxCount = 3;

        public Builder preview(boolean preview) {
            this.preview = preview;
            return this;
        }

        public Builder camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public Builder gif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public Builder video(boolean video) {
            this.video = video;
            return this;
        }

        public Builder maxCount(int valueOf) {
            this.maxCount = valueOf;
            return this;
        }

        /**
         * Each call returns a fresh object, so one builder can produce several independent
         * options.
         */
        public PickerOptions build() {
            PickerOptions options = new PickerOptions();
            options.setCamera(camera);
            options.setVideo(video);
            options.setGif(gif);
            options.setMaxCount(maxCount);
            options.setPreview(preview);
            return options;
        }
    }
}

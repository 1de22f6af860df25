/*
 * Holds one process-wide Config in a static field. Callers build a Config with Config.Builder or
 * its setters and store it with setConfig, and readers fetch that same instance with getConfig.
 * The stored object is mutable and is not copied, so a setter called on it later is seen by every
 * reader.
 */
package com.lorlanex.android.liveplatform;

/**
 * 用于向sdk内部传递config
 */
public class LiveConfigHolder {
    /**
     * Null until setConfig runs, so readers must handle a missing config; setConfig(null) clears
     * it again.
     */
    private static Config config;

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config config) {
        LiveConfigHolder.config = config;
    }

    /**
     * Plain mutable settings object. Fields that are never set keep Java defaults: null strings,
     * false flags, and 0 for mode, position and duration.
     */
    public static class Config {
        private String coverUrl;
        private String courseName;
        private String shareUrl;
        private String courseId;
        private String description;
        private boolean replayEnabled;
        private int mode;
        private int position;
        private int duration;
        /** Whether live classes go to the test environment (switched on the debug screen). */
        private boolean testEnv;

        public boolean isTestEnv() {
            return testEnv;
        }

        public void setTestEnv(boolean testEnv) {
            this.testEnv = testEnv;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getMode() {
            return mode;
        }

        public int getPosition() {
            return position;
        }

        public int getDuration() {
            return duration;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public boolean getReplayEnabled() {
            return replayEnabled;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setReplayEnabled(boolean replay) {
            this.replayEnabled = replay;
        }

        /**
         * Collects values through chained setters that return the builder itself. build() copies
         * them into a new Config, so each call returns a separate instance and later builder
         * changes do not reach configs already built.
         */
        public static class Builder {
            private String coverUrl;
            private String courseName;
            private String shareUrl;
            private String description;
            private String courseId;
            private boolean replayEnabled;
            private int mode;
            private int position;
            private int duration;

            public Config.Builder setReplayEnabled(boolean replay) {
                this.replayEnabled = replay;
                return this;
            }

            public Config.Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Config.Builder setCourseId(String courseId) {
                this.courseId = courseId;
                return this;
            }

            public Config.Builder setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
                return this;
            }

            public Config.Builder setCourseName(String courseName) {
                this.courseName = courseName;
                return this;
            }

            public Config.Builder setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
                return this;
            }

            public Config.Builder setPosition(int position) {
                this.position = position;
                return this;
            }

            public Config.Builder setDuration(int duration) {
                this.duration = duration;
                return this;
            }

            public Config.Builder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            /**
             * testEnv has no builder setter and is not copied here, so a built Config reports
             * false until setTestEnv is called on it.
             */
            public Config build() {
                Config config = new Config();
                config.setCourseId(courseId);
                config.setCourseName(courseName);
                config.setCoverUrl(coverUrl);
                config.setShareUrl(shareUrl);
                config.setDescription(description);
                config.setMode(mode);
                config.setReplayEnabled(replayEnabled);
                config.setPosition(position);
                config.setDuration(duration);
                return config;
            }
        }
    }
}

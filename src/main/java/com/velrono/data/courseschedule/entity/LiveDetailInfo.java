/*
 * Read-only view of a live room: its ID and name, two channel IDs, start and end times, and the
 * videos attached to it. The class has only getters, so its fields are filled by code that writes
 * them directly, such as Java deserialization.
 */
package com.velrono.data.courseschedule.entity;

import java.io.Serializable;
import java.util.List;

public class LiveDetailInfo implements Serializable {
    /**
     * Serializing this object also walks the list, so both the list implementation (for example
     * ArrayList) and its VideoInfo elements must be serializable.
     */
    private List<VideoInfo> videoInfoList;
    private int roomId;
    private String roomName;
    private long topChannelId;
    private long childChannelId;
    private int startTime;
    private int endTime;

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getTopChannelId() {
        return topChannelId;
    }

    public long getChildChannelId() {
        return childChannelId;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Holds one video of the room: its URLs, size, duration, study progress and IDs. It must stay
     * Serializable because the outer class keeps a list of them, and a non-serializable element
     * makes serializing LiveDetailInfo throw NotSerializableException.
     */
    public static class VideoInfo implements Serializable {
        private String downloadUrl;
        private String hdUrl;
        private String mdUrl;
        private String sdUrl;
        private int hqLessonId;
        private String name;
        private long videoSize;
        private int duration;
        private int studyProgress;
        private int hqCourseId;
        private int resourceVideoId;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }

        public String getMdUrl() {
            return mdUrl;
        }

        public String getSdUrl() {
            return sdUrl;
        }

        public int getHqLessonId() {
            return hqLessonId;
        }

        public String getName() {
            return name;
        }

        public long getVideoSize() {
            return videoSize;
        }

        public int getDuration() {
            return duration;
        }

        public int getStudyProgress() {
            return studyProgress;
        }

        public int getHqCourseId() {
            return hqCourseId;
        }

        public int getResourceVideoId() {
            return resourceVideoId;
        }
    }
}

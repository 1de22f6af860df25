/*
 * Reply carrying a list of audio lessons, each with its own playback log. StudyProgressLogDTO
 * holds a stopped position, a duration and a session start. AudioLesson.StudyProgressLog extends
 * it with an int status, so a lesson's embedded log and a standalone last-study log share one
 * shape. Most fields are read-only; the position and start setters, together with the updateType
 * and contentHtml setters, are the only mutators, which lets callers adjust a received object in
 * place.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class StudyCenterMP3LessonRes extends BaseRes {
    private java.util.List<AudioLesson> data;

    public java.util.List<AudioLesson> getData() {
        return data;
    }

    /**
     * A lesson's play log in seconds: where it stopped, its length, and where this play session began.
     */
    public static class StudyProgressLogDTO implements Serializable {
        /**
         * lessonId is an int while the positions are longs; it has a getter and no setter, so it
         * keeps the value that was filled in.
         */
        private int lessonId;
        private long audioPosition;
        private long audioDuration;
        private long startPosition;

        public int getLessonId() {
            return lessonId;
        }

        public long getAudioPosition() {
            return audioPosition;
        }

        /**
         * Only the position and the start can be set; lessonId and duration keep the values that
         * were filled in.
         */
        public void setAudioPosition(long audioPosition) {
            this.audioPosition = audioPosition;
        }

        public long getAudioDuration() {
            return audioDuration;
        }

        public long getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(long startPosition) {
            this.startPosition = startPosition;
        }
    }

    public static class AudioLesson implements Serializable {
        private int id;
        private String title;
        private long duration;
        /**
         * The nested log is null by Java default when it is not filled, so check it for null
         * before reading its positions.
         */
        private AudioLesson.StudyProgressLog studyProgressLog;
        /**
         * finish_rate is an int that keeps its underscore name, and getFinish_rate returns it
         * unchanged.
         */
        private int finish_rate;
        private String server;
        /**
         * A private boolean, false until it is filled.
         */
        private boolean validMP3Lesson;
        private String contentHtml;
        private String manuscript;
        private String teacherName;
        private String productPic;
        private String downloadUrl;
        /**
         * isShow is an int, not a boolean, and getIsShow returns it without conversion.
         */
        private int isShow;
        /**
         * updateType is the only boolean in this class with a setter, so it can be toggled after
         * the object is built.
         */
        private boolean updateType;

        public int getIsShow() {
            return isShow;
        }

        public boolean isUpdateType() {
            return updateType;
        }

        public void setUpdateType(boolean updateType) {
            this.updateType = updateType;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getDuration() {
            return duration;
        }

        public AudioLesson.StudyProgressLog getStudyProgressLog() {
            return studyProgressLog;
        }

        public int getFinish_rate() {
            return finish_rate;
        }

        public String getServer() {
            return server;
        }

        public boolean isValidMP3Lesson() {
            return validMP3Lesson;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        /**
         * contentHtml can be replaced after the object is built, while manuscript and the other
         * strings have getters only.
         */
        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }

        public String getManuscript() {
            return manuscript;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Inherits lessonId, the positions, the duration and the two setters from
         * StudyProgressLogDTO, and adds statusX, so it can be passed anywhere that DTO is
         * expected.
         */
        public static class StudyProgressLog extends StudyProgressLogDTO {
            private int statusX;

            public int getStatusX() {
                return statusX;
            }
        }
    }
}

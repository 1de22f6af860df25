package com.velrono.data.server.entity;

import com.velrono.data.db.entity.DBLesson;
import java.io.Serializable;
import java.util.List;

public class CourseLiveDetail implements Serializable {
    public MStageLive mStageLive;
    public List<DBLesson> mChildDBLessons;
    private int index;
    public boolean isHomework;
    public MDbLesson mDbLesson;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static class MDbLesson implements Serializable {
        private String lesson_id;

        public String getLesson_id() {
            return lesson_id;
        }
    }

    public static class MStageLive implements Serializable {
        public int status;
        public long hqLessonId;
        public String name;
        public long id;
    }
}

/*
 * Reply whose data is typed as Object, so callers must cast or convert it themselves before use.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class NewLessonListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class CourseListBean implements Serializable {
        /**
         * Serializable lesson item that carries a title and an int is_prelisten flag.
         */
        public static class NewLessonBean implements Serializable {
            public String title;
            public int is_prelisten;
        }
    }
}

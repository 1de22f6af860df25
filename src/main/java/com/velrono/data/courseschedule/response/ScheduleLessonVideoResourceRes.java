/*
 * Response type whose data object holds a list of integer question IDs.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class ScheduleLessonVideoResourceRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The list holds boxed Integer values, so an element can be null and callers unbox it
     * themselves.
     */
    public static class Data implements Serializable {
        private List<Integer> questionIds;

        public List<Integer> getQuestionIds() {
            return questionIds;
        }
    }
}

/*
 * Server reply holding a list of ExamAreaData entries, each a label and value string pair. Neither
 * class has setters, so callers can only read these values.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class UserExamAreaListRes extends BaseRes {
    private List<ExamAreaData> data;

    public List<ExamAreaData> getData() {
        return data;
    }

    public static class ExamAreaData implements Serializable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}

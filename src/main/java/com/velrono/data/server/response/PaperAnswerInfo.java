package com.velrono.data.server.response;

import java.io.Serializable;
import java.util.Map;

public class PaperAnswerInfo implements Serializable {
    private Map<String, AnswerInfo> list;

    public Map<String, AnswerInfo> getList() {
        return list;
    }

    /** One answer record; id_str is its id as the report and detail routes take it. */
    public static class AnswerInfo implements Serializable {
        public String id_str;
    }
}

package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class ScheduleLessonVideoResourceRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}

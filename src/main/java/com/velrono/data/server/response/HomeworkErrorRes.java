package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.HomeworkError;

import java.util.List;
import java.util.Map;

/** The wrong answers, grouped by lesson id (a string key). */
public class HomeworkErrorRes extends BaseRes {
    public Map<String, List<HomeworkError>> data;
}

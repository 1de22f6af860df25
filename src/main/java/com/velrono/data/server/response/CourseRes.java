package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CourseRes extends BaseRes {
    public List<String> data;
}

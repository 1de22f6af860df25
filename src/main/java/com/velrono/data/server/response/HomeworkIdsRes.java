/*
 * Reply whose data maps string keys to lists of long ids.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;
import java.util.Map;

public class HomeworkIdsRes extends BaseRes {
    public Map<String,List<Long>> data;
}

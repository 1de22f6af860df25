/*
 * Reply whose data is a HashMap from Long keys to Boolean flags.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.HashMap;

public class QuestionCollectResultRes extends BaseRes {
    public HashMap<Long,Boolean> data;
}

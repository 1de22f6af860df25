/*
 * Returns a list of Data items whose only member is a public int id, read without a getter.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProRecentLessonRes extends BaseRes {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        public int id;
    }
}

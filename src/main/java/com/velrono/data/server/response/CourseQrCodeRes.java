/*
 * Response holding a list of entries, each with one picture string; both the list and each picture
 * are read only through getters.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CourseQrCodeRes extends BaseRes {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}

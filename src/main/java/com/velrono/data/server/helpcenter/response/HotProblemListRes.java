package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.ArrayList;

public class HotProblemListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ArrayList hotProblemVoList;
        private String groupName;

        public ArrayList getHotProblemVoList() {
            return hotProblemVoList;
        }

        public String getGroupName() {
            return groupName;
        }

        public static class HotProblemVo implements Serializable {
            private String title;
            private long id;

            public String getTitle() {
                return title;
            }

            public long getId() {
                return id;
            }
        }
    }
}

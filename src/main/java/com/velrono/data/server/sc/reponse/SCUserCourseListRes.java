/*
 * Reply whose data wraps dataList, a list of DBUserGoods, the entity type of the db package;
 * unlike most nested payloads here, Data is not Serializable.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.db.entity.DBUserGoods;

import java.util.List;

public class SCUserCourseListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DBUserGoods> dataList;

        public List<DBUserGoods> getDataList() {
            return dataList;
        }
    }
}

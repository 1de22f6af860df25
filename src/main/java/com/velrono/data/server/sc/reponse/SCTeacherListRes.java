/*
 * Reply whose data maps an Integer key to that key's list of SCGoodsBean.TeachersBean, so teachers
 * come grouped per key.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.Map;
import com.velrono.data.server.sc.entity.SCGoodsBean;
import java.util.List;

public class SCTeacherListRes extends BaseRes {
    private Map<Integer, List<SCGoodsBean.TeachersBean>> data;

    public Map<Integer, List<SCGoodsBean.TeachersBean>> getData() {
        return data;
    }
}

package com.velrono.data.server.address;

import java.io.Serializable;
import java.util.List;

/**
 * One area of the system area tree: a province, city or district with its children.
 */
public class ChildAreaListBean implements Serializable {
    public long id;
    public String name;
    /** Set on provinces whose tree goes down to districts. */
    private boolean isThreeLevel;
    public List<ChildAreaListBean> childAreaList;

    public boolean isThreeLevel() {
        return isThreeLevel;
    }
}

/*
 * Reply that holds the top level of the area tree, where each entry nests its own children.
 * getData is null when the reply has no data.
 */
package com.velrono.data.server.address;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class SystemAreaRes extends BaseRes {
    private List<ChildAreaListBean> data;

    public List<ChildAreaListBean> getData() {
        return data;
    }
}

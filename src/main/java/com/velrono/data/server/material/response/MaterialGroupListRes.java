/*
 * Holds the MaterialGroup list privately in data; callers read it only through getData, which may
 * return null.
 */
package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.MaterialGroup;
import java.util.List;

public class MaterialGroupListRes extends BaseRes {
    private List<MaterialGroup> data;

    public List<MaterialGroup> getData() {
        return data;
    }
}

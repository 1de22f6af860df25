/*
 * Holds the MaterialCategory list in data; getData returns that list itself, or null when it is
 * absent.
 */
package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.MaterialCategory;
import java.util.List;

public class MaterialCategoryListRes extends BaseRes {
    private List<MaterialCategory> data;

    public List<MaterialCategory> getData() {
        return data;
    }
}

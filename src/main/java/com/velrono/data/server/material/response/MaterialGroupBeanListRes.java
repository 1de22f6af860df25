/*
 * Exposes its material group beans as a public, writable list in data.
 */
package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.MaterialGroupBean;
import java.util.List;

public class MaterialGroupBeanListRes extends BaseRes {
    public List<MaterialGroupBean> data;
}

/*
 * Exposes its material file details as a public, writable list in data.
 */
package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.MaterialDetailBean;
import java.util.List;

public class MaterialDetailListRes extends BaseRes {
    public List<MaterialDetailBean> data;
}

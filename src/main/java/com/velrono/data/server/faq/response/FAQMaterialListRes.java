/*
 * An answer carrying material entries, typed by the shared Material class, in data.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.Material;
import java.util.List;

public class FAQMaterialListRes extends BaseRes {
    public List<Material> data;
}

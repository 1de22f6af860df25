/*
 * Response carrying a list of Category entries in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.Category;
import java.util.List;

public class CategoryRes extends BaseRes {
    public List<Category> data;
}

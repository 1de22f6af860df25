/*
 * Reply whose public data is a list of HotKeyword entities.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.HotKeyword;
import java.util.List;

public class SearchHotKeywordRes extends BaseRes {
    public List<HotKeyword> data;
}

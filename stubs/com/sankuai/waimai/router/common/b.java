// Stand-in for WMRouter's activity request (shrunk name b): the same builder as DefaultUriRequest.
package com.sankuai.waimai.router.common;

import android.content.Context;

public class b extends DefaultUriRequest {
    public b(Context context, String uri) {
        super(context, uri);
    }
}

/*
 * Wraps a comment thread reply; getData returns the thread, or null if the field was never filled.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.CommentDetailBean;

public class CommentDetailRes extends BaseRes {
    private CommentDetailBean data;

    public CommentDetailBean getData() {
        return data;
    }
}

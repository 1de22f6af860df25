/*
 * Response whose private data, read by getData, is a CanCommentInfo; that nested type declares no
 * fields of its own.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class CanCommentRes extends BaseRes {
    private CanCommentInfo data;

    public CanCommentInfo getData() {
        return data;
    }

    public static class CanCommentInfo implements Serializable {
    }
}

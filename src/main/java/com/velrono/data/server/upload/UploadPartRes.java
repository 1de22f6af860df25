/*
 * Reply to one part upload, wrapping an UploadPartBean, which declares no fields.
 */
package com.velrono.data.server.upload;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.upload.entity.UploadPartBean;

public class UploadPartRes extends BaseRes {
    private UploadPartBean data;

    public UploadPartBean getData() {
        return data;
    }
}

package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class UploadFileRes extends BaseRes {
    /**
     * The address of the uploaded file.
     */
    public String data;
}

package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class UploadImageRes extends BaseRes {
    /**
     * The addresses of the uploaded files.
     */
    public List<String> data;
}

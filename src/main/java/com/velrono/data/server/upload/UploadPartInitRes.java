package com.velrono.data.server.upload;

import com.lorlanex.android.platform.server.BaseRes;

public class UploadPartInitRes extends BaseRes {
}

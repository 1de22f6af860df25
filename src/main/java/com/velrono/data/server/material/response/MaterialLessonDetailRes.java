package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MaterialLessonDetailRes extends BaseRes {
}

package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.material.entity.MaterialDetailBean;

/** A lesson's material file; data is null when the lesson has none. */
public class MaterialLessonDetailRes extends BaseRes {
    public MaterialDetailBean data;
}

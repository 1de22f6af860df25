/*
 * Answer to getVideoInfo, whose getData() gives the paragraphs and stream URLs of one video.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveVideo;

public class InteractiveVideoRes extends BaseRes {
    private InteractiveVideo data;

    public InteractiveVideo getData() {
        return data;
    }
}

package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MySubscribeListRes extends BaseRes {
}

package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class HotProblemDetailRes extends BaseRes {
}

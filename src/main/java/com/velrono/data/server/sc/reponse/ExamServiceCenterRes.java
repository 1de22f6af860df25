package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class ExamServiceCenterRes extends BaseRes {
}

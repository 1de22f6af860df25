/*
 * Reply to an answer submission, carrying the answer details as a public list.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.AnswerDetail;
import java.util.List;

public class SCSubmitAnswerRes extends BaseRes {
    public List<AnswerDetail> data;
}

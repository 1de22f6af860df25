/*
 * Serializable result holding answer details, a float score and a list of YunsishuKnowledge
 * entries; it does not extend BaseRes itself.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.AnswerDetail;
import java.io.Serializable;
import java.util.List;

public class SubmitYunsishuAnswer implements Serializable {
    public List<AnswerDetail> answer_detail;
    public float score;
    public List<YunsishuKnowledge> knowledgesList;
}

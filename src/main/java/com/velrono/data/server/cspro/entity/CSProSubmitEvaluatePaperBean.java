/*
 * Holds a submitted evaluation paper: its id and the list of answered Homework questions, both
 * read-only here.
 */
package com.velrono.data.server.cspro.entity;

import com.velrono.data.server.entity.Homework;
import java.io.Serializable;
import java.util.List;

public class CSProSubmitEvaluatePaperBean implements Serializable {
    private List<Homework> questionList;
    private long paperId;

    public List<Homework> getQuestionList() {
        return questionList;
    }

    public long getPaperId() {
        return paperId;
    }
}

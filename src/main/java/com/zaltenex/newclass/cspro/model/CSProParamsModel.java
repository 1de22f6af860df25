package com.zaltenex.newclass.cspro.model;

/**
 * One answered question in a question-list request: the question and the user's answer record to
 * fill it from.
 */
public class CSProParamsModel {
    public long questionId;
    public Long userAnswerId;
}

package com.zaltenex.newclass.cspro.entity;

/**
 * Where a goods stands with its entrance evaluations: none listed, some listed, or a basic
 * evaluation that is still to do (complete or not).
 */
public enum CSProEvaluateStatus {
    STATUS_EVALUATE_EMPTY,
    STATUS_EVALUATE_NO_EMPTY,
    STATUS_BASIC_COMPLETE,
    STATUS_BASIC_NO_COMPLETE
}

package com.zaltenex.newclass.studycenter2.data.entity;

import java.io.Serializable;

/**
 * The user's make-up (remediation) offer for a category: its id, which accepting or rejecting the
 * offer sends back, and the student info that the offer dialog greets with.
 */
public class SCStudyItem implements Serializable {

    public int id;
    public StudentInfo studentInfo;

    public static class StudentInfo implements Serializable {
        public String nickName;
        public String content;
    }
}

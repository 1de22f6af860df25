/*
 * Course-specific FAQ request fields on top of the shared base parameters; three default to -1.
 */
package com.zaltenex.newclass.faq.c;

import java.io.Serializable;

public class FaqCourseRequest extends FaqRequestParams implements Serializable {
    public int categoryId = -1;
    public long questionId = -1;
    public int sortType = -1;
    public long teacherId;
    public String content;
}

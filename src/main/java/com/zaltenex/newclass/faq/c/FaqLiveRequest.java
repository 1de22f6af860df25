/*
 * Adds content, user, grade, chapter, lesson, product, sheet and answer ids to the shared base
 * parameters. level, userId, grade, subjectId, chapterId and timestamp start at -1, and the other
 * fields keep Java defaults.
 */
package com.zaltenex.newclass.faq.c;

import java.io.Serializable;

public class FaqLiveRequest extends FaqRequestParams implements Serializable {
    public String content;
    public int level = -1;
    public long userId = -1;
    public int grade = -1;
    public int subjectId = -1;
    public int chapterId = -1;
    public long timestamp = -1;
    public int lessonId;
    public long productId;
    public int productType;
    public int goodsId;
    public int sheetId;
    public long answererId;
    public long askerId;
    public long liveId;
    public int gradeId;
    public long userAnswerId;
}

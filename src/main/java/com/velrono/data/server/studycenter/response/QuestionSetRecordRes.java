/*
 * Carries one question-set answer record: the product, lesson and question type it belongs to, ids
 * locating it, its answer counts and accuracy, and the ids of its wrong questions with their error
 * type. All members are getters, so each field keeps its Java default (0 or null) unless assigned
 * reflectively.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.ArrayList;

public class QuestionSetRecordRes extends BaseRes {
    private String productName;
    private String lessonName;
    private String qtypeName;
    private int objType;
    private long objId;
    private long productId;
    private long categoryId;
    private int doneMode;
    /**
     * relAnswerId is a string, unlike the long ids above, so comparing it with a numeric id needs
     * parsing.
     */
    private String relAnswerId;
    private int productType;
    private int errorType;
    /**
     * Declared as ArrayList rather than List and returned directly, so a caller that changes it
     * changes this record's list.
     */
    private ArrayList<Long> errorQuestionIdList;
    private String errorTypeTitle;
    private int answerNum;
    private int questionNum;
    private int rightNum;
    /**
     * accuracy is a string that nothing here checks against rightNum and questionNum; a caller
     * wanting a ratio must compute it, e.g. 8 right of 10 gives 0.8.
     */
    private String accuracy;
    private String typeName;
    private long createDate;

    public String getProductName() {
        return productName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getQtypeName() {
        return qtypeName;
    }

    public int getObjType() {
        return objType;
    }

    public long getObjId() {
        return objId;
    }

    public long getProductId() {
        return productId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getDoneMode() {
        return doneMode;
    }

    public String getRelAnswerId() {
        return relAnswerId;
    }

    public int getProductType() {
        return productType;
    }

    public int getErrorType() {
        return errorType;
    }

    public ArrayList<Long> getErrorQuestionIdList() {
        return errorQuestionIdList;
    }

    public String getErrorTypeTitle() {
        return errorTypeTitle;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getAccuracy() {
        return accuracy;
    }
}

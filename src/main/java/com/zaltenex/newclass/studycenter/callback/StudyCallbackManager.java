package com.zaltenex.newclass.studycenter.callback;

/**
 * Study callbacks shared by the study pages: the product (subject) whose page is showing.
 */
public class StudyCallbackManager {

    private static final StudyCallbackManager INSTANCE = new StudyCallbackManager();

    private long productId;

    public static StudyCallbackManager getInstance() {
        return INSTANCE;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}

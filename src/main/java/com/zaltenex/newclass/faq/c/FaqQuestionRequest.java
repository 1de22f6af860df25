package com.zaltenex.newclass.faq.c;

import java.io.Serializable;

/**
 * Has its own pageNo and count beside the inherited pageIndex and pageSize.
 */
public class FaqQuestionRequest extends FaqRequestParams implements Serializable {
    public String remark;
    public int level = -1;
    public int pageNo = -1;
    public int firstCategoryId;
    public int secondCategoryId;
    public int thirdCategoryId;
    /** The question this one follows up, -1 for a new question. */
    public long parentId = -1;
    public int parentCategoryId;
    public int categoryId;
    public long orderId;
    public int count = -1;
}

/*
 * Result holder for course detail loading, pairing a BaseRes, a list of tree nodes and an int
 * result code.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class CourseDetailResponse {
    /**
     * Starts as a fresh BaseRes, so getResponse is non-null unless setResponse(null) is called.
     */
    private BaseRes response = new BaseRes();
    private List<com.chad.library.adapter.base.entity.node.BaseNode> items;
    /**
     * Defaults to 0 until setResultCode is called.
     */
    private int resultCode;

    public BaseRes getResponse() {
        return response;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<com.chad.library.adapter.base.entity.node.BaseNode> getItems() {
        return items;
    }

    public void setResponse(BaseRes response) {
        this.response = response;
    }

    public void setItems(List<com.chad.library.adapter.base.entity.node.BaseNode> items) {
        this.items = items;
    }

    public void setResultCode(int i) {
        this.resultCode = i;
    }
}

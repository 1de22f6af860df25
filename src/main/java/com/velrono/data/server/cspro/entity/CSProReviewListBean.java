/*
 * Wraps one list of review-list rows, handed out as is.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProReviewListBean implements Serializable {
    private List<CSProReviewListItemBean> list;

    public List<CSProReviewListItemBean> getList() {
        return list;
    }
}

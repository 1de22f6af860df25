/*
 * Public, mutable group record: a name, an id, an electiveCourse flag and the group's list of
 * ProductGroupBean.ProductTypeBean entries.
 */
package com.velrono.data.server.sc.entity;

import com.velrono.data.server.entity.ProductGroupBean;
import java.io.Serializable;
import java.util.List;

public class SCCategoryGroupInfoBean implements Serializable {
    public String groupName;
    public boolean electiveCourse;
    public List<ProductGroupBean.ProductTypeBean> productList;
    public int groupId;
}

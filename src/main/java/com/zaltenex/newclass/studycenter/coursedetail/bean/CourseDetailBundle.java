/*
 * Mutable holder that keeps together the data the course detail screen works from: the product
 * type, the last watched video record, a list of tree nodes, the category groups and the current
 * selection. It has only plain getters and setters, and every field starts as null or 0 until set.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;

import java.util.List;

public class CourseDetailBundle {
    private ProductGroupBean.ProductTypeBean productType;
    private SCLastUserVideoLogBean lastVideoLog;
    /**
     * Nodes from the BaseRecyclerViewAdapterHelper node model, stored as given without copying.
     */
    private List<com.chad.library.adapter.base.entity.node.BaseNode> items;
    private List<SCCategoryGroupInfoBean> categoryGroups;
    /**
     * Kept separately from selectedIndex; nothing here keeps the two pointing at the same node.
     */
    private com.chad.library.adapter.base.entity.node.BaseNode selectedItem;
    /**
     * Defaults to 0 until setSelectedIndex is called, so an unset bundle reads as the first
     * position.
     */
    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(List<com.chad.library.adapter.base.entity.node.BaseNode> items) {
        this.items = items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<com.chad.library.adapter.base.entity.node.BaseNode> getItems() {
        return items;
    }

    public ProductGroupBean.ProductTypeBean getProductType() {
        return productType;
    }

    public SCLastUserVideoLogBean getLastVideoLog() {
        return lastVideoLog;
    }

    public void setProductType(ProductGroupBean.ProductTypeBean productType) {
        this.productType = productType;
    }

    public com.chad.library.adapter.base.entity.node.BaseNode getSelectedItem() {
        return selectedItem;
    }

    public List<SCCategoryGroupInfoBean> getCategoryGroups() {
        return categoryGroups;
    }

    public void setCategoryGroups(List<SCCategoryGroupInfoBean> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }

    public void setLastVideoLog(SCLastUserVideoLogBean lastVideoLog) {
        this.lastVideoLog = lastVideoLog;
    }

    public void setSelectedItem(com.chad.library.adapter.base.entity.node.BaseNode selectedItem) {
        this.selectedItem = selectedItem;
    }
}

/*
 * Plain holder that pairs one CSProDownloadItem with a CSProDownloadResource and two flags for a
 * list row. Both flags start false and are independent: setSelected never touches expanded, nor
 * the reverse. Neither setter checks that detail or resource has been set.
 */
package com.zaltenex.newclass.download.adapter;

import com.zaltenex.newclass.cspro.entity.CSProDownloadItem;
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;

/**
 * 下载列表条目的选中、展开状态及其对应的资源
 */
public class DownloadItemState {
    private CSProDownloadItem detail;
    private CSProDownloadResource resource;
    private boolean selected;
    private boolean expanded;

    public CSProDownloadResource getResource() {
        return resource;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setResource(CSProDownloadResource resource) {
        this.resource = resource;
    }

    public CSProDownloadItem getDetail() {
        return detail;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDetail(CSProDownloadItem detail) {
        this.detail = detail;
    }
}

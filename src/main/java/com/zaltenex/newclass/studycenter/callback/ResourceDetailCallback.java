/*
 * Abstract receiver for one resource detail request. The caller stores the DownloadParams being
 * resolved through setResource and implements onResourceDetail for success and onError for
 * failure.
 */
package com.zaltenex.newclass.studycenter.callback;

import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.zaltenex.newclass.cspro.entity.DownloadParams;

// 获取资源详情 解析走这个callback
public abstract class ResourceDetailCallback {
    private DownloadParams resource;

    public DownloadParams getResource() {
        return resource;
    }

    public void setResource(DownloadParams resource) {
        this.resource = resource;
    }

    public abstract void onResourceDetail(CSProResourceDetailBean resourceDetailBean);

    public abstract void onError(Throwable e);
}

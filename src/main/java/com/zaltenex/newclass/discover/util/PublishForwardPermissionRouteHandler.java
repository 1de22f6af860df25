/*
 * Reuses the publish-permission check but swaps in forward-specific messages for the failure and
 * refusal cases.
 */
package com.zaltenex.newclass.discover.util;

public class PublishForwardPermissionRouteHandler extends PublishPermissionRouteHandler {

    @Override
    protected String getErrorMessage() {
        return "获取转发权限失败";
    }

    @Override
    protected String getNoPermissionMessage() {
        return "无转发权限";
    }
}

/*
 * Builds one error log line from a route request and a code: it prefers a message the request
 * already carries under the router's error-message key, falls back to a fixed Chinese text chosen
 * by the code, and always appends the code in parentheses. INSTANCE is a ready shared object.
 */
package com.lorlanex.android.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.d.g;
import com.yy.android.educommon.log.Logger;

public class RouterErrorHandler extends g {

    public static final RouterErrorHandler INSTANCE = new RouterErrorHandler();

    @Override
    public void a(@NonNull UriRequest request, int code) {
        String errorMsg = request.a("com.sankuai.waimai.router.core.error.msg", null);
        if (TextUtils.isEmpty(errorMsg)) {
            //如果是路由库默认的，参考错误码,则进行更精细的处理。
            switch (code) {
                // For example, code 404 with no stored message logs "不支持的跳转链接(404)"; 403 gives
                // "没有权限" (no permission) and any other code "跳转失败" (jump failed).
                case 403:
                    errorMsg = "没有权限";
                    break;
                case 404:
                    errorMsg = "不支持的跳转链接";
                    break;
                default:
                    errorMsg = "跳转失败";
                    break;
            }
        }
        errorMsg = errorMsg + "(" + code + ")";
        Logger.error(this, "CustomOnCompleteListener onError "  + (Debugger.a() ?
                errorMsg + "\n" + request.f().toString() : errorMsg));
    }

    @Override
    public void a(@NonNull UriRequest request) {

    }
}

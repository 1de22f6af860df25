/*
 * Registers a singleton TransitionLauncher under the router key "discover". Both entry points act
 * only when the Parcelable is an ArticleInfo: the callback variant hands it to ArticleUtil.share,
 * and the plain variant opens ArticleUtil's option dialog.
 */
package com.zaltenex.newclass.discover.service;

import android.content.Context;
import android.os.Parcelable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.ArticleUtil;
import com.lorlanex.android.service.community.TransitionLauncher;
import com.sankuai.waimai.router.annotation.RouterService;

@RouterService(interfaces = TransitionLauncher.class, key = "discover", singleton = true)
public class ArticleShareService implements TransitionLauncher {

    @Override
    public void startTransitionWithCallback(Context destination, Parcelable tag, ViewCallback callback) {
        // Any other tag, including null, is ignored silently, so the callback is never invoked for
        // it.
        if (tag instanceof ArticleInfo) {
            ArticleUtil.share(destination, (ArticleInfo) tag, callback);
        }
    }

    @Override
    public void startTransition(Context destination, Parcelable tag) {
        if (tag instanceof ArticleInfo) {
            ArticleUtil.showOptionDialog(destination, (ArticleInfo) tag);
        }
    }
}

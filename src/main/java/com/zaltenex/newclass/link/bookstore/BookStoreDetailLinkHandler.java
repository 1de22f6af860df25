package com.zaltenex.newclass.link.bookstore;

import android.content.Context;
import android.net.Uri;

import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.bookstore.ui.detail.BookStoreDetailActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class BookStoreDetailLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // 图书详情
        boolean success = url.startsWith("app://bookstore/book");
        if (success) {
            Uri uri = Uri.parse(url);
            long skuId = UrlHelper.getLongQueryParam(uri, "id");
            BookStoreDetailActivity.start(context, skuId);
        }
        return success;
    }
}

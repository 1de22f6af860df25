package com.zaltenex.newclass.link.bookstore;

import android.content.Context;
import android.net.Uri;

import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.bookstore.ui.home.BookStoreHomeActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class BookStoreHomeLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // 图书商城首页
        boolean success = url.startsWith("app://bookstore/category");
        if (success) {
            Uri uri = Uri.parse(url);
            int categoryId = UrlHelper.getIntQueryParam(uri, "id");
            BookStoreHomeActivity.start(context, categoryId);
        }
        return success;
    }
}

package com.zaltenex.newclass.link.bookstore;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.bookstore.ui.home.BookStoreHomeActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class BookStoreIndexLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // 图书商城首页
        boolean success = TextUtils.equals("app://bookstore/index", url);
        // The match is exact equality, so a query string or trailing slash makes this handler
        // decline the link.
        if (success) {
            BookStoreHomeActivity.start(context, Integer.parseInt(PrefStore.getInstance().getFirstIntentExamId()));
        }
        return success;
    }
}

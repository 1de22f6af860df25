package com.lorlanex.android.bookstore.data.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.bookstore.data.bean.BookListBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * （书城）图书列表: one page of books of a category, or the hot books.
 */
public class BookListRes extends BaseRes {

    @SerializedName("data")
    public BookListData data;

    public static class BookListData {
        @SerializedName("books")
        public List<BookListBean> books;
    }
}

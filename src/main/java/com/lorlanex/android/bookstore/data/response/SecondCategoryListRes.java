/*
 * The bookstore category answer: a list of id-and-name pairs, null if the JSON has no data.
 */
package com.lorlanex.android.bookstore.data.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * （书城）图书二级分类: the categories shown as the bookstore's tabs.
 */
public class SecondCategoryListRes extends BaseRes {

    @SerializedName("data")
    public List<SecondCategory> data;

    public static class SecondCategory {
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("categoryName")
        public String categoryName;
    }
}

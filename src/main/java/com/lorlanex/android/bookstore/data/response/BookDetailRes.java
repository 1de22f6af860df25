/*
 * The book detail answer as Gson reads it: the book's own fields, plus the goods sold with it.
 * Fields missing from the JSON keep Java defaults, 0 or null.
 */
package com.lorlanex.android.bookstore.data.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.bookstore.data.bean.PairGoodsBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * 图书详情: the book and the goods sold with it (gifts and pair goods).
 */
public class BookDetailRes extends BaseRes {

    @SerializedName("data")
    public BookDetailDataBean data;

    public static class BookDetailDataBean {
        @SerializedName("id")
        public long id;
        @SerializedName("gid")
        public long gid;
        @SerializedName("name")
        public String name;
        @SerializedName("pic")
        public String pic;
        @SerializedName("author")
        public String author;
        @SerializedName("publish")
        public String publish;
        @SerializedName("isbn")
        public String isbn;
        @SerializedName("summary")
        public String summary;
        @SerializedName("content")
        public String content;
        @SerializedName("secondCategory")
        public String secondCategory;
        @SerializedName("price")
        public double price;
        @SerializedName("oldPrice")
        public double oldPrice;
        /**
         * The JSON key sale_count maps to the camel-case field.
         */
        @SerializedName("sale_count")
        public int saleCount;
        /**
         * Each item's relaType separates gifts (0) from pair goods (1). The list is null if the
         * answer leaves it out.
         */
        @SerializedName("goodsPairsList")
        public List<PairGoodsBean> goodsPairsList;
    }
}

package com.lorlanex.android.bookstore.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A goods item sold with a book: relaType 0 is a gift, 1 a pair item that can be bought along.
 * bookType 0 is a textbook (教材), any other value reference material (教辅).
 */
public class PairGoodsBean {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("pic")
    public String pic;
    @SerializedName("price")
    public double price;
    @SerializedName("oldPrice")
    public double oldPrice;
    @SerializedName("relaType")
    public int relaType;
    @SerializedName("bookType")
    public int bookType;
}

package com.lorlanex.android.ebook.api.reponse.book.entity;

/**
 * One e-book of a goods item: where to download it and the product and categories it belongs to.
 */
public class EBookResourcesInfo {
    public long id;
    public String name;
    public int objType;
    public String downloadUrl;
    public String gifUrl;
    public int productId;
    public String productName;
    public int categoryId;
    public int secondCategory;
}

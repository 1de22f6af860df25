/*
 * Holds one book entry read from JSON through Gson. Each @SerializedName key maps a JSON field
 * onto a private field, and plain getters and setters expose the values. The object can also
 * travel between Android components as a Parcelable: writeToParcel flattens the twenty fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. A field added to the class therefore needs matching lines in both writeToParcel and the
 * Parcel constructor.
 */
package com.lorlanex.android.bookstore.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookListBean implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("isbn")
    private String isbn;
    /**
     * The JSON key is in underscore form while the Java field is camel case; the annotation, not
     * the field name, decides which key Gson reads and writes.
     */
    @SerializedName("abstract_info")
    private String abstractInfo;
    @SerializedName("publish")
    private String publish;
    @SerializedName("category")
    private String category;
    @SerializedName("author")
    private String author;
    @SerializedName("weight")
    private String weight;
    /**
     * Weight and pages are kept as strings exactly as received, so no numeric parsing or unit
     * handling happens in this class.
     */
    @SerializedName("pages")
    private String pages;
    @SerializedName("available")
    private int available;
    /**
     * Stored as a raw long from the JSON and copied untouched through the parcel; this class
     * applies no unit or time zone to it.
     */
    @SerializedName("estm_arrival_time")
    private long estmArrivalTime;
    @SerializedName("saler_give_amount")
    private int salerGiveAmount;
    @SerializedName("saler_rest_amount")
    private int salerRestAmount;
    @SerializedName("id")
    private long id;
    /**
     * Both prices are doubles, so a value such as 19.9 is held as a binary approximation, and
     * nothing here rounds it.
     */
    @SerializedName("price")
    private double price;
    /**
     * Unlike the multi-word keys above, this key is camel case, so the JSON must send oldPrice
     * with exactly that spelling.
     */
    @SerializedName("oldPrice")
    private double oldPrice;
    @SerializedName("gid")
    private long gid;
    @SerializedName("middle_pic")
    private String middlePic;
    @SerializedName("pic")
    private String pic;
    @SerializedName("sale_count")
    private int saleCount;
    @SerializedName("book_type")
    private int bookType;

    /**
     * Gson uses this no-argument constructor when one exists, so any field absent from the JSON
     * keeps its Java default of null, 0 or 0.0.
     */
    public BookListBean() {
    }

    public String getAbstractInfo() {
        return abstractInfo;
    }

    public String getAuthor() {
        return author;
    }

    public int getAvailable() {
        return available;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCategory() {
        return category;
    }

    public long getEstmArrivalTime() {
        return estmArrivalTime;
    }

    public long getGid() {
        return gid;
    }

    public long getId() {
        return id;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getMiddlePic() {
        return middlePic;
    }

    public String getName() {
        return name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public String getPages() {
        return pages;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public String getPublish() {
        return publish;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getSalerGiveAmount() {
        return salerGiveAmount;
    }

    public int getSalerRestAmount() {
        return salerRestAmount;
    }

    public String getWeight() {
        return weight;
    }

    public void setAbstractInfo(String abstractInfo) {
        this.abstractInfo = abstractInfo;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEstmArrivalTime(long estmArrivalTime) {
        this.estmArrivalTime = estmArrivalTime;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setMiddlePic(String middlePic) {
        this.middlePic = middlePic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setSalerGiveAmount(int salerGiveAmount) {
        this.salerGiveAmount = salerGiveAmount;
    }

    public void setSalerRestAmount(int salerRestAmount) {
        this.salerRestAmount = salerRestAmount;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields with no tags or names, so the Parcel constructor must read the same types
     * in the same sequence. Swapping a writeInt with a writeLong, for example, would shift every
     * value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset string field comes back as null after the round
        // trip.
        dest.writeString(this.name);
        dest.writeString(this.isbn);
        dest.writeString(this.abstractInfo);
        dest.writeString(this.publish);
        dest.writeString(this.category);
        dest.writeString(this.author);
        dest.writeString(this.weight);
        dest.writeString(this.pages);
        dest.writeInt(this.available);
        dest.writeLong(this.estmArrivalTime);
        dest.writeInt(this.salerGiveAmount);
        dest.writeInt(this.salerRestAmount);
        dest.writeLong(this.id);
        dest.writeDouble(this.price);
        dest.writeDouble(this.oldPrice);
        dest.writeLong(this.gid);
        dest.writeString(this.middlePic);
        dest.writeString(this.pic);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.bookType);
    }

    /**
     * Reads values back in the order writeToParcel used: eight strings, then int, long, int, int,
     * long, double, double, long, two strings, int, int. It is protected, so other classes
     * normally reach it through CREATOR.
     */
    protected BookListBean(Parcel in) {
        this.name = in.readString();
        this.isbn = in.readString();
        this.abstractInfo = in.readString();
        this.publish = in.readString();
        this.category = in.readString();
        this.author = in.readString();
        this.weight = in.readString();
        this.pages = in.readString();
        this.available = in.readInt();
        this.estmArrivalTime = in.readLong();
        this.salerGiveAmount = in.readInt();
        this.salerRestAmount = in.readInt();
        this.id = in.readLong();
        this.price = in.readDouble();
        this.oldPrice = in.readDouble();
        this.gid = in.readLong();
        this.middlePic = in.readString();
        this.pic = in.readString();
        this.saleCount = in.readInt();
        this.bookType = in.readInt();
    }

    /**
     * The Parcelable contract requires this field, and Android finds it by name when unparceling,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BookListBean> CREATOR = new Parcelable.Creator<BookListBean>() {
        @Override
        public BookListBean createFromParcel(Parcel source) {
            return new BookListBean(source);
        }

        @Override
        public BookListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when it
            // reads typed arrays.
            return new BookListBean[size];
        }
    };
}

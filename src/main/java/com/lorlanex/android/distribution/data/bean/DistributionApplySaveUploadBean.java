/*
 * Collects the real-name application form. The text fields start as empty strings and are updated
 * through setters as the user types, while the two card photo URLs stay null until set.
 * isEnableButtonForFirstPage reads the current fields to decide whether the first page may move
 * on.
 */
package com.lorlanex.android.distribution.data.bean;

import android.text.TextUtils;

/**
 * 实名申请 form: what the user typed on the first page and the card photos' URLs.
 */
public class DistributionApplySaveUploadBean {
    /**
     * These start at "" rather than null, so the getters return a string before any input.
     */
    private String name = "";
    private String cardId = "";
    private String bankCardId = "";
    private String phone = "";
    /**
     * Left at 0 until set; no range is checked here.
     */
    private int sex;
    private String address = "";
    /**
     * No default, so both are null until an upload sets them; the first-page check ignores them.
     */
    private String cardFront;
    private String cardBack;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    /**
     * The first page is complete when name, ID number, phone and address are filled in; the bank card
     * is optional.
     */
    public boolean isEnableButtonForFirstPage() {
        // TextUtils.isEmpty is true for null or length 0, so a setter given null blocks the button
        // just as an empty field does, while whitespace-only text counts as filled. For example,
        // name "A", cardId "1", phone "2" and address "" give false.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(address);
    }
}

package com.zaltenex.edu.module.textinput.expression.sticker;

/**
 * One sticker: the code it is sent as, its name and its picture.
 */
public class StickerItem {
    private final String code;
    private final String name;
    private final int resId;

    public StickerItem(String code, String name, int resId) {
        this.code = code;
        this.name = name;
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}

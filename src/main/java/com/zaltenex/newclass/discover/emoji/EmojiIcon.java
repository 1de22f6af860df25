/*
 * Holds one emoji's text so it can be shown in a grid and passed through a Parcel. An icon is
 * built from a Unicode code point or a ready string, and equality and hashing go by that text
 * alone.
 */
package com.zaltenex.newclass.discover.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class EmojiIcon implements Parcelable {
    private String text;

    private EmojiIcon() {
    }

    /**
     * Character.toChars gives one char for a code point in the Basic Multilingual Plane and a
     * surrogate pair above it, so 0x1F600 becomes a two-char string; an invalid code point makes
     * it throw IllegalArgumentException.
     */
    public static EmojiIcon fromCodePoint(int codePoint) {
        EmojiIcon e = new EmojiIcon();
        e.text = newString(codePoint);
        return e;
    }

    public EmojiIcon(String text) {
        this.text = text;
    }

    public EmojiIcon(Parcel in) {
        this.text = in.readString();
    }

    private static String newString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Both this and hashCode call methods on text, so an icon holding a null string throws
        // when compared or hashed.
        return obj instanceof EmojiIcon && text.equals(((EmojiIcon) obj).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    public static final Creator<EmojiIcon> CREATOR = new Creator<EmojiIcon>() {
        @Override
        public EmojiIcon createFromParcel(Parcel source) {
            return new EmojiIcon(source);
        }

        @Override
        public EmojiIcon[] newArray(int size) {
            return new EmojiIcon[size];
        }
    };
}

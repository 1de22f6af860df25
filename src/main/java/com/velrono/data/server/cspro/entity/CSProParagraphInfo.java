/*
 * Paragraph record that can cross Android components as a Parcelable and can also be
 * Java-serialized. writeToParcel and CREATOR must handle the same seven fields in the same order:
 * content, name, rule, contentType, endPoint, startPoint, id. If the two orders differ, every
 * value after the first mismatch lands in the wrong field. Outside parceling, the values are
 * read-only.
 */
package com.velrono.data.server.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CSProParagraphInfo implements Serializable, Parcelable {
    /**
     * Builds an empty info and assigns each field straight from the parcel, in the order
     * writeToParcel wrote them.
     */
    public static final Creator<CSProParagraphInfo> CREATOR = new Creator<CSProParagraphInfo>() {
        @Override
        public CSProParagraphInfo createFromParcel(Parcel in) {
            CSProParagraphInfo info = new CSProParagraphInfo();
            info.content = in.readString();
            info.name = in.readString();
            info.rule = in.readInt();
            info.contentType = in.readInt();
            info.endPoint = in.readInt();
            info.startPoint = in.readInt();
            // id is a nullable Integer, so it travels through writeValue and readValue, which tag
            // the type; a null id comes back as null.
            info.id = (Integer) in.readValue(Integer.class.getClassLoader());
            return info;
        }

        @Override
        public CSProParagraphInfo[] newArray(int size) {
            return new CSProParagraphInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(name);
        dest.writeInt(rule);
        dest.writeInt(contentType);
        dest.writeInt(endPoint);
        dest.writeInt(startPoint);
        dest.writeValue(id);
    }

    private String content;
    private String name;
    private int rule;
    private int contentType;
    private int endPoint;
    private int startPoint;
    private Integer id;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getRule() {
        return rule;
    }

    public int getContentType() {
        return contentType;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public Integer getId() {
        return id;
    }
}

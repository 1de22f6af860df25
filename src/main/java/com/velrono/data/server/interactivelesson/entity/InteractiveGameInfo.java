/*
 * Carries a game's data across Android components by writing and reading its fields in a fixed
 * order through a Parcel. The Parcel constructor, reached through CREATOR, must read exactly what
 * writeToParcel wrote: the int type, the audio URL, a material count, then each material's url and
 * title.
 */
package com.velrono.data.server.interactivelesson.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game of an interactive lesson (handed to the game screens as a Parcelable): its type (1
 * connection, 2 video), its audio and its materials.
 */
public class InteractiveGameInfo implements Parcelable {
    private int type;
    private String audioUrl;
    private List<GameMaterial> materialList;

    public InteractiveGameInfo() {
    }

    protected InteractiveGameInfo(Parcel in) {
        type = in.readInt();
        audioUrl = in.readString();
        // A count of -1 marks a null list, so null comes back null and an empty list comes back
        // empty; two materials give 2 followed by url, title, url, title.
        int count = in.readInt();
        if (count >= 0) {
            materialList = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                GameMaterial material = new GameMaterial();
                material.url = in.readString();
                material.title = in.readString();
                materialList.add(material);
            }
        }
    }

    public static final Creator<InteractiveGameInfo> CREATOR = new Creator<InteractiveGameInfo>() {
        @Override
        public InteractiveGameInfo createFromParcel(Parcel in) {
            return new InteractiveGameInfo(in);
        }

        @Override
        public InteractiveGameInfo[] newArray(int size) {
            return new InteractiveGameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(audioUrl);
        // Any change to this order must be mirrored in the Parcel constructor, or later fields are
        // read from the wrong slots.
        dest.writeInt(materialList == null ? -1 : materialList.size());
        if (materialList != null) {
            for (GameMaterial material : materialList) {
                dest.writeString(material.url);
                dest.writeString(material.title);
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<GameMaterial> getMaterialList() {
        return materialList;
    }

    /**
     * Not parceled as a whole: only url and title travel, written one by one by the outer class,
     * which may set these private fields directly because both share one top-level class.
     */
    public static class GameMaterial implements Serializable {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}

package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;
import java.util.List;

public class InteractiveGameInfo implements Serializable {
    private int type;
    private String audioUrl;
    private List<GameMaterial> materialList;

    public int getType() {
        return type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<GameMaterial> getMaterialList() {
        return materialList;
    }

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

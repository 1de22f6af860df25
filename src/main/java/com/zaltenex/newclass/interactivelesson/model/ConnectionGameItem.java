package com.zaltenex.newclass.interactivelesson.model;

/**
 * One end of a connection-game pair: its kind (1 picture, 2 text), the index of the pair it
 * belongs to and what it shows.
 */
public class ConnectionGameItem {

    private int type;
    private int index;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

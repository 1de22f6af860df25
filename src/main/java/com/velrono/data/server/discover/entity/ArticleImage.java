/*
 * Holds an image URL with its pixel width and height. Width and height are public and also have
 * getters and setters, so both routes read and change the same fields.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class ArticleImage implements Serializable {
    private String url;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

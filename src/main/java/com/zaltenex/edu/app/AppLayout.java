package com.zaltenex.edu.app;

/**
 * Where an app view sits in the class screen, in pixels: its size and its top and left margins.
 * The empty layout is zero in every field.
 */
public class AppLayout {
    public int width;
    public int height;
    public int top;
    public int left;

    public AppLayout() {
    }

    public AppLayout(int width, int height, int top, int left) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
    }
}

package com.zaltenex.newclass.cspro.widget.imagetext;

import android.graphics.Bitmap;

/**
 * A picture of an image-text view: its bitmap, where it was drawn and the file it came from.
 */
public class BitmapWrapper {
    public Bitmap bitmap;
    public float left;
    public float top;
    public String bitmapPath;
}

/*
 * Pairs an integer media-type code, one of the image, video or camera constants below, with a text
 * label, and both can be changed after construction through the setters.
 */
package com.zaltenex.newclass.widget.photopicker;

public class FilterOption {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_CAMERA = 3;

    private int type;
    private String label;

    public FilterOption(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}

package com.zaltenex.newclass.ui.material;

/**
 * A holder of two values that the material screens hand between threads: position (a count) and
 * timestamp (a byte size).
 */
public class MaterialPageInfo {
    public int position;
    public long timestamp;
}

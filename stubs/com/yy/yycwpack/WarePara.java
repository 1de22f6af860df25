/*
 * Stand-in for the courseware pack SDK's lecture-note entry that a packed lesson video carries:
 * the time (seconds) from which it shows and its text bytes.
 */
package com.yy.yycwpack;

public class WarePara {

    public long ts;
    public byte[] content;
    public int ncontbytes;
}

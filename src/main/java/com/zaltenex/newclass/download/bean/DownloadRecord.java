/*
 * Plain record of a code, name, count and timestamp.
 */
package com.zaltenex.newclass.download.bean;

public class DownloadRecord {
    public int code;
    public String name;
    public int count;
    public long timestamp;
}

/*
 * Plain pair of a file name and its size, both public.
 */
package com.zaltenex.newclass.download.bean;

public class DownloadFile {
    public String fileName;
    public long size;

    public DownloadFile() {
    }
}

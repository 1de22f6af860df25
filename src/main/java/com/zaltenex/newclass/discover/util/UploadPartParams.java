/*
 * Describes one byte range of a file to upload: the file path, two upload identifiers, the byte
 * offset and length, and the part number. equals and hashCode cover all six fields, so two
 * instances built for the same file, identifiers and range are interchangeable as keys of the part
 * cache in UploadUtils.
 */
package com.zaltenex.newclass.discover.util;

import java.util.Arrays;
import java.util.Objects;

public class UploadPartParams {

    private String path;
    private String uploadId;
    private long offset;
    private long length; // 最后一个分片包含剩余的全部字节
    private int index; // 分片索引
    private String bizId;

    public UploadPartParams(String path, String uploadId, long offset, long length, int index, String bizId) {
        this.path = path;
        this.uploadId = uploadId;
        this.offset = offset;
        this.length = length;
        this.index = index;
        this.bizId = bizId;
    }

    public String getPath() {
        return path;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getLength() {
        return length;
    }

    public long getOffset() {
        return offset;
    }

    public String getUploadId() {
        return uploadId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // Classes must match exactly, so an instance of a subclass never equals a base instance.
        if (obj == null || UploadPartParams.class != obj.getClass()) return false;

        UploadPartParams params = (UploadPartParams) obj;
        return offset == params.offset &&
                length == params.length &&
                index == params.index &&
                Objects.equals(path, params.path) &&
                Objects.equals(uploadId, params.uploadId) &&
                Objects.equals(bizId, params.bizId);
    }

    public String getBizId() {
        return bizId;
    }

    @Override
    public int hashCode() {
        // Offset, length and index are boxed into the array so that the hash agrees with equals.
        // Every field has a setter, and changing an instance after it is stored as a hash key
        // changes its hash, so the map can no longer find it.
        return Arrays.hashCode(new Object[]{path, uploadId, offset, length, index, bizId});
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

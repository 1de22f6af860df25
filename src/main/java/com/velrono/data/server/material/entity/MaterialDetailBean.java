/*
 * Describes one material file with its name, status, format, size, download url field, categories
 * and use type; every field is public and writable.
 */
package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class MaterialDetailBean implements Serializable {
    public long id;
    public String name;
    public int status;
    public String fileFormat;
    public long size;
    public String encriptDownloadUrl;
    public String firstCategory;
    public String secondCategory;
    public int categoryId;
    public int useType;
}

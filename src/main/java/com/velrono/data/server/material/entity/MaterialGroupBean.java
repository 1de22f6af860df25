/*
 * Writable material group record with a long id, an int isPublic flag, a file count and
 * descriptive strings.
 */
package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class MaterialGroupBean implements Serializable {
    public long id;
    public int isPublic;
    public String secondCategory;
    public String name;
    public String description;
    public int fileCount;
    public String categoryName;
}

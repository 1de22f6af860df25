/*
 * Pairs a category alias with its int id; the fields are private and have only getters, so callers
 * cannot change them.
 */
package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class MaterialCategory implements Serializable {
    private String categoryAlias;
    private int categoryId;

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public int getCategoryId() {
        return categoryId;
    }
}

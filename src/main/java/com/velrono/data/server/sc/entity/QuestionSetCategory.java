/*
 * Read-only pairing of a category alias string with its int category id; an absent id reads as 0.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class QuestionSetCategory implements Serializable {
    private String categoryAlias;
    private int categoryId;

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public int getCategoryId() {
        return categoryId;
    }
}

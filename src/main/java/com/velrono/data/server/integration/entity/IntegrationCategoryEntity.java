/*
 * A second-level category, held as an id and its name.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationCategoryEntity implements Serializable {
    public int secondCategoryId;
    public String secondCategoryName;
}

/*
 * Serializable pairing of one StageTypeData with its category id and name.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class StageOneTypeDataBean implements Serializable {
    public StageDataBean.StageTypeData productsInfo;
    public long categoryId;
    public String name;
}

/*
 * Describes an agreement with an end time, id, goods name, title, status and category; only signed
 * is private and is read through isSigned.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class Agreement implements Serializable {
    public long endTime;
    private boolean signed;
    public String aid;
    public String goodsName;
    public String title;
    public int status;
    public String second_category;

    public boolean isSigned() {
        return signed;
    }
}

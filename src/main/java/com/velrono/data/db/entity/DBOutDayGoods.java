/*
 * Serializable holder for a DBOUT_DAY_GOODS row, whose only data is its nullable row id.
 */
package com.velrono.data.db.entity;

/**
 * Table DBOUT_DAY_GOODS; DAO: DBOutDayGoodsDao.
 */
public class DBOutDayGoods implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

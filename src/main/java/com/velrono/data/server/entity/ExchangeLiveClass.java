/*
 * Carries the class, category and goods ids of a live class exchange.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class ExchangeLiveClass implements Serializable {
    public int cls_id;
    public int category_id;
    public int goods_id;
}

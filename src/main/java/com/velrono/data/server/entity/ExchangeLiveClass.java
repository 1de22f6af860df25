package com.velrono.data.server.entity;

import java.io.Serializable;

public class ExchangeLiveClass implements Serializable {
    public String cls_id;
    public String category_id;
    public String goods_id;
}

package com.velrono.data.server.faq.entity;

import java.io.Serializable;

public class FaqServiceSecondCategoryBean implements Serializable {
    public int id;
}

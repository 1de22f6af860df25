package com.velrono.data.server.faq.entity;

import java.io.Serializable;

public class HomeWorkListDialogItemBean implements Serializable {
    public HomeWorkListDialogItemBean(int arg0, String arg1) {
    }

    public HomeWorkListDialogItemBean() {
    }
}

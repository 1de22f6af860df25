package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class FAQListRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
    }
}

package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class FAQListRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public List<String> list;
        public int total;
    }
}

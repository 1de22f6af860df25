/*
 * An answer for a page of questions, where data wraps the list of questions together with a
 * separate total count.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;
import com.velrono.data.server.faq.entity.FAQQuestion;

public class FAQListRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public List<FAQQuestion> list;
        public int total;
    }
}

/*
 * An answer carrying one FaqNoReadBean record in data, not a list.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.FaqNoReadBean;

public class FaqNoReadBeanRes extends BaseRes {
    public FaqNoReadBean data;
}

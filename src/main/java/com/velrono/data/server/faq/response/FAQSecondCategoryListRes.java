/*
 * An answer carrying second-level categories, each reduced to an id, in data.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.faq.entity.FaqServiceSecondCategoryBean;

import java.util.List;

public class FAQSecondCategoryListRes extends BaseRes {
    public List<FaqServiceSecondCategoryBean> data;
}

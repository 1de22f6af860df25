/*
 * An answer carrying a single question's full detail record in data.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.faq.entity.FAQQuestionDetailInfo;

public class FAQQuestionDetailRes extends BaseRes {
    public FAQQuestionDetailInfo data;
}

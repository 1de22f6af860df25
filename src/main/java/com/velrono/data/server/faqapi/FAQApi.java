package com.velrono.data.server.faqapi;

import com.velrono.data.server.faq.response.FAQSecondCategoryListRes;
import rx.Observable;

public interface FAQApi {
    Observable<FAQSecondCategoryListRes> getUserFaqSecondCategory(String token);
}

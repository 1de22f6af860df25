package com.zaltenex.newclass.faq.adapter.model;

import com.velrono.data.server.faq.entity.FAQQuestion;

/**
 * One row of the FAQ search list: the question found and the text shown for it.
 */
public class FAQSearchInfo {
    private final FAQQuestion faqQuestion;
    private final String content;

    public FAQSearchInfo(FAQQuestion faqQuestion, String content) {
        this.faqQuestion = faqQuestion;
        this.content = content;
    }

    public FAQQuestion getFaqQuestion() {
        return faqQuestion;
    }

    public String getContent() {
        return content;
    }
}

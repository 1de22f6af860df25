/*
 * An answer carrying the knowledge points in data as a plain list.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.faq.entity.FAQKnowledge;
import java.util.List;

public class FAQKnowledgeListRes extends BaseRes {
    public List<FAQKnowledge> data;
}

/*
 * An answer carrying the top-level chapters in data; each one can nest children.
 */
package com.velrono.data.server.faq.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.faq.entity.FAQChapter;
import java.util.List;

public class FAQChapterListRes extends BaseRes {
    public List<FAQChapter> data;
}

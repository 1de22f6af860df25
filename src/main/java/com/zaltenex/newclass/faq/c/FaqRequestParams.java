/*
 * Base parameters extended by the course, live and question request classes. Ids, status and times
 * start at -1, source starts at a fixed string, and paging fields start at zero.
 */
package com.zaltenex.newclass.faq.c;

import java.io.Serializable;

public class FaqRequestParams implements Serializable {
    public long faqId = -1;
    public String source = "ucenter";
    public long courseId = -1;
    public int type = 0;
    public int status = -1;
    public boolean onlyMine = false;
    public long startTime = -1;
    public long endTime = -1;

    public String searchText;
    public int pageIndex;
    public int pageSize;
    public String keyword;
}

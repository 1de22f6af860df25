/*
 * Holds a list of CSProChapterKnowledge entities in data; getData returns null when no list was
 * set.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import java.util.List;

public class CSProChapterKnowledgeRes extends BaseRes {
    private List<CSProChapterKnowledge> data;

    public List<CSProChapterKnowledge> getData() {
        return data;
    }
}

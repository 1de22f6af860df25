/*
 * Reply holding a single KnowledgeDetail entity in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.KnowledgeDetail;

public class KnowledgeDetailRes extends BaseRes {
    public KnowledgeDetail data;
}

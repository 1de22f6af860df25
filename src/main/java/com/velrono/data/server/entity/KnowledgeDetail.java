/*
 * Holds a url, title, group id and question ids.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.Collection;

public class KnowledgeDetail implements Serializable {
    public String url;
    public String title;
    public long groupId;
    /**
     * The wildcard type lets callers read Longs from it but add nothing except null.
     */
    public Collection<? extends Long> questionIds;
}

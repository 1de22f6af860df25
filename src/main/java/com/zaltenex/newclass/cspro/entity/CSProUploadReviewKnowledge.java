package com.zaltenex.newclass.cspro.entity;

/**
 * One knowledge point the user chose to review, as the review report sends it: the resource to
 * study, its type and the knowledge point it belongs to.
 */
public class CSProUploadReviewKnowledge {
    private long resourceId;
    private long knowledgeId;
    private int resourceType;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}

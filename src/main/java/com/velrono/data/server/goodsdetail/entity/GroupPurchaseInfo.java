/*
 * One purchase group, with its owner's photo and nickname, a time string, and the finished,
 * expired and needCount flags. Entries are matched by id alone.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GroupPurchaseInfo implements Serializable {
    private long id;
    private boolean finishPurchaseInfo;
    private boolean expired;
    private String userPhoto;
    private String userNikeName;
    private String leastTime;
    private boolean needCount;

    public long getId() {
        return id;
    }

    public boolean isFinishPurchaseInfo() {
        return finishPurchaseInfo;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserNikeName() {
        return userNikeName;
    }

    public String getLeastTime() {
        return leastTime;
    }

    public boolean getNeedCount() {
        return needCount;
    }

    /**
     * Two entries count as the same group when their ids are equal, whatever the other fields
     * hold: two entries with id 7 match even if only one is expired. A null other gives false.
     */
    public boolean isSamePurchaseInfo(com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo other) {
        return other != null && id == other.id;
    }
}

package com.lorlanex.android.distribution.data.bean;

/**
 * 推广大使信息: the signed-in user's ambassador record.
 */
public class DistributionAmbassadorBean {
    private long id;
    private long uid;
    private String name;
    private boolean frozenStatus;
    private String inviteUid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFrozenStatus() {
        return frozenStatus;
    }

    public void setFrozenStatus(boolean frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    /** The uid of the ambassador who invited this one; carried into the poster's link. */
    public String getInviteUid() {
        return inviteUid;
    }
}

/*
 * Identifies a user mentioned in a post by uid and nickname, with getters and setters and no
 * checks on either.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverUser implements Serializable {
    private long uid;
    private String nickName;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

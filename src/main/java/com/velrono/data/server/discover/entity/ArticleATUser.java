/*
 * Holds a nickname and a long uid as a read-only Serializable pair; uid reads 0 when unset.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class ArticleATUser implements Serializable {
    private String nickName;
    private long uid;

    public String getNickName() {
        return nickName;
    }

    public long getUid() {
        return uid;
    }
}

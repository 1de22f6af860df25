/*
 * Pairs an area id with its name; the no-argument constructor leaves id at 0 and name null.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class AreaBean implements Serializable {
    public String name;
    public long id;

    public AreaBean() {
    }

    public AreaBean(long id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Serializable resource entry: a name and an int unlock flag.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class StageSercetResource implements Serializable {
    public int isUnlock;
    public String name;
}

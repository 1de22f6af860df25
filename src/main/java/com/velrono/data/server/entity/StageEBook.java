/*
 * Serializable e-book entry: ids, name, resource URL, cover, publish time, and an is_unlock flag
 * kept as a string.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class StageEBook implements Serializable {
    public int id;
    public int pro_id;
    public String name;
    public String resource_url;
    public String is_unlock;
    public long publish_time;
    public String cover;
}

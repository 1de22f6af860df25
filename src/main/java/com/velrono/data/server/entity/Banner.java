/*
 * Holds a banner's url and path as public strings.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class Banner implements Serializable {
    public String url;
    public String path;
}

/*
 * Serializable live detail that holds only a title string.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class TabScheduleLiveDetailBean implements Serializable {
    public String title;
}

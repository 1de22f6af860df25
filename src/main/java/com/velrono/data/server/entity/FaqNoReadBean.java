/*
 * Holds one int total and nothing else.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class FaqNoReadBean implements Serializable {
    public int total;
}

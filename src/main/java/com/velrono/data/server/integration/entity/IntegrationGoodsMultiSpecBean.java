/*
 * One specification choice of an item, shown by its name.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationGoodsMultiSpecBean implements Serializable {
    /** The goods (specification) id. */
    public int id;
    public String name;
}

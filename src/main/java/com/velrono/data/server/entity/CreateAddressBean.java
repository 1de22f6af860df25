/*
 * Holds a single long id for a created address.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class CreateAddressBean implements Serializable {
    public long id;
}

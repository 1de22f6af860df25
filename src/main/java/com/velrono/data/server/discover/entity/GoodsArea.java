/*
 * Serves as the element type of GoodsAreaRes's list; it declares no fields.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class GoodsArea implements Serializable {
}

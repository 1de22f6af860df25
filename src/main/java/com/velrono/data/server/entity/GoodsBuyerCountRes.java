/*
 * The BaseRes envelope alone: this class adds no fields or methods of its own.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsBuyerCountRes extends BaseRes {
}

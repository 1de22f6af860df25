/*
 * Declares no fields; it is Serializable but carries no data of its own.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class ApplyDataBean implements Serializable {
}

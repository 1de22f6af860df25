/*
 * Declares a serializable live class type with no members.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class LiveClass implements Serializable {
}

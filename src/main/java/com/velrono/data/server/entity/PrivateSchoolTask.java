/*
 * Empty Serializable type with no fields or methods.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class PrivateSchoolTask implements Serializable {
}

/*
 * Empty type that is both Serializable and IJsonable and has no fields.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.base.IJsonable;

import java.io.Serializable;

public class PatternStudySingleBean implements Serializable, IJsonable {
}

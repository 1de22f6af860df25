/*
 * Declares an empty type that is both Serializable and IJsonable.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.base.IJsonable;

import java.io.Serializable;

public class LastLearnUnitTask implements Serializable, IJsonable {
}

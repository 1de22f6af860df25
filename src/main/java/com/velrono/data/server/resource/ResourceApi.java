/*
 * Declares no methods, so an implementing class owes nothing beyond the type itself.
 */
package com.velrono.data.server.resource;

public interface ResourceApi {
}

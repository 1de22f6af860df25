/*
 * An empty interface, so implementing it requires no methods at all.
 */
package com.velrono.data.server.appio;

public interface AppIoApi {
}

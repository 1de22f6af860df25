/*
 * Declares no methods; implementing it requires nothing.
 */
package com.velrono.data.server.rec;

public interface RecApi {
}

package com.velrono.data.server.api;

/**
 * Empty marker interface. It declares no methods, so implementing it adds no behavior.
 */
public interface ApiMarker {
}

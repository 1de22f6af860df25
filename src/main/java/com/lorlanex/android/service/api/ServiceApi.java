package com.lorlanex.android.service.api;

/**
 * The services that ServiceLocator hands out as its api.
 */
public interface ServiceApi {
}

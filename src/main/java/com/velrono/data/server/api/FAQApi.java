/*
 * An interface with no methods, so it declares no endpoints.
 */
package com.velrono.data.server.api;

public interface FAQApi {
}

/*
 * Declares no methods; StudyApiImpl, its implementation, adds none beyond its constructor.
 */
package com.velrono.data.server.study;

public interface StudyApi {
}

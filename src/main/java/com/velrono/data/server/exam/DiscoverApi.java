package com.velrono.data.server.exam;

/**
 * Discover calls served by ExamApiImpl. It extends api.DiscoverApi, so callers typed with either
 * name take what DataApiFactory.getExamApi returns.
 */
public interface DiscoverApi extends com.velrono.data.server.api.DiscoverApi {
}

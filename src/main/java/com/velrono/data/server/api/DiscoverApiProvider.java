/*
 * A process-wide singleton, created eagerly when the class loads.
 */
package com.velrono.data.server.api;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.exam.DiscoverApi;

/**
 * Hands out the discover API that DataApiFactory holds (getExamApi).
 */
public class DiscoverApiProvider {

    private static final DiscoverApiProvider INSTANCE = new DiscoverApiProvider();

    public static DiscoverApiProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The return type is the DiscoverApi imported from the exam package. A single-type import
     * takes precedence over the DiscoverApi declared in this package.
     */
    public DiscoverApi getDiscoverApi() {
        return DataApiFactory.getInstance().getExamApi();
    }
}

package com.velrono.data.admin;

import com.velrono.data.api.CourseScheduleApi;

/**
 * The same admin-host service as com.velrono.data.api.AdminApiFactory, for the callers that
 * import it from this package.
 */
public class AdminApiFactory {

    private static final AdminApiFactory INSTANCE = new AdminApiFactory();

    public static AdminApiFactory getInstance() {
        return INSTANCE;
    }

    public CourseScheduleApi getApiService() {
        return com.velrono.data.api.AdminApiFactory.getInstance().getApiService();
    }
}

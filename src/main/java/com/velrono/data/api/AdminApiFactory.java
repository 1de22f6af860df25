package com.velrono.data.api;

import com.velrono.data.ApiConfig;

/**
 * Holds the course-schedule service of the admin host (ApiConfig.adminApiBaseUrl), built with
 * ApiFactory's common parameters and headers on first use.
 */
public class AdminApiFactory {

    private static final AdminApiFactory INSTANCE = new AdminApiFactory();

    private CourseScheduleApi apiService;

    public static AdminApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized CourseScheduleApi getApiService() {
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiConfig.adminApiBaseUrl, CourseScheduleApi.class);
        }
        return apiService;
    }
}

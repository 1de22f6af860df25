package com.velrono.data.server.interactivelesson;

public interface InteractiveLessonApi {
}
